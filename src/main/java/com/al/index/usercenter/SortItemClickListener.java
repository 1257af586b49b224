/*
 * Switches the company product list to the category picked in the footer dropdown. It closes the
 * popup, sets the name and the title (name plus 现货), resets to page 1, looks up the category id by
 * name and requests the stock list again.
 */
package com.al.index.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.view.FootBarView;

/**
 * 点击分类选项
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	final SortPopupClickListener popupListener;
	private final FootBarView footBar;

	SortItemClickListener(SortPopupClickListener popupListener, FootBarView footBar) {
		this.popupListener = popupListener;
		this.footBar = footBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		footBar.getPopupWindow().dismiss();
		// position indexes pageTitles, the same array that SortPopupClickListener passes to
		// showDropDown, so dropdown rows and titles line up.
		popupListener.activity.proName = CompanyCenterActivity.pageTitles[position];
		popupListener.activity.setTitleText(CompanyCenterActivity.pageTitles[position] + "现货");
		// A newly picked category always starts from the first page.
		popupListener.activity.requestParams.put("currentPage", "1");
		popupListener.activity.requestParams.put("productSort", SortFactory.getinstance()
				.getSortByName(CompanyCenterActivity.pageTitles[position]).getId()
				+ "");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_companycenter/companystocksList.htmls",
				2, popupListener.activity.requestParams, "com_pro", 0,
				popupListener.activity, popupListener.activity.handler,
				popupListener.activity));
	}
}
