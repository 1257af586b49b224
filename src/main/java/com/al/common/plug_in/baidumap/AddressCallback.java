/*
 * Receives a geocoding result; null means the lookup failed.
 */
package com.al.common.plug_in.baidumap;

import com.al.common.entity.MapLocation;

public abstract interface AddressCallback
{
  public abstract void onAddressResult(MapLocation location);
}
