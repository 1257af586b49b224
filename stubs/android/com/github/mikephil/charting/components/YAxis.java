/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): a value axis. */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
	private boolean drawGridLines = true;

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}
}
