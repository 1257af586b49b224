/*
 * Opens ProductSearchTermsActivity for a result with request code 1; its submit listener sets
 * result code 1.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

class SearchTermsOpenListener implements View.OnClickListener {
   final ProductListActivity activity;

   SearchTermsOpenListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity.getBaseContext(), ProductSearchTermsActivity.class);
      this.activity.startActivityForResult(intent, 1);
   }
}
