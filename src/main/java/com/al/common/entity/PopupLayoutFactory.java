/*
 * Builds window layout parameters for a small overlay that wraps its content and sits 10 pixels
 * above the bottom edge.
 */
package com.al.common.entity;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public final class PopupLayoutFactory {

	public static WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.format = PixelFormat.RGBA_8888;
		// These flags make the window take no touches and no focus, so input passes to the windows
		// beneath it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.BOTTOM;
		params.x = 0;
		params.y = 10;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}
}
