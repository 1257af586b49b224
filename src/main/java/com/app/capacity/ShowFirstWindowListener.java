/*
 * On click, passes unitMinView to the activity's showWindow; that view's text is later sent as
 * capacity.unita.
 */
package com.app.capacity;

import android.view.View;

class ShowFirstWindowListener implements View.OnClickListener {
  final AddCapacityActivity activity;

  ShowFirstWindowListener(AddCapacityActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.showWindow(this.activity.unitMinView);
  }
}
