/*
 * Handles the version check reply: when the server's version id is higher than the current one, it
 * stores the URL and description and shows the update prompt.
 */
package com.app.common.util;

import android.os.Handler;
import android.os.Message;

import com.al.common.entity.CodeLabel;

class VersionCheckHandler extends Handler {
	private final boolean forced;
	final AppUpdater updater;

	VersionCheckHandler(AppUpdater _updater, boolean manualClick) {

		updater = _updater;

		forced = manualClick;
	}

	@Override
	public void handleMessage(Message msg) {

		// A check dialog that exists but is no longer showing means the user closed it, so the
		// reply is dropped.
		if (updater.checkDialog == null || updater.checkDialog.isShowing()) {

			if (forced && updater.checkDialog != null) {

				updater.checkDialog.dismiss();
				updater.checkDialog = null;
			}

			if (msg.what == 1) {
				updater.versionInfo = (CodeLabel) msg.obj;

				if (updater.versionInfo != null) {

					if (updater.currentVersion < updater.versionInfo.getId()) {

						updater.url = updater.versionInfo.getCode();
						updater.description = updater.versionInfo
								.getDescription();
						updater.showUpdateDialog();

					} else {

						// Only a manual check reports up-to-date (0) or failure (1); automatic
						// checks stay silent.
						if (forced)
							updater.showResult(0);
					}
				}
			} else if (forced) {
				updater.showResult(1);
			}
		}
	}

}
