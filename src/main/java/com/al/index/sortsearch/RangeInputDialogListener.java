/*
 * Stores a range filter from the two inputs of a range dialog. Both bounds go into pageCache under
 * the attribute title with L and R appended. The term row then shows the range, the single value
 * or the all label, with the all label plain and anything else in red markup. Both inputs are
 * trimmed first, so whitespace alone counts as empty.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.EditText;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class RangeInputDialogListener implements DialogInterface.OnClickListener {
   final SearchTermItemClickListener itemListener;
   private final EditText minInput;
   private final EditText maxInput;
   private final ProductQuery attr;

   RangeInputDialogListener(SearchTermItemClickListener itemListener, EditText minInput, EditText maxInput, ProductQuery attr) {
      this.itemListener = itemListener;
      this.minInput = minInput;
      this.maxInput = maxInput;
      this.attr = attr;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String text = this.minInput.getText().toString().trim();
      String maxText = this.maxInput.getText().toString().trim();
      // A single filled bound is used for both ends of the range
      if("".equals(text) || "".equals(maxText)) {
         if(!"".equals(text) && "".equals(maxText)) {
            // For an attribute titled w, entering only 5 as the minimum stores wL = 5 and wR = 5,
            // and the row shows 5.
            AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("L").toString(), text);
            AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("R").toString(), text);
            AppConfig.pageCache.put("search", "");
         } else if("".equals(text) && !"".equals(maxText)) {
            // text takes the value so the row shows it; only 10 entered gives "10".
            text = maxText;
            AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("L").toString(), maxText);
            AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("R").toString(), maxText);
            AppConfig.pageCache.put("search", "");
         } else {
            // With both inputs empty, both keys are removed and text becomes the all label, which
            // the row shows uncoloured.
            AppConfig.pageCache.remove((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("L").toString());
            AppConfig.pageCache.remove((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("R").toString());
            text = "全部";
         }
      } else {
         // With both inputs filled, 3 and 8 store L = 3 and R = 8 and the row shows 3-8. The
         // bounds keep the order they were entered in, so 8 and 3 give 8-3.
         String att = (new StringBuilder(String.valueOf(text))).append("-").append(maxText).toString();
         AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("L").toString(), text);
         AppConfig.pageCache.put((new StringBuilder(String.valueOf(this.attr.getTitle()))).append("R").toString(), maxText);
         AppConfig.pageCache.put("search", "");
         text = att;
      }

      // The check is against the all label rather than emptiness, because text now holds the
      // display string.
      if("全部".equals(text)) {
         ((HashMap)this.itemListener.activity.terms.get(this.itemListener.activity.selectedIndex)).put("val", text);
      } else {
         ((HashMap)this.itemListener.activity.terms.get(this.itemListener.activity.selectedIndex)).put("val", Html.fromHtml("<font color=\"#F83434\">" + text + "</font>"));
      }

      this.itemListener.activity.termsAdapter.notifyDataSetChanged();
   }
}
