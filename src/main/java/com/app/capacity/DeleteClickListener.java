/*
 * Gathers the checked row ids when the delete button is pressed; a non-empty list such as "7,9"
 * goes to confirmation, while an empty one shows a tip.
 */
package com.app.capacity;

import android.view.View;

class DeleteClickListener
  implements View.OnClickListener
{
  DeleteClickListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String ids = this.activity.getCheckedIds();
    if (ids.length() > 0)
      this.activity.confirmDelete(ids);
    else
      this.activity.showTip("请选择要删除的产能");
  }

  final CapacityManagerActivity activity;
}
