/*
 * Adapts a list of maps to rows of one layout, binding the value under keys[i] to the view with
 * ids[i]. getView inflates a row only when none is recycled, and bindRow then fills it. TextViews
 * get the value as HTML; ImageViews get it as a tag plus a new ImageLoadTask. The last id is never
 * bound: a "root" entry in the map decides whether that view or the group holding the first bound
 * view is shown.
 */
package com.al.index.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.index.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

public class MapAdapter extends BaseAdapter {

	private List data = null;
	private String keys[] = null;
	private int ids[] = null;
	private int layoutRes;
	private Context context = null;
	private LayoutInflater inflater;

	public MapAdapter(Context context, List data, int layoutRes, String keys[],
			int ids[]) {
		this.data = data;
		this.keys = keys;
		this.ids = ids;
		this.layoutRes = layoutRes;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private View getRowView(int position, View convertView, ViewGroup parent,
			int res) {

		View v;
		if (convertView == null) {
			v = inflater.inflate(res, parent, false);
		} else {
			v = convertView;
		}
		bindRow(position, v);
		return v;
	}

	private void bindRow(int position, View row) {
		// A null entry returns early, so a recycled row keeps whatever it showed before.
		Map data = (Map) this.data.get(position);
		if (data == null) {
			return;
		}

		String keys[] = this.keys;
		int ids[] = this.ids;
		int nbOfViews = ids.length - 1; // the last id is not bound to data

		// A non-null "root" value shows the parent of ids[0]'s view and hides the last id's view;
		// any other map does the reverse, so every rebind sets both.
		Object root = data.get("root");

		if (root != null) {
			row.findViewById(ids[nbOfViews]).setVisibility(View.GONE);
			((View) row.findViewById(ids[0]).getParent())
					.setVisibility(View.VISIBLE);
		} else {
			row.findViewById(ids[nbOfViews]).setVisibility(View.VISIBLE);
			((View) row.findViewById(ids[0]).getParent())
					.setVisibility(View.GONE);
		}

		final int len = nbOfViews;
		for (int i = 0; i < len; i++) {
			final View v = row.findViewById(ids[i]);
			if (v != null) {
				final Object o = data.get(keys[i]);
				String text = (o == null ? "" : o.toString());
				if (text == null) {
					text = "";
				}

				if (v instanceof TextView) {
					// The text is parsed as HTML, so markup such as <b> is rendered and a literal
					// < or & may not appear as typed.
					setHtmlText((TextView) v, text);
				} else if (v instanceof ImageView) {
					// The task receives only the view, so the value travels with it as the tag.
					v.setTag(text);
					ImageLoadTask imageLoadTask = new ImageLoadTask();
					imageLoadTask.execute((ImageView) v);
				} else {
					throw new IllegalStateException(v.getClass().getName()
							+ " is not a " + " view that can be bounds by"
							+ " this SimpleAdapter");
				}
			}
		}
	}

	private void setHtmlText(TextView tv, String data) {

		Spanned spanned = Html.fromHtml(data);
		tv.setText(spanned);

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent, layoutRes);
	}

}
