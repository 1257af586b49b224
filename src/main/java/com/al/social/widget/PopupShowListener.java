package com.al.social.widget;

/**
 * Run on its own thread when a search widget is built: waits for the popup to show, then opens
 * the soft keyboard on its input.
 */
class PopupShowListener implements Runnable {
	final SearchWidget widget;

	PopupShowListener(SearchWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		widget.input.post(new ShowKeyboardTask(this));
	}
}
