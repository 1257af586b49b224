/*
 * When the dialog is cancelled, closes it and sets the flag that the download loop checks after
 * each chunk.
 */
package com.app.common.util;

import android.content.DialogInterface;

class StopOnCancelListener implements android.content.DialogInterface.OnCancelListener {
		
		final AppUpdater updater;
		
		StopOnCancelListener(AppUpdater _updater){
			
			updater = _updater;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();
			updater.cancelled=true;
		}

}
