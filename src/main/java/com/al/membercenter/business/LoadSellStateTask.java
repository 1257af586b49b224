/*
 * Fetches the seller's order counts in the background and hands them to the fragment's two grids.
 * doInBackground calls the sell state endpoint and copies the named JSON counts into arrays of 5
 * (stock grid) and 8 (production grid). onPostExecute runs on the UI thread and rebinds the grids
 * only when parsing succeeded.
 */
package com.al.membercenter.business;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSellStateTask extends AsyncTask<String, Integer, Boolean> {

	LoadSellStateTask(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	@Override
	protected Boolean doInBackground(String... params)  {
		JSONObject response = null;
		try {
			response  = new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companysellCenterOrderState.htmls", 2, null, "sellstate", 1).request();
			stockCounts = new int[5];
			productCounts = new int[8];
			stockCounts[0] = response.getInt("ncount");
			stockCounts[1] = response.getInt("qcount");
			stockCounts[2] = response.getInt("dcount");
			// Slots with no matching server field are fixed at 0, which keeps each index aligned
			// with its grid item.
			stockCounts[3] = 0;
			stockCounts[4] = response.getInt("pcount");
			this.productCounts[0] = 0;
			this.productCounts[1] = response.getInt("q_qcount");
			this.productCounts[2] = response.getInt("q_fcount");
			this.productCounts[3] = 0;
			this.productCounts[4] = response.getInt("p_rcount");
			this.productCounts[5] = response.getInt("p_fcount");
			this.productCounts[6] = 0;
			this.productCounts[7] = response.getInt("p_qcount");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result)
			this.fragment.bindOrderGrids(this.stockCounts, this.productCounts);
	}

	/**
	 * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private int[] stockCounts;
	private int[] productCounts;
}
