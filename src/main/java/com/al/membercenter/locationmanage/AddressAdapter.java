/*
 * Turns the shared address list into list rows. Each row shows province, city, area and street
 * name, and one AddressItemClickListener serves both its edit area and its delete icon. A delete
 * tap comes back into confirmDelete. That method shows a confirm dialog whose positive button runs
 * ConfirmDeleteListener with the delete URL and the row index.
 */
package com.al.membercenter.locationmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {

	/**
	 * This is the same list object the list activity fills, so its changes appear here after
	 * notifyDataSetChanged.
	 */
	List<Map<String, Object>> addresses;
	LoadingDialog itemListener;
	int selectedPosition;
	Context context;

	private LayoutInflater inflater;

	public AddressAdapter(Context context, List<Map<String, Object>> addresses, LayoutInflater inflater, LoadingDialog listener) {
		this.addresses = addresses;
		this.context = context;
		this.inflater = inflater;
		this.itemListener = listener;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		// Throws if the map has no id or the id is not a number.
		return Long.parseLong(addresses.get(position).get("id").toString());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String city=addresses.get(position).get("city").toString();
		// convertView is ignored, so each call inflates a new row and binds new listeners to it.
		View view = inflater.inflate(R.layout.manageaddress_list_adapter, null);
		Map<String,Object> addressentity = addresses.get(position);
		
		// the city is omitted when it equals the province
		String province=((addressentity.get("province").toString().equals(city))? "" : city);
		
		TextView addressname = (TextView) view.findViewById(R.id.addressname);
		// For example, province "P", city "P", area "A" and name "N" give "PAN", while city "C"
		// gives "PCAN".
		addressname.setText(addressentity.get("province") + province+ addressentity.get("area") + addressentity.get("name"));
		LinearLayout editaddress = (LinearLayout) view.findViewById(R.id.editaddress);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);

		bindClickListeners(position, view, editaddress, delete);
		return view;
	}

	private void bindClickListeners(int position, View view, LinearLayout editaddress, View delete) {

		final AddressItemClickListener listener = new AddressItemClickListener(this, position);
		editaddress.setOnClickListener(listener);
		delete.setOnClickListener(listener);
	}

	/**
	 * function is the delete URL and position is the row index as text; both reach
	 * ConfirmDeleteListener unchanged.
	 */
	final void confirmDelete(final String function, final String position) {
		DialogBuilder dialog = new DialogBuilder(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.globle_confirm, null);
		TextView tip = (TextView) view.findViewById(R.id.tip);
		tip.setText("确人删除此经营地址？");
		dialog.setView(view);
		dialog.setNegativeButton("取消", new CancelDialogListener(this));
		dialog.setPositiveButton("确定", new ConfirmDeleteListener(this, function, position));

		dialog.show();
	}

}
