/*
 * Callback handed four int edges: left, top, right and bottom.
 */
package com.al.social.widget;

public interface BoundsListener {
	public void onBoundsChanged(int left, int top, int right, int bottom);
}
