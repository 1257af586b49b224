package com.al.index.Dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * MyAlertController's handler: a button message (what -1, -2, -3 with the listener as obj) calls
 * the listener; what 1 dismisses the dialog.
 */
class DialogHandler extends Handler {
	private final DialogInterface dialog;

	DialogHandler(DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		case 1:
			((DialogInterface) msg.obj).dismiss();
			break;
		}
	}
}
