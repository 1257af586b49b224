/*
 * Tells the menu drawer which views handle their own drags: only SeekBar views report as
 * draggable.
 */
package com.app.capacity;

import android.view.View;
import android.widget.SeekBar;

import net.simonvt.menudrawer.MenuDrawer;

class MenuInterceptListener
  implements MenuDrawer.OnInterceptMoveEventListener
{
  MenuInterceptListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean isViewDraggable(View v, int dx, int x, int y) {
    return v instanceof SeekBar;
  }

  final CapacityManagerActivity activity;
}
