/*
 * Shows the picked option in tdView and stores which+1 as its tag, so the first option gives 1 and
 * the second gives 2; SubmitClickListener sends that tag as capacity.handtailor.
 */
package com.app.capacity;

import android.content.DialogInterface;

class SpecialMakeChoiceListener implements DialogInterface.OnClickListener
{
  final ShowSpecialMakeDialogListener owner;
  private final String[] choices;

  SpecialMakeChoiceListener(ShowSpecialMakeDialogListener owner, String[] choices)
  {
    this.owner = owner;
    this.choices = choices;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.owner.activity.tdView.setText("特定制作：" + this.choices[which]);
    this.owner.activity.tdView.setTag(Integer.valueOf(which + 1));
    dialog.dismiss();
  }
}
