/*
 * Handles the negative button of the delete confirmation built by confirmDelete, and takes no
 * further action.
 */
package com.app.capacity;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  CancelClickListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }

  final CapacityManagerActivity activity;
}
