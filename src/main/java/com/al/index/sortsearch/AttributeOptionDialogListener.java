/*
 * Turns a pick in the attribute choice dialog into a search filter. labels has one more entry than
 * options, so a pick at which greater than zero reads options[which - 1]; the option's title is
 * stored under the attribute's title key and the term row is recoloured. A pick of 0 drops that
 * key. The term list adapter is then refreshed and the dialog closed.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;
import java.util.List;

/**
 * Applies the chosen entry of a choice list to pageCache and to the row at selectedIndex.
 */
class AttributeOptionDialogListener implements DialogInterface.OnClickListener {
   final SearchTermItemClickListener itemListener;
   private final ProductQuery attr;
   private final List options;
   private final String[] labels;

   AttributeOptionDialogListener(SearchTermItemClickListener itemListener, ProductQuery attr, List options, String[] labels) {
      this.itemListener = itemListener;
      this.attr = attr;
      this.options = options;
      this.labels = labels;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String att;
      // Index 0 is the "all" entry, which clears the filter
      if(which > 0) {
         // With labels built as ["全部", k1, k2], a pick of 2 reads options.get(1), the option
         // behind label k2.
         att = ((ProductQuery)this.options.get(which - 1)).getTitle();
         AppConfig.pageCache.put(this.attr.getTitle(), att);
         // Each filter value set from the term dialogs also writes an empty search entry to
         // pageCache.
         AppConfig.pageCache.put("search", "");
         ((HashMap)this.itemListener.activity.terms.get(this.itemListener.activity.selectedIndex)).put("val", Html.fromHtml("<font color=\"#F83434\">" + this.labels[which] + "</font>"));
      } else {
         AppConfig.pageCache.remove(this.attr.getTitle());
         ((HashMap)this.itemListener.activity.terms.get(this.itemListener.activity.selectedIndex)).put("val", this.labels[which]);
      }

      this.itemListener.activity.termsAdapter.notifyDataSetChanged();
      dialog.dismiss();
   }
}
