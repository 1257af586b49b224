/*
 * Opens the company center for the tapped row, looking up its rootId in activity.items by list
 * position.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.CompanyCenterActivity;

import java.util.Map;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	final MyAttentionCompanyActivity activity;

	CompanyItemClickListener(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(activity, CompanyCenterActivity.class);
		// rootId goes as a String extra, the same form PopupItemClickListener uses for this
		// screen.
		intent.putExtra("rootId", (String) ((Map) activity.items.get(position))
				.get("rootId"));
		activity.startActivity(intent);
	}
}
