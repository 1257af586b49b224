/*
 * Opens AddCapacityActivity from the list screen's publish button with request code 1; the outcome
 * comes back through CapacityManagerActivity.onActivityResult.
 */
package com.app.capacity;

import android.content.Intent;
import android.view.View;

class AddClickListener
  implements View.OnClickListener
{
  AddClickListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, AddCapacityActivity.class);
    this.activity.startActivityForResult(intent, 1);
  }

  final CapacityManagerActivity activity;
}
