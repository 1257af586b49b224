/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): a point of interest on the base map (the stand-in's plain map has none). */
package com.baidu.mapapi.map;

public final class MapPoi {
}
