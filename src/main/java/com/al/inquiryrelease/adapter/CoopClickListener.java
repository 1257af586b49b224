/*
 * Opens the cooperation order screen for one quote row. It packs the adapter's product data and
 * the quote's ids, company and prices into a Bundle. Prices come from the quote's feedback
 * JSONObject when there is one, and otherwise from the quote map's own fields. The screen starts
 * for a result with request code 1, from the adapter's context, which must be an
 * InquiryReleaseQuoteActivity or the cast throws.
 */
package com.al.inquiryrelease.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.DateUtil;
import com.app.common.util.TextUtil2;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;
import com.al.productorderbuy.activity.ProductOrderBuyCoopActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CoopClickListener implements View.OnClickListener {
    final QuoteListAdapter adapter;
    private final Map quote;

    CoopClickListener(QuoteListAdapter adapter, Map map) {
        this.adapter = adapter;
        this.quote = map;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ProductOrderBuyCoopActivity.class);
        // extras gets a Bundle of its own; the one it held is the company link's of the row bound
        // last, which keeps its rootId.
        this.adapter.extras = new Bundle();
        this.adapter.extras.putString("inquiryProductId", this.adapter.productId);
        // Appending "" turns an id of any type into its text. For example, Integer 57 gives "57".
        this.adapter.extras.putString("quoteId", this.quote.get("id") + "");
        // buyNos holds the purchase amount as formatted by DateUtil.DECIMAL_3, while buyNo keeps
        // the raw double.
        this.adapter.extras.putString("buyNos", DateUtil.DECIMAL_3.format(this.adapter.buyNum));
        this.adapter.extras.putDouble("buyNo", this.adapter.buyNum);
        // rootuserid must parse as an int, or NumberFormatException escapes onClick before
        // anything starts.
        this.adapter.extras.putInt("comId", Integer.parseInt(this.quote.get("rootuserid").toString()));
        this.adapter.extras.putString("comName", TextUtil2.formatName(this.quote.get("companyName").toString()));
        this.adapter.extras.putInt("productNameId", this.adapter.productNameId);
        this.adapter.extras.putString("productName", this.adapter.productName);
        if (this.quote.get("feedback") != null) {
            // The first missing key throws, so that key and any after it are left out of the
            // extras, but the activity still starts.
            try {
                // Use this quote's own feedback, not the one of the row bound last
                JSONObject feedback = (JSONObject) this.quote.get("feedback");
                this.adapter.extras.putString("prices", feedback.getString("prices"));
                this.adapter.extras.putString("freights", feedback.getString("freights"));
                this.adapter.extras.putDouble("price", feedback.getDouble("price"));
                this.adapter.extras.putDouble("freight", feedback.getDouble("freight"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without feedback the map must hold prices, freights, price and freight; a null value
            // fails in toString, and a non-numeric price or freight fails in parseDouble.
            this.adapter.extras.putString("prices", this.quote.get("prices").toString());
            this.adapter.extras.putString("freights", this.quote.get("freights").toString());
            this.adapter.extras.putDouble("price", Double.parseDouble(this.quote.get("price").toString()));
            this.adapter.extras.putDouble("freight", Double.parseDouble(this.quote.get("freight").toString()));
        }
        intent.putExtras(this.adapter.extras);
        ((InquiryReleaseQuoteActivity) this.adapter.context).startActivityForResult(intent, 1);
        ((InquiryReleaseQuoteActivity) this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
