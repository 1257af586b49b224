/*
 * Click handler for the evaluation submit button. It gathers the star score, the checked option of
 * three radio groups and the free-text note. It sends them in one background request tagged
 * "sendevalflag", and the reply returns to the evaluate activity through its uiHandler.
 */
package com.al.stockorder.sell.activity;

import android.view.View;
import android.widget.RadioButton;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/***
 * 评价提交监听器，评价对买家进行评级
 * 
 * 
 */
class EvaluateSubmitListener implements View.OnClickListener {
	final StockOrderSellEvaluateActivity activity;

	EvaluateSubmitListener(StockOrderSellEvaluateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The rating is truncated, so 3.5 stars sends 3, and anything under one star is refused
		// with a prompt.
		int score = (int) activity.scoreBar.getRating();
		if (score >= 1 && score <= 5) {
			Map par = new HashMap();
			par.put("indentId", activity.indentId);
			par.put("score", score + "");
			// 评论对方
			par.put("otruserid", activity.pendingTip);
			// otruserid above is the buyer id that EvaluateDetailLoader cached in pendingTip. Each
			// option value here is the tag of the checked radio button in its group, not its
			// label.
			par.put("mark1",
					((RadioButton) activity
							.findViewById(activity.timeGroup.getCheckedRadioButtonId()))
							.getTag().toString());
			par.put("mark2",
					((RadioButton) activity
							.findViewById(activity.qualityGroup.getCheckedRadioButtonId()))
							.getTag().toString());
			// 补充说明
			par.put("info", activity.infoEdit.getText().toString().trim());
			par.put("mode",
					((RadioButton) activity.findViewById(activity.modeGroup
							.getCheckedRadioButtonId())).getTag().toString());
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_indent/addEvaluatetobuyer.htmls", 2,
					par, "sendevalflag", 1, activity,StockOrderSellEvaluateActivity.uiHandler,
					activity));
		} else {
			activity.showMessage("请点击五角星为此次交易打分");
		}
	}
}
