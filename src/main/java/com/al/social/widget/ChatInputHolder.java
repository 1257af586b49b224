package com.al.social.widget;

/**
 * Run on its own thread when a search popup is built: waits for the popup to show, then opens
 * the soft keyboard on its input.
 */
class ChatInputHolder implements Runnable {
	final SearchPopup panel;

	ChatInputHolder(SearchPopup panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		panel.searchEditText.post(new SoftInputShowRunnable(this));
	}
}
