/*
 * Carries out the action picked in the row menu for the company in selectedRootId: publish an
 * inquiry, open its company center, or unfollow it. The popup is dismissed first in every case.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.inquiryrelease.activity.PublishInquiryActivity;

import java.util.HashMap;
import java.util.Map;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final MyAttentionCompanyActivity activity;

	PopupItemClickListener(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.popupWindow.dismiss();
		// Positions follow the menu order built in showPopup, so reordering those labels means
		// changing these cases.
		switch (position) {
		case 0:
			Intent intent = new Intent(activity, PublishInquiryActivity.class);
			// With selectedRootId 42 the extra is "42".
			intent.putExtra("rootId", activity.selectedRootId + "");

			// Unlike InquirySubmitListener, this also sends a sort whose id is 0.
			if (activity.company != null) {
				intent.putExtra("productSort", activity.company.getId());
				intent.putExtra("productName", activity.company.getName());
			}

			activity.startActivity(intent);

			break;
		case 1:
			Intent intent2 = new Intent(activity, CompanyCenterActivity.class);
			intent2.putExtra("rootId", activity.selectedRootId + "");
			activity.startActivity(intent2);
			break;
		case 2:

			// The reply is tagged "attention_del" with the rootId, so update removes that company's
			// row even if another row's menu was opened since.
			Map params = new HashMap();
			params.put("rootId", activity.selectedRootId + "");

			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_companycenter/companyremoveAttention.htmls",
					2, params, "attention_del" + activity.selectedRootId,
					1, activity,
					activity.handler, activity));

			break;
		default:
			break;
		}

	}
}
