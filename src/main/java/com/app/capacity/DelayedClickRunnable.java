/*
 * Simulates a click on the activity's sortView and ignores any exception the click raises.
 */
package com.app.capacity;

class DelayedClickRunnable implements Runnable
{
  final ActivityHolder holder;

  DelayedClickRunnable(ActivityHolder holder)
  {
    this.holder = holder;
  }

  public void run() {
    try {
      holder.activity.sortView.performClick();
    }
    catch (Exception e) {
    }
  }
}
