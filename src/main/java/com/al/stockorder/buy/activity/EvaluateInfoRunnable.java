/*
 * Fills the evaluation screen of a StockOrderBuyEvaluateActivity from one order's JSON, or closes
 * the screen when the order is already evaluated or a field cannot be read. It writes the owner's
 * views and its pendingText field directly, so it has to run on the UI thread.
 */
package com.al.stockorder.buy.activity;

import android.widget.ImageView;

import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示评价页的订单信息
 */
class EvaluateInfoRunnable implements Runnable {
	private final JSONObject info;
	final StockOrderBuyEvaluateActivity owner;
	
	EvaluateInfoRunnable(StockOrderBuyEvaluateActivity owner, JSONObject info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void run() {
		try {
			// Evaluated values 2 and 3 both mean an evaluation already exists, so the screen exits
			// with result 2 before any view is touched.
			if(info.getInt("evaluated") == 2 || info.getInt("evaluated") == 3){
				owner.showMessage("当前订单已评价");
				owner.finishWithResult(2);
				return;
			}
			this.owner.productImage.setTag(info.getString("propath"));
			ImageLoadTask task = new ImageLoadTask(owner, true);
			task.execute(new ImageView[]{owner.productImage});
			owner.productNameText.setText(info.getString("productTitle"));
			owner.sellerText.setText("供应商：" + info.getString("companyName"));
			double sum = Double.parseDouble(info.getString("sum_moneys"));
			// The trading index is one plus the whole ten-thousands of sum_moneys: 25000 gives
			// (int)2.5 + 1 = 3, and anything under 10000 gives 1.
			owner.scoresText.setText("交易指数：" + ((int)(sum/10000D)+1));
			// The seller root id is kept as text because SubmitEvaluateListener later sends it as
			// otruserid.
			owner.pendingText = info.getInt("sellRootId") + "";
		} catch (JSONException e) {
			// A missing or mistyped key ends the screen with result 4.
			owner.showMessage("信息解析错误");
			e.printStackTrace();
			owner.finishWithResult(4);
		}
	}
}
