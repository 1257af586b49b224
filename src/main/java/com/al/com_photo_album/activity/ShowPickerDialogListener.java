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
  
  ShowPickerDialogListener(CompanyPhotoListActivity paramCompanyPhotoListActivity)
  {
    activity = paramCompanyPhotoListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A new dialog is built on each click. It is stored on the activity so DismissHandler can
    // close it.
    activity.photoHelper = new AlbumMenuDialog(activity, R.style.MyDialog, new PickerDialogCallback(this));
    activity.photoHelper.setContentView(R.layout.company_photo_choose_from_dialog);
    WindowManager localWindowManager = activity.getWindowManager();
    Window localWindow = activity.photoHelper.getWindow();
    Display localDisplay = localWindowManager.getDefaultDisplay();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // Full display width. The 1.0 factor leaves the width unchanged.
    localLayoutParams.width = ((int)(localDisplay.getWidth() * 1.0D));
    // The dialog is offset by 35% of the display height. For example, a 1600 px tall display gives
    // y = 560.
    localLayoutParams.y = ((int)(localDisplay.getHeight() * 0.35D));
    // Changes to the attributes take effect only once they are set back on the window.
    localWindow.setAttributes(localLayoutParams);
    localWindow.setWindowAnimations(R.style.dialogpushupinandpushdownout);
    activity.photoHelper.setCanceledOnTouchOutside(true);
    activity.photoHelper.show();
  }
}
