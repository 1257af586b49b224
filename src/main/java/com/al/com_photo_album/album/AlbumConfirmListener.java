/*
 * Confirm-button handler for the album dialog. It checks the trimmed name and remark held in the
 * owner's fields. On failure it shows a tip and clears the dialog's mShowing flag so the dialog
 * stays open for correction. Valid input starts an AlbumSaveTask with the URL, name, remark and
 * album id in that order, then sets mShowing back to true so the dialog can close.
 */
package com.al.com_photo_album.album;

import android.content.DialogInterface;
import android.view.View;

import com.al.common.entity.AppConfig;

import java.lang.reflect.Field;

class AlbumConfirmListener implements DialogInterface.OnClickListener {
    final AlbumEditDialog owner;
    private final int albumId;

    AlbumConfirmListener(AlbumEditDialog owner, int albumId) {
        this.owner = owner;
        this.albumId = albumId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.tipView.setVisibility(View.GONE);
        String nameStr = owner.nameEdit.getText().toString().trim();
        // The rules are that the trimmed name has 1 to 12 characters and the trimmed remark at
        // most 100. The chain below shows only the first failing rule, so a 13-character name with
        // a 150-character remark shows just the name-length tip.
        if (nameStr.equals("") || nameStr.length() > 12 || owner.remarkEdit.getText().toString().trim().length() > 100) {
            owner.tipView.setVisibility(View.VISIBLE);
            if (nameStr.equals("") || nameStr.length() < 1) {
                owner.tipView.setText("请填写相册名称");
            } else if (nameStr.length() > 12) {
                owner.tipView.setText("相册名称最多12个字");
            } else if (owner.remarkEdit.getText().toString().trim().length() > 100) {
                owner.tipView.setText("相册描述最多100字");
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
            AlbumSaveTask task = new AlbumSaveTask(owner, owner.context);
            // Both branches send the same four values and differ only in endpoint. AlbumSaveTask
            // then tells a zero id from a negative one: id -1 posts to addPhotoAlbum but yields
            // result 3, not 1.
            if (albumId > 0) {
                task.execute(
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_user/updatePhotoAlbum.htmls").toString(),
                        nameStr,
                        owner.remarkEdit.getText().toString().trim(),
                        new StringBuilder(String.valueOf(albumId)).toString());
            } else {
                task.execute(
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_user/addPhotoAlbum.htmls").toString(),
                        nameStr,
                        owner.remarkEdit.getText().toString().trim(),
                        new StringBuilder(String.valueOf(albumId)).toString());
            }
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
