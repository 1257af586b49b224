/*
 * Cancel handler for the revoke-reason dialog. By reflection it finds the private mShowing field
 * two classes above the dialog's runtime class and sets it back to true, undoing a false that
 * RevokeSubmitListener may have set. Any reflection failure is only printed.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class KeepDialogOpenListener implements DialogInterface.OnClickListener {

    /**
     * 
     * 恢复mShowing，使dialog可以正常关闭
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Field field;
        try {
            field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    final BuyOrderAdapter adapter;

    KeepDialogOpenListener(BuyOrderAdapter adapter){
		this.adapter = adapter;
	}
}
