/*
 * Loads buy-order counts off the main thread and, when parsing succeeds, redraws the fragment's
 * two grids with them. doInBackground runs loadOrderState, which fills the count arrays.
 * onPostExecute passes the result to applyResult on the main thread, which then reads those
 * arrays.
 */
package com.al.membercenter.business;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStateTask extends AsyncTask {
    final BuyCenterFragment owner;
    private int[] produceCounts;
    private int[] stockCounts;
    
    OrderStateTask(BuyCenterFragment buyCenterFragment) {
        owner = buyCenterFragment;
    }
    
    protected Boolean loadOrderState(String... param) {
	try {
	    JSONObject jsonRtn = new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companybuyCenterOrderState.htmls", 2, null, "buystate", 1).request();
	    stockCounts = new int[4];
	    produceCounts = new int[6];
	    stockCounts[0] = jsonRtn.getInt("qcount");
	    stockCounts[1] = jsonRtn.getInt("dcount");
	    stockCounts[2] = jsonRtn.getInt("scount");
	    stockCounts[3] = jsonRtn.getInt("pcount");
	    // Inquiry cells 0 and 2 get no value from the response and stay 0.
	    produceCounts[0] = 0;
	    produceCounts[1] = jsonRtn.getInt("q_qcount");
	    produceCounts[2] = 0;
	    produceCounts[3] = jsonRtn.getInt("p_rcount");
	    produceCounts[4] = jsonRtn.getInt("p_fcount");
	    produceCounts[5] = jsonRtn.getInt("p_qcount");
	} catch (JSONException e) {
	    e.printStackTrace();
	    // On a missing key the grids keep their current counts.
	    return false;
	}
	return true;
    }

    protected void applyResult(Boolean output) {
	if (output) {
	    owner.setupOrderGrids(stockCounts, produceCounts);
	}
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // execute receives a String[], and that same array arrives here, so the cast holds.
        return loadOrderState((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        applyResult((Boolean)result);
    }
}
