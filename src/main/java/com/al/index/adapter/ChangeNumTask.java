/*
 * Sends a changed cart quantity to the server in the background, then writes it on the UI thread
 * into the quantity label and the adapter's row map. The caller runs it with one String holding
 * the row position. doInBackground passes that position on as its result, and onPostExecute turns
 * it back into a list index.
 */
package com.al.index.adapter;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;

import org.json.JSONException;

class ChangeNumTask extends AsyncTask {

final ShopCartAdapter adapter;
private TextView target = null;
	private String num=null;
	private String goodsId;


	public ChangeNumTask(ShopCartAdapter adapter, TextView source,
			String text, String goods_id) {
		this.adapter = adapter;
		target=source;
		num=text;
		goodsId=goods_id;
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// The varargs array must really be a String[], as ConfirmDialogListener passes, or this
		// cast fails.
		return changeNum((String[]) objects);
	}

	// 修改数量
	protected String changeNum(String... params) {
		String result = null;
		try {
			// The parameters go into the adapter's shared extras map, so each task overwrites the
			// shopGoodsId and num left there by the task before it.
			adapter.extras.put("shopGoodsId", goodsId);
			adapter.extras.put("num", num);
			new HttpRequestTask(AppConfig.baseUrl
					+ "android_shopcart/shopchangeNum.htmls", 2,
					adapter.extras, "", 1).request();
			// On success the result is the position given to execute, for example "3", which
			// showResult parses back to index 3 of adapter.items.
			result = params[0];
		} catch (JSONException e) {
			result = "error";
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected void showResult(String string) {
		// The "error" marker from a JSONException shows a failure toast and leaves the label and
		// the row map unchanged.
		if ("error".endsWith(string)) {
			Toast.makeText(adapter.context.getApplicationContext(),
					"修改失败", Toast.LENGTH_SHORT).show();
		} else {
			// The label and the row's "buynum" entry both get the new quantity, which keeps the
			// screen and the backing data in step.
			target.setText(num);
			((HashMap) adapter.items.get(Integer.parseInt(string)))
					.put("buynum", num);
		}

	}

}
