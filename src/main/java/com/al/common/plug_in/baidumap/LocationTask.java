/*
 * Background request for company map locations, driven by two strings: params[0] goes to
 * HttpRequestTask and params[1] names the action, "getlocation" or "getaroundlocation".
 * doInBackground stores the returned JSON list on the owning Map_baidu_main and reduces the
 * outcome to an integer status. onPostExecute then either shows a toast for that status or clears
 * the owner's map and draws one marker per row, yellow for getlocation and red for
 * getaroundlocation, before recentring on owner.defaultLatLng.
 */
package com.al.common.plug_in.baidumap;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.app.common.util.BaseAsyncTask;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LocationTask extends BaseAsyncTask {
	private Context context;
	final Map_baidu_main owner;
	public LocationTask(Map_baidu_main owner,Context context) {
		super(context,owner);
		this.owner = owner;
		this.context=context;
	}

	private void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Status codes: -100 no current position, 0 or -1 an isok of 0 or any other value, 1 and 3
		// rows found and 2 and 4 none for the two actions, 100 no response, 200 unparseable JSON.
		int status = 0;
		Map<String, String> parameterMap = new HashMap<String, String>();
		if (params[1].equals("getaroundlocation")) {
			double latitude = owner.defaultLatLng.latitude;
			double longitude = owner.defaultLatLng.longitude;
			// A coordinate of exactly 0.0 is taken as no known position, so the around search
			// stops with -100 before any request.
			if ((latitude == 0.0D) || (longitude == 0.0D)) {
				return Integer.valueOf(-100);
			}
			// Bounding box of about 100 km around the current position
			double ratio = Math.cos(latitude * 3.141592653589793D / 180.0D);
			// 0.9009 degrees of latitude times about 111 km per degree is about 100 km. The
			// longitude half-width is divided by cos(latitude), e.g. at 30° it is 0.9009 / 0.866 ≈
			// 1.040 degrees.
			double range = 0.9009D;
			// Latitude bounds use the fixed half-width; e.g. at latitude 30.0 they are 29.0991 to
			// 30.9009.
			double minX = latitude - range * 1.0D;
			double maxX = latitude + range * 1.0D;
			// Dividing by ratio widens the longitude span as meridians converge; near the poles
			// ratio approaches 0 and the span grows very large.
			double minY = longitude - range / ratio;
			double maxY = longitude + range / ratio;
			parameterMap.put("minlatitude", new StringBuilder(String.valueOf(minX)).toString());
			parameterMap.put("maxlatitude", new StringBuilder(String.valueOf(maxX)).toString());
			parameterMap.put("minlongitude", new StringBuilder(String.valueOf(minY)).toString());
			parameterMap.put("maxlongitude", new StringBuilder(String.valueOf(maxY)).toString());
		}
		// Only the around action fills parameterMap; getlocation sends it empty.
		HttpRequestTask task = new HttpRequestTask(params[0], 2, parameterMap, "jany", 1);

		try {
			JSONObject result = task.request();
			if (result != null) {
				int isok = result.getInt("isok");
				if (isok == 1) {
					if (params[1].equals("getlocation")) {
						// Rows are kept on the owner so onPostExecute, which runs later on the UI
						// thread, can read them.
						owner.myJson = result.getJSONArray("list");
						if ((owner.myJson != null) && (owner.myJson.length() > 0))
							status = 1;
						else
							status = 2;
					} else if (params[1].equals("getaroundlocation")) {
						owner.aroundJson = result.getJSONArray("list");
						if ((owner.aroundJson != null) && (owner.aroundJson.length() > 0))
							status = 3;
						else
							status = 4;
					}
				} else if (isok == 0)
					status = 0;
				else
					status = -1;
			} else {
				status = 100;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			status = 200;
		}
		return Integer.valueOf(status);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// -100 is tested on its own; the chain below then matches none of its branches, so only
		// one toast appears.
		if (result.intValue() == -100)
			showToast("获取当前位置失败！");
		if (result.intValue() == -1)
			showToast("服务器出错！");
		else if (result.intValue() == 0)
			showToast("添加位置失败，每个公司最多添加10个公司位置");
		else {
			int i;
			if (result.intValue() == 1) {
				// Existing overlays are removed first, so markers from an earlier run do not
				// remain.
				owner.baiduMap.clear();
				List<Map<String, Object>> locations;
				try { locations = JsonUtils.toList(owner.myJson); } catch (JSONException e) { showToast("信息解析错误！"); return; }
				for (i = 0; i < locations.size(); ++i) {
					Map<String, Object> location = locations.get(i);
					// Each row must hold latitude and longitude as numeric strings; a missing or
					// non-numeric value makes parseDouble throw.
					LatLng latLng = new LatLng(Double.parseDouble((String) location.get("latitude")), Double.parseDouble((String) location.get("longitude")));
					Bundle bundle = new Bundle();
					bundle.putString("companyname", (String)location.get("companyname"));
					bundle.putString("name", (String)location.get("name"));
					bundle.putString("telephone", (String)location.get("telephone"));
					// The row's rootuserid is stored under the key rootId; the marker title joins
					// company name, name and telephone with newlines.
					bundle.putString("rootId", (String)location.get("rootuserid"));
					owner.baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(owner.yellowMarker).zIndex(9).draggable(false).extraInfo(bundle).title((String)location.get("companyname") + "\n" + (String)location.get("name") + "\n" + (String)location.get("telephone")));
				}
				owner.moveCamera(owner.defaultLatLng, 10.0F);
			} else if (result.intValue() == 2)
				showToast("您的公司尚未设置位置！");
			else if (result.intValue() == 3) {
				owner.baiduMap.clear();
				// The parsed rows are also kept on owner.poiList, whereas the getlocation rows
				// stay in a local list.
				try { owner.poiList = JsonUtils.toList(owner.aroundJson); } catch (JSONException e) { showToast("信息解析错误！"); return; }
				for (i = 0; i < owner.poiList.size(); ++i) {
					Map<String, Object> location = (Map<String, Object>) owner.poiList.get(i);
					LatLng latLng = new LatLng(Double.parseDouble((String) location.get("latitude")), Double.parseDouble((String) location.get("longitude")));
					Bundle bundle = new Bundle();
					bundle.putString("companyname", (String) location.get("companyname"));
					bundle.putString("name", (String) location.get("name"));
					bundle.putString("telephone", (String) location.get("telephone"));
					bundle.putString("rootId", (String) location.get("rootuserid"));
					owner.baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(owner.redMarker).zIndex(9).draggable(false).extraInfo(bundle).title((String) location.get("companyname") + "\n" + (String) location.get("name") + "\n" + (String) location.get("telephone")));
				}
				owner.moveCamera(owner.defaultLatLng, 10.0F);
			} else if (result.intValue() == 4)
				showToast("周围100公里范围内未搜索到结果！");
			else if (result.intValue() == 200)
				showToast("信息解析错误！");
			else if (result.intValue() == 100)
				showToast("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
	}

}
