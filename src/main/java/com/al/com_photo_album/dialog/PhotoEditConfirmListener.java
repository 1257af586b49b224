/*
 * Confirm-button handler for the photo edit dialog, using the same rules as the album form: the
 * trimmed name must have 1 to 12 characters and the trimmed remark at most 100. Invalid input
 * shows the first failing rule in the tip view and clears mShowing to keep the dialog open. Valid
 * input starts a PhotoEditTask and sets mShowing back to true.
 */
package com.al.com_photo_album.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.al.common.entity.AppConfig;

import java.lang.reflect.Field;

class PhotoEditConfirmListener implements DialogInterface.OnClickListener {
    final PhotoEditDialog owner;
    private final int photoId;

    PhotoEditConfirmListener(PhotoEditDialog owner, int photoId) {
        this.owner = owner;
        this.photoId = photoId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nameStr = owner.nameEdit.getText().toString().trim();
        // The tip is hidden before validation, so a tip left from an earlier attempt disappears
        // once the new input passes.
        owner.tipView.setVisibility(View.GONE);
        if (nameStr.equals("") || nameStr.length() > 12 || owner.remarkEdit.getText().toString().trim().length() > 100) {
            owner.tipView.setVisibility(View.VISIBLE);
            if (nameStr.equals("") || nameStr.length() < 1) {
                owner.tipView.setText("请填写照片名称");
            } else if (nameStr.length() > 12) {
                owner.tipView.setText("照片名称最多12个字");
            } else if (owner.remarkEdit.getText().toString().trim().length() > 100) {
                owner.tipView.setText("照片描述最多100字");
            }
            try {
                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                //   将mShowing变量设为false，表示对话框已关闭
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The task expects the URL, name, remark and photo id in this order. Unlike the album
            // form there is only one endpoint, the update call.
            new PhotoEditTask(owner, owner.context).execute(
                    new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_user/updatePhoto.htmls").toString(),
                    nameStr,
                    owner.remarkEdit.getText().toString().trim(),
                    new StringBuilder(String.valueOf(photoId)).toString());

            try {
                Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                //   将mShowing变量设为true，对话框可正常关闭
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
