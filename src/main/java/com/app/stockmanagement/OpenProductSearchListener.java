/*
 * Opens ProductSearchTermsActivity for a result, passing a "wherefrom" extra of 1 and using
 * request code 1, which lets the list activity identify this result when it returns.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.al.index.sortsearch.ProductSearchTermsActivity;

class OpenProductSearchListener implements View.OnClickListener {

    final StockListActivity activity;

    OpenProductSearchListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity,
                ProductSearchTermsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("wherefrom", 1);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1);

    }

}
