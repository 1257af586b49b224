/*
 * Grid adapter that draws each certificate map as a tile showing its name and an image loaded
 * asynchronously from its path. Items are maps with "id", "name" and "path" keys. Item ids come
 * from parsing "id", and the click listener uses them as the certificate number.
 */
package com.al.membercenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

public class CertificateListAdapter extends BaseAdapter {
	final CompanyCertificatesActivity activity;
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public CertificateListAdapter(CompanyCertificatesActivity activity, Context context,
			List items, LayoutInflater inflater) {
		super();
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	@SuppressLint("ResourceAsColor")
	private void bindView(int position, View view) {
		Map item = (Map) this.items.get(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.imagee);
		((TextView) view.findViewById(R.id.name)).setText((CharSequence) item.get("name"));
		// Three items per row
		int itemWidth = GoobleService.session.getScreenWidth() / 3;
		// Tile height is the tile width plus the globle_rowheight dimension converted to pixels.
		view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, (int) (itemWidth
				+ this.context.getResources()
						.getDimension(R.dimen.globle_rowheight))));
		// The path goes to the load task as the view's tag, set before the task is started with
		// this view.
		imageView.setTag(item.get("path"));
		(new ImageLoadTask(this.context, true)).execute(new ImageView[] { imageView });
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// A non-numeric "id" makes Long.parseLong throw NumberFormatException.
		String id = ((String) ((Map) this.items.get(position)).get("id")).toString();
		return Long.parseLong(id);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused, and every call rebinds them, so a reused tile gets the new
		// position's name, size and image.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.company_certificates_list_item,
					(ViewGroup) null);
		}

		this.bindView(position, convertView);
		return convertView;
	}
}
