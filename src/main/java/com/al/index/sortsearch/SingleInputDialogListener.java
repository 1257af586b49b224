/*
 * Stores the single-value filter typed in a term dialog. The trimmed text of the vlue field
 * decides both outcomes. Empty shows the all label on the row and removes the attribute's key from
 * pageCache. Anything else shows the text in red and stores the trimmed text under the attribute
 * title. The term adapter refreshes last.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class SingleInputDialogListener implements DialogInterface.OnClickListener {
   final SearchTermItemClickListener itemListener;
   private final View valueView;
   private final ProductQuery attr;

   SingleInputDialogListener(SearchTermItemClickListener itemListener, View valueView, ProductQuery attr) {
      this.itemListener = itemListener;
      this.valueView = valueView;
      this.attr = attr;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      TextView vlView = (TextView)this.valueView.findViewById(R.id.vlue);
      ((HashMap)this.itemListener.activity.terms.get(this.itemListener.activity.selectedIndex)).put("val", "".equals(vlView.getText().toString().trim())?"全部":Html.fromHtml("<font color=\"#F83434\">" + vlView.getText().toString() + "</font>"));
      if(!"".equals(vlView.getText().toString().trim())) {
         AppConfig.pageCache.put(this.attr.getTitle(), vlView.getText().toString().trim());
         AppConfig.pageCache.put("search", "");
      } else {
         AppConfig.pageCache.remove(this.attr.getTitle());
      }

      this.itemListener.activity.termsAdapter.notifyDataSetChanged();
   }
}
