/*
 * Runnable that asks the system InputMethodManager to show the soft keyboard, with no flags, for
 * the input field of the widget held by the owning PopupShowListener.
 */
package com.al.social.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	
	final PopupShowListener owner;
	
	ShowKeyboardTask(PopupShowListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputMethodManager m = (InputMethodManager) owner.widget.input
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		m.showSoftInput(owner.widget.input, 0);
	}
	
}
