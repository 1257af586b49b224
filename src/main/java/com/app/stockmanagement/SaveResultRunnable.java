/*
 * Reports the outcome of a stock save from the server's JSON reply with a toast, clearing the
 * stock and batch fields only on success.
 */
package com.app.stockmanagement;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SaveResultRunnable implements Runnable {
	private final JSONObject json;
	final AddStockActivity activity;

	SaveResultRunnable(AddStockActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			// Any result other than "suc" counts as failure. A missing result key shows no toast
			// at all.
			if (("suc").equals(json.getString("result"))) {
				Toast.makeText(activity.getApplicationContext(),
						"录入库存成功！", Toast.LENGTH_LONG).show();

				activity.stockText.setText("");
				activity.stockText.setHint("");
				activity.batchText.setText("");
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"录入库存失败！", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Placed after the try so it runs on success, failure and a parse error, putting
		// publishClick back on the right button.
		activity.setRightButton("发布", activity.publishClick);
	}
}
