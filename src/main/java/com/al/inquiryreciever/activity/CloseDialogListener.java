/*
 * Negative-button listener for the price dialog: it finds the field named mShowing two
 * superclasses above the dialog's class and sets it true by reflection, printing and ignoring any
 * exception from the lookup or the write.
 */
package com.al.inquiryreciever.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final InquiryRecieverQuoteActivity activity;

    CloseDialogListener(InquiryRecieverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true); // true: 允许对话框关闭
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
