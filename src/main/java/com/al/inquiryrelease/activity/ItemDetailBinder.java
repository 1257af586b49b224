/*
 * Fills the inquiry item screen from the activity's inquiry JSON: the header title, the labelled
 * text fields, up to three attachment names and the product list adapter. It reads only state
 * already stored on the activity, so inquiry, products and inflater must be set before it runs. It
 * changes views, so it has to run on the UI thread.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

import com.app.common.util.TextUtil2;
import com.al.inquiryrelease.adapter.ProductListAdapter;

import org.json.JSONException;

class ItemDetailBinder implements Runnable {

	@Override
	public void run() {
		try{
			activity.setHeaderTitle(activity.inquiry.getString("title"));
			activity.productName.setText("采购产品：" + activity.inquiry.getString("productName1"));
			activity.endDate.setText("报价截至：" + activity.inquiry.getString("endDateStr"));
			activity.receiveDate.setText("期望收货时间：" + activity.inquiry.getString("consigneeStr"));
			activity.receiverAddress.setText("收货地：" + activity.inquiry.getString("inqueryAddress"));
			// When addressIds is empty or only whitespace, a fixed placeholder is shown; otherwise
			// the trimmed value is shown.
			activity.producerAddress.setText("期望供应商所在地：" + (activity.inquiry.getString("addressIds").trim().equals("")?"不限":activity.inquiry.getString("addressIds").trim()));
			String specify = TextUtil2.cleanText(activity.inquiry.getString("specify"));
			// An empty result from cleanText is replaced by a placeholder message, so the field
			// never shows blank.
			activity.detailInfo.setText(specify.equals("")?"暂无详细信息":specify);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		boolean isAttached = false;
		try {
			if (activity.inquiry.getString("file1") != null && activity.inquiry.getString("file1").length() > 0) {
				// Only the text after the last '/' is shown, so "a/b/spec.pdf" shows "spec.pdf"; a
				// value with no '/' is shown whole because lastIndexOf gives -1 and substring(0)
				// is used.
				activity.attachment1.setText(activity.inquiry.getString("file1").substring(activity.inquiry.getString("file1").lastIndexOf("/") + 1));
				isAttached = true;
				activity.attachment1.setVisibility(View.VISIBLE);
			}
			if (activity.inquiry.getString("file2") != null && activity.inquiry.getString("file2").length() > 0) {
				activity.attachment2.setText(activity.inquiry.getString("file2").substring(activity.inquiry.getString("file2").lastIndexOf("/") + 1));
				isAttached = true;
				activity.attachment2.setVisibility(View.VISIBLE);
			}
			if (activity.inquiry.getString("file3") != null && activity.inquiry.getString("file3").length() > 0) {
				activity.attachment3.setText(activity.inquiry.getString("file3").substring(activity.inquiry.getString("file3").lastIndexOf("/") + 1));
				isAttached = true;
				activity.attachment3.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Because this runs in finally, the no-attachment text still appears in attachment1
			// when a JSONException ends the checks before any file matched.
			if (!isAttached) {
				activity.attachment1.setText("暂无附件");
				activity.attachment1.setVisibility(View.VISIBLE);
			}
		}

		// The adapter is built from the activity's products list and inflater, so both must be
		// ready when this runs.
		activity.productList.setAdapter(new ProductListAdapter(activity, activity.products, activity.inflater));
	}

	ItemDetailBinder(InquiryReleaseItemActivity activity) {
		super();
		this.activity = activity;

	}

	final InquiryReleaseItemActivity activity;
}
