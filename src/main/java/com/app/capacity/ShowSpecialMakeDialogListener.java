/*
 * Opens a single-choice dialog with two options, accepting or refusing special making, and lets
 * SpecialMakeChoiceListener record the pick.
 */
package com.app.capacity;

import android.view.View;

class ShowSpecialMakeDialogListener implements View.OnClickListener {
  final AddCapacityActivity activity;

  ShowSpecialMakeDialogListener(AddCapacityActivity activity) { this.activity = activity; }

  public void onClick(View v)
  {
    String[] items = { "接受特定制作", "不接受特定制作" };

    new com.al.index.Dialog.DialogBuilder(this.activity)
    .setSingleChoiceItems(items, 3, new SpecialMakeChoiceListener(this, items)).setTitle("开放度")
    .show();
  }
}
