/*
 * Negative-button handler for SortSelectDialog that only closes the dialog, so the selection
 * callback is not called.
 */
package com.al.common.plug_in.listener;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final SortSelectDialog dialog;

  CancelClickListener(SortSelectDialog dialog)
  {
	  this.dialog=dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
