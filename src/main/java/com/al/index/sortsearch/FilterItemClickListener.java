/*
 * Applies a choice from a filter popup and reloads the company list from page 1. Type 0 sets or
 * clears the business-model filter in AppConfig.pageCache. Any other type turns the tapped row
 * into a bounding box around the session location. Either way, the request goes out on a new
 * thread tagged r_001 and reports back to the activity and its handler.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.app.common.util.GeoUtil;
import com.al.common.util.http.HttpRequestTask;

class FilterItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final CompanyListActivity activity;
	private final int filterType;

	FilterItemClickListener(CompanyListActivity activity, int filterType) {
		this.activity = activity;
		this.filterType = filterType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		activity.popupWindow.dismiss();
		// Any new filter restarts paging at page 1.
		AppConfig.pageCache.put("currentPage", "1");
		if (filterType == 0) {
			// 所有 means no filter, so the key is removed and the label goes back to its default
			// text.
			if ("所有".equals(activity.companyTypes.get(position))) {
				AppConfig.pageCache.remove("bussModel");
				activity.modeText.setText("经营模式");
			} else {
				AppConfig.pageCache.put("bussModel",
						activity.companyTypes.get(position));
			activity.modeText.setText(activity.companyTypes.get(position));
			}
		} else {
			double[] maxMin = null;

			// Rows 0, 1 and 2 pass box sizes 20000, 60000 and 200000 and set map zooms 12, 10 and
			// 8. This zoom and the coordinates stored below are what MapModeClickListener hands to
			// map mode.
			switch (position) {
			case 0:
				maxMin = GeoUtil.getBoundingBox(GoobleService.session.getLongitude(),
						GoobleService.session.getLatitude(), 20000L);
				activity.zoom = 12;
				break;
			case 1:
				maxMin = GeoUtil.getBoundingBox(GoobleService.session.getLongitude(),
						GoobleService.session.getLatitude(), 60000L);
				activity.zoom = 10;
				break;
			case 2:
				activity.zoom = 8;
				maxMin = GeoUtil.getBoundingBox(GoobleService.session.getLongitude(),
						GoobleService.session.getLatitude(), 200000L);
				break;
			}

			// A distance filter replaces the region filter, so provinces and citys are blanked.
			AppConfig.pageCache.put("provinces", "");
			AppConfig.pageCache.put("citys", "");

			AppConfig.pageCache.put("latMin", new StringBuilder().append(maxMin[1]).toString());
			AppConfig.pageCache.put("latMax", new StringBuilder().append(maxMin[3]).toString());
			AppConfig.pageCache.put("lgtMin", new StringBuilder().append(maxMin[0]).toString());
			AppConfig.pageCache.put("lgtMax", new StringBuilder().append(maxMin[2]).toString());

			activity.longitude = GoobleService.session.getLongitude();
			activity.latitude = GoobleService.session.getLatitude();
		}

		new Thread(new HttpRequestTask(new StringBuilder()
				.append(AppConfig.baseUrl)
				.append("android_index/capacitysearchCapacity.htmls")
				.toString(), 2, AppConfig.pageCache, "r_001", 0, activity,
						activity.handler, activity)).start();
	}
}
