/*
 * Cancel-button handler for the photo edit dialog. It sets the mShowing field, found two
 * superclasses above the dialog's runtime class, to true, which undoes the false value the confirm
 * handler leaves after invalid input. If the lookup fails, the exception is only logged.
 */
package com.al.com_photo_album.dialog;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class PhotoEditCancelListener implements DialogInterface.OnClickListener {
    final PhotoEditDialog owner;

    PhotoEditCancelListener(PhotoEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
