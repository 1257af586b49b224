/*
 * Copies the clicked entry of the activity's sortItems, chosen by list position, into the anchor
 * text view and then closes the activity's popup window; position must index into sortItems.
 */
package com.app.capacity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
  final AddCapacityActivity activity;
  private final View anchorView;

  CategoryItemClickListener(AddCapacityActivity activity, View anchorView)
  {
    this.activity = activity;
    this.anchorView = anchorView;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    ((TextView)this.anchorView).setText((CharSequence)this.activity.sortItems.get(position));
    this.activity.popupWindow.dismiss();
  }
}
