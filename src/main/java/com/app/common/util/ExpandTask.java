/*
 * Grows the content view by 12 pixels per step until it reaches the target height, then clamps to
 * it; from 0 toward 30 it applies 0, 12, 24, then 30.
 */
package com.app.common.util;

/**
 * 展开任务
 * 
 */

class ExpandTask implements Runnable {
	final ExpandToggle owner;

	ExpandTask(ExpandToggle _owner) {
		owner = _owner;

	}

	@Override
	public void run() {
		if (owner.layoutParams.height < owner.targetHeight) {
			owner.contentView.setLayoutParams(owner.layoutParams);
			owner.layoutParams.height += 12;
			ExpandToggle.handler.postDelayed(owner.expandTask, 1);
		} else {
			owner.layoutParams.height = owner.targetHeight;
			owner.contentView.setLayoutParams(owner.layoutParams);
		}
	}
}
