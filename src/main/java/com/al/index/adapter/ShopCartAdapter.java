/*
 * Binds a cart list where each row is a Map, and shop header rows and item rows share one layout.
 * fromKeys and toViewIds pair up by index as in SimpleAdapter, except the last view id. That view
 * is never bound from data: it is shown for item rows and hidden for header rows, while the parent
 * of the first view is shown only for header rows. Binding also installs the check, quantity and
 * wholesale listeners at fixed indices. The items list, context, inflater and extras map are read
 * directly by those listeners and by ChangeNumTask.
 */
package com.al.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.index.image.ImageLoadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shopping cart adapter modeled on SimpleAdapter
 * 
 */
public class ShopCartAdapter extends BaseAdapter {

	List items = null;// 数据源
	Context context = null;
	LayoutInflater inflater;
	private String fromKeys[] = null;
	private int toViewIds[] = null;
	/**
	 * Holds request parameters shared by every ChangeNumTask of this adapter. Each task puts its
	 * own shopGoodsId and num here before sending.
	 */
	Map extras = new HashMap();
	private int layoutRes;

	
	// 构造函数
	public ShopCartAdapter(Context context, List items, int resource,
			String[] from, int[] to) {
		this.items = items;
		fromKeys = from;
		toViewIds = to;
		layoutRes = resource;
		this.context = context;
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

	private void bindView(int position, View view) {
		Map dataSet = (Map) items.get(position);

		if (dataSet == null)
			return;
		String from[] = fromKeys;
		int to[] = toViewIds;
		// count is the index of the last view id. The loop binds indices 0 to count-1 only, so
		// with 8 ids, ids 0 to 6 get data and id 7 is only toggled.
		int count = to.length - 1;
		// rows with a "root" key show the header part, other rows the last view
		if (dataSet.get("root") != null) {
			view.findViewById(to[count]).setVisibility(View.GONE);
			((View) view.findViewById(to[0]).getParent())
					.setVisibility(View.VISIBLE);
		} else {
			view.findViewById(to[count]).setVisibility(View.VISIBLE);
			((View) view.findViewById(to[0]).getParent())
					.setVisibility(View.GONE);
		}
		for (int i = 0; i < count; i++) {
			View v = view.findViewById(to[i]);
			
			if (v != null) {
				Object data = dataSet.get(from[i]);
				String text = data != null ? data.toString() : "";
				if (text == null) {
					text = "";
				}
				// CheckBox is tested before TextView because it is a TextView subclass. Testing it
				// first keeps checkboxes from receiving the data text.
				if (v instanceof CheckBox) {
					CheckBox box = (CheckBox) v;
					// The box state comes from the row's "check" string, not from the from key, so
					// every row map must hold "check".
					if (dataSet.get("check").toString().equals("true")) {
						box.setChecked(true);
					} else {
						box.setChecked(false);
					}
					// Index 5 is the header checkbox and index 6 the item checkbox. A new listener
					// is set on each bind, replacing any listener a recycled view kept from
					// another row.
					if (dataSet.get("root") != null && i==5) {
						box.setOnClickListener(new ParentCheckListener(this,dataSet));
					}else if(i==6){
						box.setOnClickListener(new ChildCheckListener(this,dataSet));
					}
				} else if (v instanceof TextView) {
					// On item rows, index 3 is the quantity label. When stock equals minorder, the
					// item is sold whole and a click only shows a toast; otherwise a click opens
					// the quantity dialog. The values are compared as strings, so "20" and "20.0"
					// count as different.
					if(i==3&&dataSet.get("root") == null){
						if(dataSet.get("stock").toString().equals(dataSet.get("minorder").toString())){
							v.setOnClickListener(new WholesaleClickListener(this));
						}else{
							// totaleach, minorder and stock are parsed with Double.parseDouble and
							// must hold numbers, and id and unit must be present.
							v.setOnClickListener(new 	QuantityClickListener(this,dataSet.get("id").toString(),Double.parseDouble(dataSet.get("totaleach").toString()),Double.parseDouble(dataSet.get("minorder").toString()),Double.parseDouble(dataSet.get("stock").toString()),dataSet.get("unit").toString(),position));
						}
					}
					setTextValue((TextView) v, text);
					
				} else if (v instanceof ImageView) {
					// The image URL is stored in the tag, which ImageLoadTask uses as its cache
					// key and checks again to drop results for a recycled view.
					v.setTag(text);
					new ImageLoadTask().execute(new ImageView[] { (ImageView) v });
					
				} else {
					throw new IllegalStateException(
							(new StringBuilder(String.valueOf(v.getClass()
									.getName())))
									.append(" is not a ")
									.append(" view that can be bounds by this SimpleAdapter")
									.toString());
				}
			}
		}
	}
	
	// 显示普通TextView
	private void setTextValue(TextView v, String text) {
		v.setText(text);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Every row uses the one layout resource, so a recycled view can switch between header and
		// item. That is why bindView resets both visibilities on each bind.
		return getRowView(position, view, parent, layoutRes);
	}
}
