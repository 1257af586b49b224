/*
 * Select-mode tap handler that toggles a photo's check and refuses to check more than ten at once.
 */
package com.al.com_photo_album.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SelectItemClickListener
  implements AdapterView.OnItemClickListener
{
  final EditModeRunnable runnable;
  
  SelectItemClickListener(EditModeRunnable runnable)
  {
    this.runnable = runnable;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // ischeck 0 means unchecked: with 9 checked, a tap checks a tenth photo, and with 10 checked
    // it shows the limit message instead.
    if (((String)((Map)runnable.activity.photos.get(position)).get("ischeck")).equals("0"))
    {
      if (runnable.activity.getCheckedCount() < 10)
      {
        runnable.activity.updateItemProgress(position, 1);
        return;
      }
      runnable.activity.showMessage("每次最多选取10张");
      return;
    }
    // Values other than 0 or 1 are left unchanged.
    if (((String)((Map)runnable.activity.photos.get(position)).get("ischeck")).equals("1"))
    {
      runnable.activity.updateItemProgress(position, 0);
    }
  }
}
