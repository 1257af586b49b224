/*
 * Runs when the delete confirmation is accepted. It starts DeleteCapacityTask with the delete
 * endpoint URL and the comma-joined ids, which the task reads as params[0] and params[1].
 */
package com.app.capacity;

import android.content.DialogInterface;

import com.al.common.entity.AppConfig;

class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
  ConfirmDeleteListener(CapacityManagerActivity activity, String ids)
  {
    this.activity = activity;
    capacityIds = ids;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    new DeleteCapacityTask(this.activity, this.activity, this.activity).execute(new String[] { AppConfig.baseUrl + "android_capacity/delSomeCapacity.htmls", this.capacityIds });
  }

  final CapacityManagerActivity activity;
  private final String capacityIds;
}
