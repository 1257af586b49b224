/*
 * Appends the next page of quotes to the list that the first-page loader bound and refreshes its
 * adapter, after updating the same paging fields. A parse error sets the error message and posts
 * the error runnable instead.
 */
package com.al.inquiryrelease.activity;

import android.widget.BaseAdapter;

import com.app.common.util.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class QuoteNextPageLoader implements Runnable {

	@Override
	public void run() {
		try {
			// loading is cleared first, so the scroll listener may ask for another page once this
			// one is applied.
			activity.loading = false;
			activity.quoteCount = activity.quotePageBean.getInt("totalPage");
			activity.currentPage = activity.quotePageBean.getInt("currentPage");
			activity.quoteTotalPages = activity.quotePageBean.getInt("allRow");
			activity.quoteItems = JsonUtils.toMapList(activity.quotePageBean.getJSONArray("list"));

			// New maps are added to the end of quotes, so earlier items, including a chosen quote
			// moved to the top, keep their positions.
			for (Map map : (List<Map>) activity.quoteItems) {
				activity.quotes.add(map);
			}
			((BaseAdapter) activity.placeholderAdapter).notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.errorMessage = "信息解析错误！";
			InquiryReleaseQuoteActivity.uiHandler.post(activity.showErrorRunnable);
		}

	}

	QuoteNextPageLoader(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;

	}

	final InquiryReleaseQuoteActivity activity;
}
