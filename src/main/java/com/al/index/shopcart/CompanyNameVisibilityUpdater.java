/*
 * Shows the parent row of the company-name field when the reply's "result" is the string "false";
 * any other value leaves it as it is.
 */
package com.al.index.shopcart;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyNameVisibilityUpdater implements Runnable {
    final PayMyShopCartActivity activity;
    private final JSONObject response;

    CompanyNameVisibilityUpdater(PayMyShopCartActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            String res = response.getString("result");
            if ("false".equals(res)) {
                ((View) activity.companyView.getParent()).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
