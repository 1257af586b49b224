/*
 * Click handler that opens the address picker for a result, so the chosen address can come back to
 * the payment screen.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.view.View;

import com.al.com_reciever_address.activity.AddressForSelectActivity;

class AddressSelectClickListener implements View.OnClickListener {
    final PayMyShopCartActivity activity;

    AddressSelectClickListener(PayMyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressForSelectActivity.class);
        // Request code 2 comes back with the result and tells it apart from the invoice request,
        // which uses 1.
        activity.startActivityForResult(intent, 2);
    }
}
