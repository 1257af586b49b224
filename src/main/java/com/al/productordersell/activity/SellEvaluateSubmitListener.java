/*
 * Click listener that checks the star rating, gathers the order id, score, comment text and the
 * tags of the checked mode, time and quality radio buttons, and submits them to the commentOrder
 * endpoint on the thread pool. The reply is routed back through the evaluate activity's static
 * handler.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.RadioButton;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交评价按钮的点击处理
 * **/
class SellEvaluateSubmitListener implements View.OnClickListener {
	final SellEvaluateLoader parent;
	
	SellEvaluateSubmitListener(SellEvaluateLoader outer) {
		parent = outer;
	}

	@Override
	public void onClick(View v) {
		// The rating is truncated to an int, so 3.5 stars sends 3; below 1, including no stars,
		// shows a prompt and submits nothing.
		int rating = (int) parent.activity.scoreBar.getRating();
		if (rating < 1 || rating > 5) {
			parent.activity.showMessage("请点击五角星为此次交易打分");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("productOrderId", parent.activity.orderId);
		params.put("score", rating+"");
		params.put("info", parent.activity.infoEdit.getText().toString().trim());
		// The tag of each group's checked button is the value sent; each group needs a checked
		// button, since an id of -1 from getCheckedRadioButtonId finds no view to read a tag from.
		params.put("mode", ((RadioButton)parent.activity.findViewById(parent.activity.modeGroup.getCheckedRadioButtonId())).getTag().toString());
		params.put("mark1", ((RadioButton)parent.activity.findViewById(parent.activity.timeGroup.getCheckedRadioButtonId())).getTag().toString());
		params.put("mark2", ((RadioButton)parent.activity.findViewById(parent.activity.qualityGroup.getCheckedRadioButtonId())).getTag().toString());
		//上传点评
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+
				"android_productorder_s/commentOrder.htmls", 2, params,
				"sellordercomment", 1, parent.activity, 
				ProductOrderSellEvaluateActivity.handler,
				parent.activity));	
	}
	
}
