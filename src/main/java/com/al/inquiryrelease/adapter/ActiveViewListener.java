/*
 * Callback receiving the row view an adapter draws at its active position.
 */
package com.al.inquiryrelease.adapter;

import android.view.View;

public interface ActiveViewListener {
	void onActiveViewChanged(View v);
}
