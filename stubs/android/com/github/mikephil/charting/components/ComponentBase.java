/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): what the axes and the legend share. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
	protected boolean enabled = true;
	protected int textColor = Color.BLACK;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}
}
