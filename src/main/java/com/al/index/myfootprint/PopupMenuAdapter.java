/*
 * Supplies the popup's menu rows as centered TextViews built in code, each showing one string from
 * the list.
 */
package com.al.index.myfootprint;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.GoobleService;

import java.util.List;

class PopupMenuAdapter extends BaseAdapter {
	final MyAttentionCompanyActivity activity;
	private List items;

	public PopupMenuAdapter(MyAttentionCompanyActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are created and sized once; every view is labeled for its position.
		if (convertView == null) {

			TextView txt = new TextView(activity);
			convertView = txt;
			// Height is 40 times the session density, for example 80 px at 2.0.
			txt.setHeight((int) (40 * GoobleService.session.getDensity()));

			txt.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			txt.setGravity(Gravity.CENTER);

		}
		((TextView) convertView).setText((CharSequence) items.get(position));
		return convertView;
	}
}
