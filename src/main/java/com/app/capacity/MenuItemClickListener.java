/*
 * Switches the list to the status of the chosen drawer row. The row's view id is used as the
 * status code. When it differs from the code held in statusView's id, the row colours are reset,
 * the chosen row is highlighted, the code and title are updated, and the first page reloads.
 */
package com.app.capacity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;

class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  MenuItemClickListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.selectedMenuIndex = position;
    this.activity.menuDrawer.setActiveView(view, position);
    // Choosing the row already shown only updates the active view; nothing reloads.
    if (view.getId() != this.activity.statusView.getId())
    {
      for (int i = 0; i < 3; i++) {
        TextView tv = (TextView)this.activity.findViewById(i);
        tv.setTextColor(this.activity.getResources().getColor(R.color.global_black));
      }

      ((TextView)this.activity.findViewById(view.getId())).setTextColor(this.activity.getResources().getColor(R.color.global_text_red));
      this.activity.statusView.setId(view.getId());
      this.activity.statusView.setText(((TextView)view).getText());
      this.activity.setTitleText(new StringBuilder(String.valueOf(((TextView)view).getText())).append("的产能").toString());
      this.activity.currentPage = 0;
      this.activity.loadList("getcapacitylist");
      this.activity.menuDrawer.closeMenu();
    }
  }

  final CapacityManagerActivity activity;
}
