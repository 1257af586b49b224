/*
 * Mirrors the check-all box onto every loaded row, writing ischeck as "1" or "0", then posts an
 * adapter refresh so the rows redraw.
 */
package com.app.capacity;

import android.widget.CompoundButton;

class CheckAllListener
  implements CompoundButton.OnCheckedChangeListener
{
  CheckAllListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked)
      activity.setAllChecked("1");
    else
      activity.setAllChecked("0");
    activity.refreshList();
  }

  final CapacityManagerActivity activity;
}
