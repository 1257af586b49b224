/*
 * Opens the editor dialog for a tapped search term. Each term row holds its ProductQuery under
 * attr, and getPageSize picks the dialog: 1 gives a choice list, 2 a free input, and any other
 * value nothing. The dialog listeners built here receive this object. Through it they reach the
 * activity's terms, selectedIndex and termsAdapter, so they write back to the row tapped last.
 */
package com.al.index.sortsearch;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;

class SearchTermItemClickListener implements AdapterView.OnItemClickListener {
   final ProductSearchTermsActivity activity;

   SearchTermItemClickListener(ProductSearchTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // Saved for the dialog listeners, which update the row at selectedIndex.
      this.activity.selectedIndex = position;
      ProductQuery attr = (ProductQuery)((HashMap)this.activity.terms.get(position)).get("attr");
      switch(attr.getPageSize()) {
      case 1:
         // Choice list with a leading "all" entry
         List vAttrs = attr.getItems();
         // The array has one extra slot for the leading all label. Three items give four labels,
         // and AttributeOptionDialogListener maps label n back to item n - 1.
         String[] attribut = new String[vAttrs.size() + 1];
         attribut[0] = "全部";

         for(int c = 0; c < vAttrs.size(); ++c) {
            attribut[c + 1] = ((ProductQuery)vAttrs.get(c)).getKeyword();
         }

         new DialogBuilder(this.activity).setItems(attribut, 0, new AttributeOptionDialogListener(this, attr, vAttrs, attribut)).setTitle(attr.getKeyword()).show();
         break;
      case 2:
         // Free input: a range when the attribute has a unit, a single value otherwise
         DialogBuilder builder = new DialogBuilder(this.activity);
         builder.setTitle(attr.getKeyword());
         // sortName serves as the unit label shown beside the two fields; null and empty both
         // count as no unit.
         if(attr.getSortName() == null || attr.getSortName().equals("")) {
            View valueView = this.activity.inflater.inflate(R.layout.s_onetext, null);
            builder.setContentView(valueView);
            builder.setPositiveButton("确认", new SingleInputDialogListener(this, valueView, attr));
         } else {
            View rangeView = this.activity.inflater.inflate(R.layout.s_towtext, null);
            ((TextView)rangeView.findViewById(R.id.unit)).setText(attr.getSortName());
            EditText editL = (EditText)rangeView.findViewById(R.id.vlue_l);
            EditText editR = (EditText)rangeView.findViewById(R.id.vlue_r);
            // Both fields set the soft keyboard to numbers with a decimal point.
            // RangeInputDialogListener stores whatever text they hold.
            editL.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editR.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            builder.setContentView(rangeView);

            builder.setPositiveButton("确认", new RangeInputDialogListener(this, editL, editR, attr));
         }
         builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
         builder.show();
         break;
      default:
         break;
      }

   }
}
