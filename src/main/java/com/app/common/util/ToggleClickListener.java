/*
 * Chooses collapse when the content is at or above its target height and expand otherwise,
 * recording 1 or 2 under "showorhide" and starting the matching arrow rotation.
 */
package com.app.common.util;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final ExpandToggle owner;

	ToggleClickListener(ExpandToggle _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.layoutParams.height >= owner.targetHeight) {
			owner.statusMap.put("showorhide", 1);
			// Baseline for the collapse task's 12-pixel lockstep check.
			owner.previousHeight = owner.layoutParams.height;
			ExpandToggle.handler.post(owner.collapseTask);
			// Clearing first replaces any arrow rotation still running.
			owner.arrowView.clearAnimation();
			owner.arrowView.startAnimation(owner.collapseAnim);
		
		} else {
			owner.statusMap.put("showorhide", 2);
			ExpandToggle.handler.post(owner.expandTask);
			owner.arrowView.clearAnimation();
			owner.arrowView.startAnimation(owner.expandAnim);
		}
	}
}
