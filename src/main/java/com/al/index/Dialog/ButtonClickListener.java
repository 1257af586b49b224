/*
 * Shared click handler for the three dialog buttons. It matches the clicked view against the
 * controller's buttons by identity and sends that button's stored message, if one exists. It then
 * asks the controller's handler to dismiss the dialog on every click.
 */
package com.al.index.Dialog;

import android.os.Message;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final MyAlertController controller;

    ButtonClickListener(MyAlertController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        if(v == this.controller.positiveButton && this.controller.positiveButtonMessage != null) {
            // Sending a copy leaves the stored message intact, so the same button can send it
            // again on a later click.
            m = Message.obtain(this.controller.positiveButtonMessage);
        } else if(v == this.controller.negativeButton && this.controller.negativeButtonMessage != null) {
            m = Message.obtain(this.controller.negativeButtonMessage);
        } else if(v == this.controller.neutralButton && this.controller.neutralButtonMessage != null) {
            m = Message.obtain(this.controller.neutralButtonMessage);
        }

        if(m != null) {
            m.sendToTarget();
        }

        // Message 1 asks the handler to dismiss the dialog
        this.controller.handler.obtainMessage(1, this.controller.dialogInterface).sendToTarget();
    }
}
