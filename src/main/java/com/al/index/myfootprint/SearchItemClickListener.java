/*
 * Reruns a product search from a tapped history row. It passes that row's "info" value from the
 * activity's results list to the product list screen, then closes the search screen.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.sortsearch.ProductListActivity;

import java.util.Map;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    
	final MySearchActivity activity;

	SearchItemClickListener(MySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("info", ((Map) activity.results.get(position)).get("info").toString());

		activity.startActivity(intent);
		activity.finish();
	}
}
