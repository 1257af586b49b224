/*
 * Fills the order-payment screen from a JSON reply: it stores the address id, shows the address
 * and shows the invoice text, run as a Runnable that holds the screen and the reply.
 */
package com.al.index.shopcart;

import org.json.JSONException;
import org.json.JSONObject;

class AddressInvoiceUpdater implements Runnable {
    final PayMyShopCartActivity activity;
    private final JSONObject response;

    AddressInvoiceUpdater(PayMyShopCartActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A missing key throws and skips every later step, but values already set stay as
            // written.
            JSONObject json = response.getJSONObject("address");
            activity.addressId = json.getString("id");
            // The area goes on its own line, and name, phone and cellphone follow it separated by
            // spaces.
            activity.addressView.setText(json.getString("area") + "\n" + json.getString("name") + "  " + json.getString("phone") + "   " + json.getString("cellphone"));
            activity.invoiceView.setText(response.getString("invoice"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
