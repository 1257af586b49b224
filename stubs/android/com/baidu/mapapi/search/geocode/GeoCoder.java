/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search, not served by any registry): the geocoding
 * service. It asks the backend stand-in's region table (routes baidu_geocoder/geocode and baidu_geocoder/reverse
 * under AppConfig.baseUrl) on a worker thread and answers the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.al.common.entity.AppConfig;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		new Lookup(this, "geocode?city=" + encode(option.city) + "&address=" + encode(option.address), false).start();
		// Always true here, before the lookup has even run; in the Baidu SDK the result tells
		// whether the search could be issued.
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		new Lookup(this, "reverse?lat=" + option.location.latitude + "&lng=" + option.location.longitude, true).start();
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Makes the result from the service's answer {status: 0 found / 1 not found, lat, lng, address, province, city, district}. */
	void deliver(JSONObject answer, boolean reverse) {
		SearchResult.ERRORNO error = answer == null ? SearchResult.ERRORNO.NETWORK_ERROR
				: answer.optInt("status", 1) == 0 ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
		LatLng location = error == SearchResult.ERRORNO.NO_ERROR
				? new LatLng(answer.optDouble("lat"), answer.optDouble("lng")) : null;
		if (reverse) {
			ReverseGeoCodeResult r = new ReverseGeoCodeResult();
			r.error = error;
			if (location != null) {
				r.address = answer.optString("address");
				r.detail.province = answer.optString("province");
				r.detail.city = answer.optString("city");
				r.detail.district = answer.optString("district");
			}
			handler.post(new Answer(this, null, r));
		} else {
			GeoCodeResult r = new GeoCodeResult();
			r.error = error;
			r.location = location;
			handler.post(new Answer(this, r, null));
		}
	}

	private static final class Lookup extends Thread {
		private final GeoCoder coder;
		private final String query;
		private final boolean reverse;

		Lookup(GeoCoder coder, String query, boolean reverse) {
			this.coder = coder;
			this.query = query;
			this.reverse = reverse;
		}

		public void run() {
			JSONObject answer = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.baseUrl + "baidu_geocoder/" + query).openConnection();
				InputStream in = c.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				in.close();
				answer = new JSONObject(out.toString("UTF-8"));
			} catch (Exception e) {
				answer = null;
			}
			coder.deliver(answer, reverse);
		}
	}

	private static final class Answer implements Runnable {
		private final GeoCoder coder;
		private final GeoCodeResult geo;
		private final ReverseGeoCodeResult reverse;

		Answer(GeoCoder coder, GeoCodeResult geo, ReverseGeoCodeResult reverse) {
			this.coder = coder;
			this.geo = geo;
			this.reverse = reverse;
		}

		public void run() {
			if (coder.listener == null)
				return;
			if (geo != null)
				coder.listener.onGetGeoCodeResult(geo);
			else
				coder.listener.onGetReverseGeoCodeResult(reverse);
		}
	}
}
