/*
 * When the popup is dismissed, this clicks the anchor view, empties the owner's input and removes
 * the owner from the service's message notifier so it stops observing.
 */
package com.al.social.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.app.GoobleService;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	final SearchWidget owner;

	PopupDismissListener2(SearchWidget owner, View anchorView) {
		this.owner = owner;
		this.anchorView = anchorView;
	}

	private final View anchorView;

	@Override
	public void onDismiss() {
		anchorView.performClick();
		owner.input.setText("");
		GoobleService.messageNotifier.deleteObserver(owner);
	}
}
