/*
 * Collects the evaluation form of StockOrderBuyEvaluateActivity and posts it to the
 * seller-evaluation endpoint on the thread pool, tagged "sendevalbuy". The star score is checked
 * first. Each radio group's answer is sent as the tag of its checked button, so every group needs
 * a checked button with a tag.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.widget.RadioButton;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交评价信息的监听
 */
class SubmitEvaluateListener implements android.view.View.OnClickListener {
	final StockOrderBuyEvaluateActivity owner;
	
	SubmitEvaluateListener(StockOrderBuyEvaluateActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The rating is truncated, so 3.5 stars gives 3 and anything below one full star gives 0,
		// which is rejected.
		int score = (int) owner.scoreBar.getRating();
		if(score < 1 || score > 5){
			owner.showMessage("请点击五角星为此次交易打分");
			return;
		}
		Map params = new HashMap();
		params.put("indentId", owner.orderId);
		params.put("score", score+"");
		// otruserid is the seller root id stored by EvaluateInfoRunnable, so the order info has to
		// be loaded first.
		params.put("otruserid", owner.pendingText);
		// Each group must have a checked button; with none checked, getCheckedRadioButtonId gives
		// -1 and no button is found.
		int id = owner.timeGroup.getCheckedRadioButtonId();
		RadioButton btn = (RadioButton) owner.findViewById(id);
		params.put("mark1", btn.getTag().toString());
		
		id = owner.qualityGroup.getCheckedRadioButtonId();
		btn = (RadioButton) owner.findViewById(id);
		params.put("mark2", btn.getTag().toString());
		
		id = owner.amountGroup.getCheckedRadioButtonId();
		btn = (RadioButton) owner.findViewById(id);
		params.put("mark3", btn.getTag().toString());
		
		id = owner.serviceGroup.getCheckedRadioButtonId();
		btn = (RadioButton) owner.findViewById(id);
		params.put("mark4", btn.getTag().toString());
		// The comment text is trimmed and may be sent empty.
		params.put("info", owner.infoEdit.getText().toString().trim());
		
		id = owner.modeGroup.getCheckedRadioButtonId();
		btn = (RadioButton) owner.findViewById(id);
		params.put("mode", btn.getTag().toString());
		
		HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
				+ "android_indent/addEvaluatetoseller.htmls",
				2, params, "sendevalbuy", 1, this.owner,
				StockOrderBuyEvaluateActivity.handler, this.owner);
		ThreadPool.execute(task);
	}

}
