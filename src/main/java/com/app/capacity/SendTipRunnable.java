/*
 * Shows the message last stored in pendingTip; showTip stores it and then posts this runnable.
 */
package com.app.capacity;

class SendTipRunnable
  implements Runnable
{
  SendTipRunnable(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.tipHelper.show(this.activity.pendingTip);
  }

  final CapacityManagerActivity activity;
}
