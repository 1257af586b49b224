/*
 * Negative-button handler for the capacity text dialog; it does nothing, so cancelling leaves the
 * row and the page cache unchanged.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;

class CapacityDialogCancelListener implements DialogInterface.OnClickListener {
	final CapacitySearchTermsItemClickListener parent;

	CapacityDialogCancelListener(
			final CapacitySearchTermsItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}
}
