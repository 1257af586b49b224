/*
 * Handles a pick in the footer drop-down. It closes the popup, retitles the capacity list with the
 * chosen title plus "产能", and remembers the title in proName. It then posts a capacity-list
 * request for that sort through ThreadPool. position indexes CompanyCenterActivity.pageTitles, the
 * same array the drop-down was filled from.
 */
package com.al.index.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.view.FootBarView;

class SortPopupItemListener implements AdapterView.OnItemClickListener {

	private final FootBarView footBar;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		this.footBar.getPopupWindow().dismiss();
		this.outer.activity.setActionTitle(CompanyCenterActivity.pageTitles[position] + "产能");
		this.outer.activity.proName = CompanyCenterActivity.pageTitles[position];//记录选中的产品分类名
		// Resetting currentPage to "1" makes the new sort load from its first page. Other entries
		// already in the shared requestParams stay as they were.
		this.outer.activity.requestParams.put("currentPage", "1");
		// Sends the sort's id, not its name. Every entry of pageTitles needs a matching sort here,
		// since the lookup result is used directly.
		this.outer.activity.requestParams.put("productSort", SortFactory.getinstance().getSortByName(CompanyCenterActivity.pageTitles[position]).getId() + "");
		// The reply is not handled here; the task receives the activity and its handler along with
		// requestParams.
		ThreadPool.execute(
				new HttpRequestTask(
						AppConfig.baseUrl+"android_companycenter/companycapacityList.htmls",
						2,
						this.outer.activity.requestParams,
						"com_capacity",
						0,
						this.outer.activity,
						this.outer.activity.handler,
						this.outer.activity
				)
		);
	}

	SortPopupItemListener(SortPopupClickListener2 outer, FootBarView footBar) {
		this.outer = outer;
		this.footBar = footBar;
	}

	final SortPopupClickListener2 outer;
}
