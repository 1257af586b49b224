/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): the label axis. */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
	private XAxisPosition position = XAxisPosition.TOP;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}
}
