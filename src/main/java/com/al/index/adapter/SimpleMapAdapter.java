package com.al.index.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ExecutorHolder;
import com.al.index.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

/**
 * This is a variant of SimpleAdapter & the data is a List consisting of Maps
 * instead of Objects
 * 
 */
public class SimpleMapAdapter extends BaseAdapter {

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context where the View associated with this
	 *            SimpleAdapter is running
	 * @param data
	 *            A List of Maps. Each entry in the List corresponds to one row
	 *            in the list. The Maps contain the data for each row, and
	 *            should include all the entries specified in "from"
	 * @param resource
	 *            Resource identifier of a view layout that defines the views
	 *            for this list item. The layout file should include at least
	 *            those named views defined in "to"
	 * @param from
	 *            A list of column names that will be added to the Map
	 *            associated with each item.
	 * @param to
	 *            The views that should display column in the "from" parameter.
	 *            These should be Checkable, TextView or ImageView views. The
	 *            first N views in this list are given the values of the first
	 *            N columns in the from parameter.
	 * 
	 */
	public SimpleMapAdapter(Context context, List data, int resource,
			String[] from, int[] to) {
		this.data = data;
		fromKeys = from;
		toViewIds = to;
		layoutRes = resource;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
	}

	private View getRowView(int position, View convertView, ViewGroup parent,
			int layout) {
		View view = convertView;
		if (convertView == null)
			view = inflater.inflate(layout, parent, false);
		bindView(position, view);
		return view;
	}

	/**
	 * Binds view to[i] from the map value under from[i], so from must be at least as long as to. A
	 * null row map leaves the views as they are, and ids not found in the row are skipped.
	 */
	private void bindView(int position, View view) {
		Map dataSet = (Map) data.get(position);
		if (dataSet == null)
			return;
		String from[] = fromKeys;
		int to[] = toViewIds;
		int count = to.length;
		for (int i = 0; i < count; i++) {
			View v = view.findViewById(to[i]);
			if (v != null) {
				Object data = dataSet.get(from[i]);
				// A missing value binds as an empty string.
				String text = data != null ? data.toString() : "";
				if (text == null)
					text = "";
				// Checkable is tested before TextView because a CheckBox is both; a Boolean sets
				// the checked state, and other values become its text.
				if (v instanceof Checkable) {
					if (data instanceof Boolean) {
						((Checkable) v).setChecked(((Boolean) data)
								.booleanValue());
						continue;
					}
					if (v instanceof TextView) {
						setStringText((TextView) v, text);
						continue;
					}
					// A Checkable that is not a TextView accepts only Boolean values.
					throw new IllegalStateException(
							(new StringBuilder(String.valueOf(v.getClass()
									.getName())))
							.append(" should be bound to a Boolean, not a ")
									.append(data == null ? "<unknown type>"
											: data.getClass()).toString());
				}
				if (v instanceof TextView) {
					// Spanned values are passed as they are so their styling survives.
					if ((data instanceof Spanned)) {
						setSpannedText((TextView) v, (Spanned) data);
					} else {
						setStringText((TextView) v, text);
					}
					continue;
				}
				if (v instanceof ImageView) {
					// The tag carries the URL for ImageLoadTask; the placeholder shows until the
					// load finishes, and non-http text keeps it.
					v.setTag(text);
					((ImageView) v).setImageResource(R.drawable.pro_default);
					if (URLUtil.isHttpUrl(text)) {
						new ImageLoadTask().executeOnExecutor(
								ExecutorHolder.getExecutor(),
								new ImageView[] { (ImageView) v });
					}
					continue;
				}
				// Only Checkable, TextView and ImageView views can be bound.
				throw new IllegalStateException(
						(new StringBuilder(String.valueOf(v.getClass()
								.getName())))
						.append(" is not a ")
						.append(" view that can be bounds by this SimpleAdapter")
						.toString());
			}
		}
	}

	public List getData() {
		return data;
	}

	/**
	 * Public so subclasses can override how text reaches the view.
	 */
	public void setSpannedText(TextView v, Spanned text) {
		v.setText(text);
	}

	public void setStringText(TextView v, String text) {
		v.setText(text);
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

	/**
	 * Replaces the list only; callers must call notifyDataSetChanged themselves.
	 */
	public void setData(List data) {
		this.data = data;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return getRowView(position, view, parent, layoutRes);
	}

	private List data;
	private String fromKeys[];
	private int toViewIds[];
	private int layoutRes;
	private LayoutInflater inflater;
}
