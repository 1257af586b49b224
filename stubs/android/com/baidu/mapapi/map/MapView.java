/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): draws its BaiduMap on a plain
 * background (markers as their icons, the device position as a blue dot, the info window's view above its point,
 * in a flat projection of 256·2^zoom pixels per 360°); a tap reaches the marker or map listeners, a drag moves the
 * centre and reports the status change.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private InfoWindow infoWindow;
	private View infoView;
	private float lastX, lastY, downX, downY;
	private boolean dragging;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.status.zoom) / 360;
	}

	float touchRadius() {
		return 24 * getResources().getDisplayMetrics().density;
	}

	float[] toScreen(LatLng p) {
		double ppd = pixelsPerDegree();
		return new float[] { (float) (getWidth() / 2 + (p.longitude - map.status.target.longitude) * ppd),
				(float) (getHeight() / 2 - (p.latitude - map.status.target.latitude) * ppd) };
	}

	LatLng fromScreen(float x, float y) {
		double ppd = pixelsPerDegree();
		return new LatLng(map.status.target.latitude - (y - getHeight() / 2) / ppd,
				map.status.target.longitude + (x - getWidth() / 2) / ppd);
	}

	void showInfoWindow(InfoWindow window) {
		if (infoView != null)
			removeView(infoView);
		infoWindow = window;
		infoView = window == null ? null : window.bitmap.view;
		if (infoView != null) {
			if (window.listener != null)
				infoView.setOnClickListener(new InfoWindowClick(window.listener));
			addView(infoView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (infoView != null) {
			float[] p = toScreen(infoWindow.position);
			int x = (int) p[0] - infoView.getMeasuredWidth() / 2;
			int y = (int) p[1] + infoWindow.yOffset - infoView.getMeasuredHeight();
			infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
		}
	}

	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(232, 228, 218));
		for (Marker m : map.markers) {
			float[] p = toScreen(m.getPosition());
			Drawable d = m.icon.resourceId != 0 ? getResources().getDrawable(m.icon.resourceId) : null;
			if (d != null) {
				int w = (int) touchRadius();
				d.setBounds((int) p[0] - w / 2, (int) p[1] - w, (int) p[0] + w / 2, (int) p[1]);
				d.draw(canvas);
			}
		}
		if (map.myLocationEnabled && map.myLocationData != null) {
			float[] p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p[0], p[1], touchRadius() / 3, paint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < touchRadius() / 3)
				return true;
			if (!dragging)
				map.statusChangeStart();
			dragging = true;
			LatLng target = fromScreen(getWidth() / 2 - (event.getX() - lastX), getHeight() / 2 - (event.getY() - lastY));
			lastX = event.getX();
			lastY = event.getY();
			map.moveTo(new MapStatus(target, map.status.zoom));
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging)
				map.statusChangeFinish();
			else
				map.tap(event.getX(), event.getY());
			return true;
		default:
			return true;
		}
	}

	private static final class InfoWindowClick implements View.OnClickListener {
		private final InfoWindow.OnInfoWindowClickListener listener;

		InfoWindowClick(InfoWindow.OnInfoWindowClickListener listener) {
			this.listener = listener;
		}

		public void onClick(View v) {
			listener.onInfoWindowClick();
		}
	}
}
