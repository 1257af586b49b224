/*
 * Confirms the search terms screen. It sets result code 1, resets paging to page 1, stores the
 * text of companyValueEdit as keyword in pageCache, and closes the screen.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.al.common.entity.AppConfig;

class SearchSubmitListener implements View.OnClickListener {
   final ProductSearchTermsActivity activity;

   SearchSubmitListener(ProductSearchTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.setResult(1);
      AppConfig.pageCache.put("currentPage", "1");
      AppConfig.pageCache.put("keyword", this.activity.companyValueEdit.getText().toString());
      this.activity.finish();
   }
}
