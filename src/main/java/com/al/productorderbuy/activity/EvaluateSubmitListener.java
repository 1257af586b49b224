/*
 * On click, checks the star rating and, when it is valid, gathers the order id, score, trimmed
 * comment and the tag of the checked button in each of five radio groups, then runs them as an
 * HttpRequestTask on the ThreadPool. It reaches the activity through the EvaluateInfoUpdater that
 * created it.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class EvaluateSubmitListener implements OnClickListener {
	
	final EvaluateInfoUpdater updater;
	
	EvaluateSubmitListener(EvaluateInfoUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(View view) {
		// Casting truncates the bar's rating, e.g. 3.5 stars becomes 3 and 0.5 becomes 0, which
		// the range check then rejects with a prompt to tap the stars.
		int rating = (int) updater.activity.scoreBar.getRating();
		if (rating < 1 || rating > 5) {
			updater.activity.showError("请点击五角星为此次交易打分");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("productOrderId", updater.activity.getIntent().getExtras().getString("orderid"));
			params.put("score", rating + "");
			// The comment is trimmed and may be empty; no length rule is applied to it here.
			params.put("info", updater.activity.infoEdit.getText().toString().trim());
			
			// Each group's checked button carries its value in its view tag; mode and mark1 to
			// mark4 come from the mode, time, quality, amount and service groups in that order.
			RadioButton mode = (RadioButton)updater.activity.findViewById(updater.activity.modeGroup.getCheckedRadioButtonId());
			params.put("mode", mode.getTag().toString());
			RadioButton time = (RadioButton)updater.activity.findViewById(updater.activity.timeGroup.getCheckedRadioButtonId());
			params.put("mark1", time.getTag().toString());
			RadioButton quality = (RadioButton)updater.activity.findViewById(updater.activity.qualityGroup.getCheckedRadioButtonId());
			params.put("mark2", quality.getTag().toString());
			RadioButton amount = (RadioButton)updater.activity.findViewById(updater.activity.amountGroup.getCheckedRadioButtonId());
			params.put("mark3", amount.getTag().toString());
			RadioButton service = (RadioButton)updater.activity.findViewById(updater.activity.serviceGroup.getCheckedRadioButtonId());
			params.put("mark4", service.getTag().toString());
			
			// The request is handed to the ThreadPool so it runs off the click thread, with the
			// activity passed twice and the static uiHandler passed alongside.
			ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_productorder_b/commentOrder.htmls", 2, params,
				"buyordercomment", 1, updater.activity, ProductOrderBuyEvaluateActivity.uiHandler, updater.activity));
		}
	}
}
