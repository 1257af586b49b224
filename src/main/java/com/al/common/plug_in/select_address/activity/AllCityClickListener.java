/*
 * Click handler for the city picker's "all" option: it ends that screen with result code 1, zero
 * city and district IDs and blank names, then slides out to the right.
 */
package com.al.common.plug_in.select_address.activity;

import android.content.Intent;
import android.view.View;

import com.app.R;

class AllCityClickListener implements View.OnClickListener{
	final Globle_SelectCityActivity activity;
	
	AllCityClickListener(Globle_SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//返回时城市和区县ID都填0
		Intent intent = new Intent();
		intent.putExtra("cityid", 0);
		intent.putExtra("city", "");
		intent.putExtra("areaid", 0);
		intent.putExtra("area", "");
		activity.setResult(1, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
