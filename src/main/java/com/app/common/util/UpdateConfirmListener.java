/*
 * Confirm button of the update prompt: closes it, then starts the download through the updater.
 */
package com.app.common.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;
		
		UpdateConfirmListener(AppUpdater _updater)
		{
			updater = _updater;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			updater.startDownload();

		}

}
