/*
 * Binds a list of address maps to rows on the management screen. Tapping a row's addr area opens
 * CompanyRecieverAddressEditActivity with that row's addressId. getItem returns null, and
 * getItemId parses the "id" entry, so callers rely on ids rather than item objects.
 */
package com.al.com_reciever_address.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.al.com_reciever_address.activity.CompanyRecieverAddressEditActivity;
import com.app.common.util.ActivityClickListener;

import java.util.List;
import java.util.Map;

public class AddressManageListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * The list is kept by reference, so a change to it shows only after the adapter is notified or
	 * replaced.
	 */
	public AddressManageListAdapter(Context context, List items, LayoutInflater inflater) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		Map<String, Object> item = (Map<String, Object>) items.get(pos);
		// Throws NumberFormatException when the id is not numeric.
		return Long.parseLong(item.get("id").toString());
	}

	@Override
	public View getView(int pos, final View convertView, ViewGroup parent) {
		View layout = convertView;
		// Reuses a recycled row when one is offered and inflates only when there is none.
		if (layout == null) {
			layout = inflater.inflate(R.layout.company_reciever_address_list_adapter, null);
		}

		bindView(pos, layout);

		return layout;
	}

	private void bindView(int pos, final View layout) {
		Map<String, Object> item = (Map<String, Object>) items.get(pos);
		((TextView) layout.findViewById(R.id.isdefaut)).setVisibility(View.GONE);

		// The badge is hidden first because a recycled row may still show it from an earlier
		// default address.
		if (item.get("isdefault").toString().equals("1")) {
			((TextView) layout.findViewById(R.id.isdefaut)).setVisibility(View.VISIBLE);
		}
		((TextView) layout.findViewById(R.id.linkman)).setText(item.get("name").toString());
		((TextView) layout.findViewById(R.id.address)).setText(item.get("addressStr")
				+ " " + item.get("street"));

		// Both numbers present gives "phone/cellphone". Otherwise plain concatenation shows
		// whichever one is non-empty, so phone "" and cellphone "13800000000" shows just the
		// mobile.
		if (item.get("phone").toString().length() > 0
				&& item.get("cellphone").toString().length() > 0) {
			((TextView) layout.findViewById(R.id.phone)).setText(item.get("phone") + "/"
					+ item.get("cellphone"));
		} else {
			((TextView) layout.findViewById(R.id.phone)).setText("" + item.get("phone")
					+ item.get("cellphone"));
		}

		// The key "addressId" is what the edit screen receives in its bundle.
		Bundle bundle = new Bundle();
		bundle.putInt("addressId", Integer.parseInt(item.get("id").toString()));

		layout.findViewById(R.id.addr).setOnClickListener(
				new ActivityClickListener(context, CompanyRecieverAddressEditActivity.class, bundle));
	}

}
