/*
 * Opens ProductSearchTermsActivity with a wherefrom extra of 1 and request code 1. The chosen
 * terms come back through the search activity's onActivityResult under that request code.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.al.index.sortsearch.ProductSearchTermsActivity;

class OpenSearchTermsListener implements View.OnClickListener {
    final StockSearchListActivity activity;

    OpenSearchTermsListener(StockSearchListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ProductSearchTermsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("wherefrom", 1);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 1);
    }


}
