/*
 * Runnable that fills the evaluation screen's views from an order-detail JSON object. If the order
 * is already evaluated it closes the screen with result 1, and if a field is missing or malformed
 * it closes with result 0.
 */
package com.al.stockorder.sell.activity;

import android.widget.ImageView;

import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateDetailLoader implements Runnable {

	final StockOrderSellEvaluateActivity activity;
	private final JSONObject detailJson;

	EvaluateDetailLoader(
			StockOrderSellEvaluateActivity activity, JSONObject json) {
		this.activity = activity;
		detailJson = json;
	}

	public void run() {
		// An evaluated value of 1 or 3 counts as already evaluated. Any missing field jumps to the
		// catch block.
		try {
			// 判断当前订单是否已评价
			if (detailJson.getInt("evaluated") == 1
					|| detailJson.getInt("evaluated") == 3) {
				activity.showMessage("当前订单已评价");
				activity.finishWithResult(1);
				return;
			}
			// 显示订单信息

			activity.productImage.setTag(detailJson.getString("propath"));
			// The picture path is stored in the view's tag just before the view is handed to the
			// image loader.
			new ImageLoadTask(activity, true)
					.execute(new ImageView[] { activity.productImage });

			activity.productName.setText(detailJson.getString("productTitle"));
			activity.buyerName
					.setText("采购商：" + detailJson.getString("companyName"));
			// The trade index is the total amount in units of 10000, plus one, truncated. For
			// example, sum_moneys "25000" gives 2.5 + 1 = 3.5, which is shown as 3. The buyer id
			// cached next in pendingTip is later sent as otruserid when the evaluation is
			// submitted.
			activity.scoresView
					.setText("交易指数："
							+ (int) (Double.parseDouble(detailJson
									.getString("sum_moneys")) / 10000d + 1));
			// 缓存交易中买方ID
			activity.pendingTip = detailJson.getInt("buyRootId") + "";
		} catch (JSONException e) {
			activity.showMessage("信息解析错误");
			e.printStackTrace();
			activity.finishWithResult(0);
		}
	}
}
