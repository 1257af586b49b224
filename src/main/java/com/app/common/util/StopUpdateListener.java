/*
 * Button handler that closes the dialog and sets the cancelled flag, which ends the download loop
 * after its current chunk.
 */
package com.app.common.util;

import android.content.DialogInterface;

class StopUpdateListener implements android.content.DialogInterface.OnClickListener {
		
		final AppUpdater updater;
		
		StopUpdateListener(AppUpdater _updater)
		{
			updater = _updater;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			updater.cancelled=true;
		}
	
}
