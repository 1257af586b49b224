/*
 * Cancel-button handler that returns the photo list to mode 0 through the activity held by its
 * EditModeRunnable.
 */
package com.al.com_photo_album.activity;

import android.view.View;

class ExitEditClickListener
  implements View.OnClickListener
{
  final EditModeRunnable runnable;
  
  ExitEditClickListener(EditModeRunnable runnable)
  {
    this.runnable = runnable;
  }
  
  @Override
  public void onClick(View v)
  {
    runnable.activity.setEditMode(0);
  }
}
