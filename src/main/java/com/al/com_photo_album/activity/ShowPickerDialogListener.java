/*
 * Click handler that builds the photo list's options menu as an AlbumMenuDialog, stores it in
 * photoHelper so DismissHandler can close it later, and shows it after sizing and placing its
 * window.
 */
package com.al.com_photo_album.activity;

import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.R;
import com.al.com_photo_album.dialog.AlbumMenuDialog;

class ShowPickerDialogListener
  implements View.OnClickListener
{
  final CompanyPhotoListActivity activity;
  
  ShowPickerDialogListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    activity.photoHelper = new AlbumMenuDialog(activity, R.style.MyDialog, new PickerDialogCallback(this));
    activity.photoHelper.setContentView(R.layout.company_photo_choose_from_dialog);
    WindowManager windowManager = activity.getWindowManager();
    Window window = activity.photoHelper.getWindow();
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Width is the full display width and y is 35% of the display height; on a 1080x1920 display,
    // that gives width 1080 and y 672.
    layoutParams.width = ((int)(display.getWidth() * 1.0D));
    layoutParams.y = ((int)(display.getHeight() * 0.35D));
    window.setAttributes(layoutParams);
    window.setWindowAnimations(R.style.dialogpushupinandpushdownout);
    activity.photoHelper.setCanceledOnTouchOutside(true);
    activity.photoHelper.show();
  }
}
