/*
 * Shows the sort filter popup under the title layout. When fromSource is not 0 and the session
 * holds sort ids, the popup gets only the sorts whose id, as a string, equals a session id. These
 * are listed in session id order, and an id repeated in the session adds its sort again. Otherwise
 * the popup's two-argument constructor is used. The popup is created once and kept in
 * activity.dropdown.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.widget.SortFilterPopup;

import java.util.ArrayList;
import java.util.List;

class SortFilterButtonListener implements View.OnClickListener {
   final ProductSearchTermsActivity activity;

   SortFilterButtonListener(ProductSearchTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      List typesort = SortFactory.getinstance().getAllsort();
      // Restrict the offered sorts to the ones assigned to the session
      if(this.activity.fromSource != 0 && GoobleService.session.getSortIds() != null && GoobleService.session.getSortIds().length > 0) {
         ArrayList mysort = new ArrayList();

         for(int i = 0; i < GoobleService.session.getSortIds().length; ++i) {
            for(int j = 0; j < typesort.size(); ++j) {
               if(GoobleService.session.getSortIds()[i].equals((new StringBuilder(String.valueOf(((SortInfo)typesort.get(j)).getId()))).toString())) {
                  mysort.add((SortInfo)typesort.get(j));
               }
            }
         }

         // An existing popup is reused as is, so its sort list is the one built on the first
         // click.
         if(this.activity.dropdown == null) {
            this.activity.dropdown = new SortFilterPopup(this.activity, this.activity, mysort);
         }

         this.activity.dropdown.show(this.activity.findViewById(R.id.globletitlelayout));
      } else {
         if(this.activity.dropdown == null) {
            this.activity.dropdown = new SortFilterPopup(this.activity, this.activity);
         }

         this.activity.dropdown.show(this.activity.findViewById(R.id.globletitlelayout));
      }

   }
}
