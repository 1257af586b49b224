/*
 * Turns the server's add-to-cart reply into a toast on the product detail screen, choosing the
 * message by the reply's "result" field. args[1] must be the parsed JSON reply.
 */
package com.al.index.usercenter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartResultRunnable implements Runnable {
	private final Object[] args;
	final ProductDetilActivity activity;

	AddToCartResultRunnable(ProductDetilActivity activity,
			Object[] args) {
		super();
		this.activity = activity;
		this.args = args;
	}

	public void run() {
		try {
			// "fail", "suc" and "have" each have their own message, and any other value falls
			// through to the own-product message. For example, "have" means the item is already in
			// the cart.
			if ("fail".equals(((JSONObject) args[1]).getString("result"))) {
				Toast.makeText(activity.getApplicationContext(), "添加失败！",
						Toast.LENGTH_SHORT).show();
			} else {
				if ("suc".equals(((JSONObject) args[1]).getString("result"))) {
					Toast.makeText(activity.getApplicationContext(),
							"产品已成功加入购物车！", Toast.LENGTH_SHORT).show();
				} else if ("have".equals(((JSONObject) args[1])
						.getString("result"))) {
					Toast.makeText(activity.getApplicationContext(),
							"该产品已经在您的购物车中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"不能购买自己的产品！", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
