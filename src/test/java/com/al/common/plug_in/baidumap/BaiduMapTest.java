/*
 * Exercises the Baidu map screens. Rows seeded in the "locations" table become markers, taps at
 * pixel positions on the map view open info windows whose text is read back, and the share screen
 * returns the map centre as a result. signIn creates a user with cellphone 13900000001 and puts
 * its identity and UserInfo into GoobleService.session before any screen opens. location() stores
 * a business address. tap() sends a down/up pair.
 */
package com.al.common.plug_in.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PI-6..PI-9: the Baidu map screens on the map, location and geocoder stand-ins (device at app.location). */
public class BaiduMapTest extends AppTestBase {
	/**
	 * The device position: the share test expects it as the map centre, and the nearby test places
	 * the signed-in company exactly there.
	 */
	private static final double LAT = 34.757975, LNG = 113.665412;

	@Test
	public void companyAddressesMapShowsTheAddressOnTap() throws Exception {
		startApp();
		int c = signIn("郑州铝业");
		location(c, 34.775838, 113.686037, "文化路1号");
		BaiduMapManageAddressActivity map = addressMap(c, "郑州铝业");
		// The first address is the map's centre; its marker's title ends with the company's phone.
		tap(map.mapView, map.mapView.getWidth() / 2f, map.mapView.getHeight() / 2f);
		assertEquals("郑州铝业", text(map.mapView, R.id.companyname));
		// The address text joins province, city, area and name: 河南 + 郑州 + 金水区 + 文化路1号.
		assertEquals("河南郑州金水区文化路1号", text(map.mapView, R.id.thisname));
		// Reads BaiduMap's private markers list by reflection to reach the first marker's title.
		java.lang.reflect.Field markers = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("markers");
		markers.setAccessible(true);
		assertTrue(((java.util.List<com.baidu.mapapi.map.Marker>) markers.get(map.baiduMap)).get(0).getTitle().endsWith("\n13900000001"));

		// A company without addresses says so.
		addressMap(backend.store.insert("users", "userid", new JSONObject().fluentPut("username", "wdz01").fluentPut("companyName", "无址铝业")), "无址铝业");
		assertEquals("该商家暂未标注经营地址!", ShadowToast.getTextOfLatestToast());
	}

	/** PI-6 as the company info's contacts page (CC-6) opens it, for this company's centre. */
	private BaiduMapManageAddressActivity addressMap(int company, final String name) throws Exception {
		// CompanyInfoActivity is opened with no extras, so the company centre must first have
		// loaded this company. The wait polls the static companyName until it equals name.
		open(CompanyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompanyCenterActivity.class).putExtra("rootId", String.valueOf(company)));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return name.equals(CompanyCenterActivity.companyName);
			}
		});
		com.al.index.usercenter.CompanyInfoActivity info = open(com.al.index.usercenter.CompanyInfoActivity.class, null);
		final android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) info.findViewById(R.id.com_info);
		// Page 2 of the info pager holds the lookmap button. The wait below lasts until that
		// page's view exists and has its click listener.
		pages.setCurrentItem(2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.findViewById(R.id.lookmap) != null && pages.findViewById(R.id.lookmap).hasOnClickListeners();
			}
		});
		pages.findViewById(R.id.lookmap).performClick();
		BaiduMapManageAddressActivity map = (BaiduMapManageAddressActivity) follow(info);
		// Runs the main looper's pending work so the map is ready before the caller taps it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return map;
	}

	@Test
	public void myLocationsThenNearbyCompanies() throws Exception {
		startApp();
		int me = signIn("郑州铝业");
		int other = backend.store.insert("users", "userid", new JSONObject().fluentPut("username", "gongyi01").fluentPut("companyName", "巩义铝板厂").fluentPut("cellphone", "13900000002"));
		location(me, LAT, LNG, "文化路1号");
		// 0.05 degrees north and east, about 7 km away, inside the 100 km search.
		location(other, LAT + 0.05, LNG + 0.05, "新华路8号");
		// Five degrees of latitude, about 555 km, lies outside the search, so the nearby search
		// expects two rows rather than three.
		location(other, LAT + 5, LNG, "很远的路");

		final Map_baidu_main map = open(Map_baidu_main.class, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// PI-7: my location, then its info window opens the company centre.
		map.findViewById(R.id.mylocation).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.myJson != null;
			}
		});
		tap(map.mapView, map.mapView.getWidth() / 2f, map.mapView.getHeight() / 2f);
		assertEquals("郑州铝业", text(map.mapView, R.id.companyname));
		((View) map.mapView.findViewById(R.id.companyname).getParent()).performClick();
		Intent centre = shadowOf(map).getNextStartedActivity();
		assertEquals(CompanyCenterActivity.class.getName(), centre.getComponent().getClassName());
		assertEquals(String.valueOf(me), centre.getStringExtra("rootId"));

		// PI-8: nearby companies within about 100 km.
		map.findViewById(R.id.aroundlocation).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.aroundJson != null;
			}
		});
		assertEquals(2, map.aroundJson.length());
		// Pixels per degree at zoom 10 with 256-pixel tiles: 256 × 1024 / 360 ≈ 728, so 0.05
		// degrees is about 36 px.
		double ppd = 256 * Math.pow(2, 10) / 360;
		// East is +x and north is −y, so the tap lands near the marker of the address at
		// +0.05/+0.05.
		tap(map.mapView, (float) (map.mapView.getWidth() / 2f + 0.05 * ppd), (float) (map.mapView.getHeight() / 2f - 0.05 * ppd));
		assertEquals("巩义铝板厂", text(map.mapView, R.id.companyname));
	}

	@Test
	public void nothingNearbySaysSo() throws Exception {
		startApp();
		// No locations rows are seeded, so the 100 km search finds nothing.
		signIn("孤单铝业");
		final Map_baidu_main map = open(Map_baidu_main.class, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		map.findViewById(R.id.aroundlocation).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "周围100公里范围内未搜索到结果！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void sharesTheMapCentresAddress() throws Exception {
		startApp();
		final Map_baidu_IM_Msg share = open(Map_baidu_IM_Msg.class, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LAT, share.centerLatLng.latitude, 1e-9);
		clickText(share.getWindow().getDecorView(), "发送");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return share.isFinishing();
			}
		});
		Intent result = shadowOf(share).getResultIntent();
		assertEquals(1, shadowOf(share).getResultCode());
		assertEquals(LAT, result.getDoubleExtra("lat", 0), 1e-9);
		assertEquals(LNG, result.getDoubleExtra("lng", 0), 1e-9);
		// des is province, city and area followed by 附近.
		assertEquals("河南郑州金水区附近", result.getStringExtra("des"));
	}

	private int signIn(String company) {
		// The nanoTime suffix, always below 100000, keeps usernames apart between calls.
		String name = "map" + System.nanoTime() % 100000;
		int id = backend.store.insert("users", "userid", new JSONObject().fluentPut("username", name).fluentPut("companyName", company).fluentPut("cellphone", "13900000001"));
		GoobleService.session.setIdentity(backend.store.signIn(id));
		UserInfo info = new UserInfo();
		info.setUserId(id);
		info.setRootId(id);
		info.setAccount(name);
		info.setName(name);
		GoobleService.session.setUserInfo(info);
		return id;
	}

	/** A business address as MC-20 stores it. */
	private static void location(int userid, double lat, double lng, String name) {
		// Coordinates are stored as strings, and province, city and area are fixed, so every
		// address text starts with 河南郑州金水区.
		backend.store.insert("locations", "id", new JSONObject().fluentPut("userid", userid).fluentPut("latitude", String.valueOf(lat))
				.fluentPut("longitude", String.valueOf(lng)).fluentPut("province", "河南").fluentPut("city", "郑州")
				.fluentPut("area", "金水区").fluentPut("name", name));
	}

	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// An up event 50 ms after the down event, at the same point, makes a short tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(View root, int id) {
		TextView v = (TextView) root.findViewById(id);
		// Fails with "no info window" when no view with that id is under root.
		assertTrue("no info window", v != null);
		return v.getText().toString();
	}

	private static void clickText(View root, String text) {
		// Depth-first: a match is clicked and only its own call returns, so the search of its
		// siblings in the parent goes on.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
			return;
		}
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
				clickText(((android.view.ViewGroup) root).getChildAt(i), text);
	}
}
