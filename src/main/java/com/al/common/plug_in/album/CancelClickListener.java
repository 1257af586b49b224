/*
 * Closes the album dialog when its cancel button is pressed, without calling the selection
 * listener.
 */
package com.al.common.plug_in.album;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AlbumLoadTask task;

	CancelClickListener(AlbumLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
