/*
 * Fills a photo grid with square cells sized so three fit across the screen width minus two global
 * margins. Each cell loads the picture's _150 thumbnail through ImageLoadTask, with a flag that
 * depends on status. It shows a check mark only when ischeck is "1". getItemId parses the photo id
 * string.
 */
package com.al.com_photo_album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.app.GoobleService;
import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public PhotoGridAdapter(Context context, List items,
			LayoutInflater inflater) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	private void bindView(int position, View convertView) {
		Map item = (Map) items.get(position);

		ImageView image = (ImageView) convertView.findViewById(R.id.imagee);

		CheckBox check = (CheckBox) convertView.findViewById(R.id.ischeck);
		// Cleared first so a recycled cell does not keep the previous photo's check; the ischeck
		// branch below sets the final state.
		check.setVisibility(View.GONE);
		check.setChecked(false);

		// three square cells per row inside the side margins
		int width = (int) ((GoobleService.session.getScreenWidth() - context
				.getResources().getDimension(R.dimen.globle_margin) * 2.0F) / 3.0F);

		// For example, a 1080 px screen with 16 px margins gives (1080 - 32) / 3 = 349.33, cut to
		// 349 px for both sides.
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));

		String img = (String) item.get("picture");
		// thumbnail file: name_150.ext
		String iconName = img.substring(0, img.lastIndexOf("."))
				+ "_150"
				+ img.substring(img.lastIndexOf("."));

		image.setTag(iconName);

		// The loader flag is false only when status is "1"; status and ischeck must both be
		// present, or equals fails on null.
		new ImageLoadTask(context, !((String) item.get("status"))
				.equals("1")).execute(new ImageView[] { image });

		if (((String) item.get("ischeck")).equals("1")) {
			check.setChecked(true);
			check.setVisibility(View.VISIBLE);
		} else {
			check.setChecked(false);
			check.setVisibility(View.GONE);
		}
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return Long.parseLong(((String) ((Map) this.items.get(position)).get("id"))
				.toString());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.company_photo_list_item, null);
		}
		bindView(position, convertView);
		return convertView;
	}
}
