/*
 * Sends the edited invoice back to the calling screen, with type name and details joined by a
 * newline, under result code 1, then closes the editor.
 */
package com.al.index.shopcart;

import android.content.Intent;

class InvoiceResultSender implements Runnable {
    final ModificateInvoiceActivity activity;

    InvoiceResultSender(ModificateInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.getBaseContext(), PayMyShopCartActivity.class);
        intent.putExtra("invoice", activity.invoiceTypeName + "\n" + activity.invoiceInfo);
        activity.setResult(1, intent);
        activity.finish();
    }
}
