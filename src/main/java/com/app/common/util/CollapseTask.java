/*
 * Shrinks the toggle's content view by 12 pixels per step, reposting itself through the shared
 * handler until the height reaches zero.
 */
package com.app.common.util;

class CollapseTask implements Runnable {

	final ExpandToggle owner;

	CollapseTask(ExpandToggle _owner) {

		owner = _owner;
	}

	@Override
	public void run() {
		if (owner.layoutParams.height > 0) {
			owner.contentView.setLayoutParams(owner.layoutParams);
			owner.layoutParams.height -= 12;

			// Reposts only while height and previousHeight stay 12 apart; from 30 it applies 30,
			// 18, 6, then clamps to 0.
			if (owner.previousHeight - owner.layoutParams.height == 12) {
				owner.previousHeight -= 12;
				ExpandToggle.handler.postDelayed(owner.collapseTask, 1);
			}
		} else {
			owner.layoutParams.height = 0;
			owner.contentView.setLayoutParams(owner.layoutParams);
		}
	}

}
