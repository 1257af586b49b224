/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): the map a MapView shows: its status
 * (centre, zoom), markers, the device position and an info window; taps and drags on the view reach the listeners.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView view;
	MapStatus status = new MapStatus.Builder().build();
	final List<Marker> markers = new ArrayList<Marker>();
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		redraw();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		redraw();
	}

	public void setMapStatus(MapStatusUpdate update) {
		statusChangeStart();
		moveTo(update.applyTo(status));
		statusChangeFinish();
	}

	/** The stand-in does not animate: the change applies at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.build(this);
		markers.add(marker);
		redraw();
		return marker;
	}

	public void clear() {
		markers.clear();
		view.showInfoWindow(null);
		redraw();
	}

	public void showInfoWindow(InfoWindow window) {
		view.showInfoWindow(window);
	}

	public void hideInfoWindow() {
		view.showInfoWindow(null);
	}

	void redraw() {
		view.invalidate();
	}

	void statusChangeStart() {
		if (statusChangeListener != null)
			statusChangeListener.onMapStatusChangeStart(status);
	}

	void moveTo(MapStatus newStatus) {
		status = newStatus;
		view.requestLayout();
		redraw();
		if (statusChangeListener != null)
			statusChangeListener.onMapStatusChange(status);
	}

	void statusChangeFinish() {
		if (statusChangeListener != null)
			statusChangeListener.onMapStatusChangeFinish(status);
	}

	/** A tap: the topmost marker within reach of it, else the map at that point. */
	void tap(float x, float y) {
		Marker hit = null;
		for (Marker m : markers) {
			float[] p = view.toScreen(m.getPosition());
			if (Math.hypot(p[0] - x, p[1] - y) <= view.touchRadius() && (hit == null || m.zIndex >= hit.zIndex))
				hit = m;
		}
		if (hit != null && markerClickListener != null)
			markerClickListener.onMarkerClick(hit);
		else if (hit == null && mapClickListener != null)
			mapClickListener.onMapClick(view.fromScreen(x, y));
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}
}
