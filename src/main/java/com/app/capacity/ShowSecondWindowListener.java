/*
 * On click, passes unitProduceView to the activity's showWindow; that view's text is later sent as
 * capacity.unit.
 */
package com.app.capacity;

import android.view.View;

class ShowSecondWindowListener implements View.OnClickListener {
  final AddCapacityActivity activity;

  ShowSecondWindowListener(AddCapacityActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.showWindow(this.activity.unitProduceView);
  }
}
