/*
 * Dialog button handler with an empty body, for a button whose press needs no action of its own.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

class NoOpDialogListener
  implements DialogInterface.OnClickListener
{
  final CompanyPhotoListActivity activity;
  
  NoOpDialogListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
