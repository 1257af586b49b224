/*
 * Opens product detail for a tapped browsing-history row, passing proid, productSort, title and
 * img from the activity's records list. Unlike the search listeners, it leaves the history screen
 * open underneath.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.HashMap;

class SeeItemClickListener implements AdapterView.OnItemClickListener {
    
	final MySeeActivity activity;

	SeeItemClickListener(MySeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

		Intent intent = new Intent(activity, ProductDetilActivity.class);
		// These record maps key the product id as "proid", while the footprint list rows use "id";
		// both end up in the "proid" extra.
		intent.putExtra("proid", ((HashMap) activity.records.get(position)).get("proid").toString());
		intent.putExtra("productSort", ((HashMap) activity.records.get(position)).get("productSort").toString());
		intent.putExtra("title", ((HashMap) activity.records.get(position)).get("title").toString());
		intent.putExtra("img", ((HashMap) activity.records.get(position)).get("img").toString());
		activity.startActivity(intent);
		
	}
}
