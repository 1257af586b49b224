/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): what an overlay is made from. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Marker build(BaiduMap map);
}
