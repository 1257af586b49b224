/*
 * Lets a tap on the status label open or close the status menu drawer.
 */
package com.app.capacity;

import android.view.View;

class MenuToggleListener
  implements View.OnClickListener
{
  MenuToggleListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.menuDrawer.toggleMenu();
  }

  final CapacityManagerActivity activity;
}
