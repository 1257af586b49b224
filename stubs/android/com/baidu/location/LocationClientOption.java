/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): the options of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Below 1000 ms the client locates once per start(), as the SDK does. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
