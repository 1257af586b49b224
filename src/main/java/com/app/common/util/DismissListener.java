/*
 * Dialog button handler that only dismisses the dialog, leaving the update state unchanged.
 */
package com.app.common.util;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener{

	final AppUpdater updater;
	
	DismissListener(AppUpdater _updater){
		updater = _updater;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
