/*
 * Binds the first page of quotes from the activity's parsed JSON: it stores status and paging
 * values, moves the chosen quote to the top when status is 2, then installs a QuoteListAdapter or
 * shows the empty view. Any JSONException sets a parse-error message and posts showErrorRunnable.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

import com.app.common.util.JsonUtils;
import com.al.inquiryrelease.adapter.QuoteListAdapter;

import java.util.Map;

import org.json.JSONException;

class QuoteFirstPageLoader implements Runnable {

	@Override
	public void run() {
		try {
			activity.status = activity.inquiryProduct.getInt("status");
			activity.bindInquiryProduct();
			activity.loading = false;
			// quoteCount takes totalPage and quoteTotalPages takes allRow; the scroll listener
			// pages while currentPage is below quoteCount and shows quoteTotalPages as the item
			// total.
			activity.quoteCount = activity.quotePageBean.getInt("totalPage");
			activity.currentPage = activity.quotePageBean.getInt("currentPage");
			activity.quoteTotalPages = activity.quotePageBean.getInt("allRow");
			activity.quotes = JsonUtils.toMapList(activity.quotePageBean.getJSONArray("list"));
			if (activity.quotes.size() > 0) {
				if (activity.status == 2) {  //已被采纳，选中报价信息放在第一个
					int index = 0;
					Map choicedQuote = null;
					// The first quote whose inquiryId is "2" moves to index 0; for example, a
					// match at index 3 is removed and reinserted first, shifting the entries at 0
					// to 2 down by one.
					for(int i=0;i<activity.quotes.size();i++){
						if(((Map)activity.quotes.get(i)).get("inquiryId").toString().equals("2")){
							index = i;
							choicedQuote = (Map)activity.quotes.get(i);
							break;
						}
					}
					if (choicedQuote != null) {
						activity.quotes.remove(index);
						activity.quotes.add(0, choicedQuote);
					}
				}
				activity.placeholderAdapter = new QuoteListAdapter(activity, activity.quotes, activity.inflater, activity.status, activity.inquiryProduct.getString("unit"), activity.inquiryProduct.getDouble("buyNo"),activity.inquiryProduct.getInt("id"),
						activity.inquiryProduct.getInt("productNameId"),activity.inquiryProduct.getString("productName"), activity);
				activity.quoteList.setAdapter(activity.placeholderAdapter);
			}else{
				activity.noQuoteView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.errorMessage = "信息解析错误！";
			InquiryReleaseQuoteActivity.uiHandler.post(activity.showErrorRunnable);
		}

	}

	QuoteFirstPageLoader(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;

	}

	final InquiryReleaseQuoteActivity activity;
}
