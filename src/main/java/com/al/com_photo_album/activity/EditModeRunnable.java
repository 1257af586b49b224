/*
 * Runnable that switches the photo list between mode 0 and select mode 1. It stamps every photo
 * map with the mode and clears its check, then swaps the grid's item listener, the right header
 * button and the bars to match.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import java.util.Iterator;
import java.util.Map;

class EditModeRunnable
  implements Runnable
{
  final CompanyPhotoListActivity activity;
  private final int editMode;
  
  EditModeRunnable(CompanyPhotoListActivity activity, int editMode)
  {
    this.activity = activity;
    this.editMode = editMode;
  }
  
  @Override
  public void run()
  {
    Iterator iterator = activity.photos.iterator();
    while (iterator.hasNext())
    {
      Map photo = (Map)iterator.next();
      photo.put("status", new StringBuilder(String.valueOf(editMode)).toString());
      // Every mode change clears all selections, so no checks carry over from one mode to the
      // next.
      photo.put("ischeck", "0");
    }
    if (editMode == 1)
    {
      // In select mode, taps toggle checks through SelectItemClickListener, and the right button
      // becomes a cancel that returns to mode 0.
      activity.photoGrid.setOnItemClickListener(new SelectItemClickListener(this));
      activity.setRightButton("取消", new ExitEditClickListener(this));
      activity.editBar.setVisibility(View.VISIBLE);
      activity.chooseButton.setVisibility(View.GONE);
    }
    else
    {
      // With flag 1 taps go to pickItemListener, and with any other flag they go to
      // viewItemListener.
      if (activity.flag == 1) {
        activity.photoGrid.setOnItemClickListener(activity.pickItemListener);
      } else {
        activity.photoGrid.setOnItemClickListener(activity.viewItemListener);
      }
      activity.setRightButton("管理", activity.manageListener);
      activity.editBar.setVisibility(View.GONE);
      activity.chooseButton.setVisibility(View.VISIBLE);
    }
    activity.photoAdapter.notifyDataSetChanged();
  }
}
