/*
 * Callback for a toggled state; SearchHeadClickListener passes the value held before its toggle.
 */
package com.al.social.friendlist;

public interface StateListener {
	void onStateChanged(boolean revert);
}
