/*
 * Opens the invoice editor with the current invoice text as "info", using request code 1 so its
 * result returns apart from the address pick.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.view.View;

class InvoiceClickListener implements View.OnClickListener {
    final PayMyShopCartActivity activity;

    InvoiceClickListener(PayMyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModificateInvoiceActivity.class);
        intent.putExtra("info", activity.invoiceView.getText().toString());
        activity.startActivityForResult(intent, 1);
    }
}
