/*
 * Records each check or uncheck in the dialog into the flag array it shares with
 * AttentionConfirmListener, so the confirm step sees the last state of every item.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

class AttentionMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private final boolean[] kinds;

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Writes into the array shared with AttentionConfirmListener; which indexes pageTitles.
		this.kinds[which] = isChecked;
	}

	AttentionMultiChoiceListener(AttentionClickListener outer, boolean[] kinds) {
		this.outer = outer;
		this.kinds = kinds;
	}

	final AttentionClickListener outer;
}
