package com.al.index.myfootprint;

import java.util.Iterator;
import java.util.Map;

class RemoveItemRunnable implements Runnable {
	final MyAttentionCompanyActivity activity;
	private final String rootId;

	RemoveItemRunnable(MyAttentionCompanyActivity activity, String rootId) {
		this.activity = activity;
		this.rootId = rootId;
	}

	/**
	 * Removes the row of the company that was unfollowed, found by its rootId.
	 */
	public void run() {
		for (Iterator iterator = activity.items.iterator(); iterator.hasNext();) {
			if (rootId.equals(((Map) iterator.next()).get("rootId"))) {
				iterator.remove();
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
