package com.al.index.myfootprint;

class RemoveItemRunnable implements Runnable {
	final MyAttentionCompanyActivity activity;

	RemoveItemRunnable(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Removes the row whose popup was last opened, by selectedPosition.
	 */
	public void run() {
		activity.items.remove(activity.selectedPosition);
		activity.adapter.notifyDataSetChanged();
	}
}
