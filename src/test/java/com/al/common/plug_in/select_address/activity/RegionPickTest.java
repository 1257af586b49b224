/*
 * Walks the region picker's screens: provinces, then cities, then areas, each started for a result
 * by the screen before. Robolectric records a started activity without running it. follow()
 * therefore opens it, and back() hands a finished screen's result to its caller by hand. The deep
 * extra sets how far the walk goes, and rows are found and clicked through the provicelist id on
 * every screen.
 */
package com.al.common.plug_in.select_address.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.al.common.entity.AddressFactory;
import com.app.AppTestBase;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PI-1: picking province, city and area; the municipalities' shortcut; an empty list. */
public class RegionPickTest extends AppTestBase {

	@Test
	public void picksProvinceCityAndArea() throws Exception {
		Globle_SelectAddressActivity provinces = openPicker(2);
		click(provinces, "河南");
		// Peeked, so it is left for follow(); the request is kept to pair with the result in
		// back().
		Intent toCity = shadowOf(provinces).peekNextStartedActivityForResult().intent;
		final Globle_SelectCityActivity cities = (Globle_SelectCityActivity) follow(provinces);
		waitForRows(cities, 2);
		click(cities, "郑州");
		Intent toArea = shadowOf(cities).peekNextStartedActivityForResult().intent;
		final Globle_SelectAreaActivity areas = (Globle_SelectAreaActivity) follow(cities);
		waitForRows(areas, 1);
		click(areas, "金水区");

		// The area screen's result goes to the city screen, whose own result then goes to the
		// province screen. That last result carries all three levels.
		Intent result = back(areas, cities, toArea);
		result = back(cities, provinces, toCity);
		assertEquals(1, shadowOf(provinces).getResultCode());
		// The extras use the spellings proviceid and provice.
		assertEquals(16, result.getIntExtra("proviceid", 0));
		assertEquals("河南", result.getStringExtra("provice"));
		assertEquals(401, result.getIntExtra("cityid", 0));
		assertEquals("郑州", result.getStringExtra("city"));
		assertEquals(40101, result.getIntExtra("areaid", 0));
		assertEquals("金水区", result.getStringExtra("area"));
	}

	@Test
	public void municipalitiesSkipTheCityListAndAnEmptyListSaysSo() throws Exception {
		// deep 1: 北京 (id 1) answers at once with its fixed city id 35.
		Globle_SelectAddressActivity provinces = openPicker(1);
		click(provinces, "北京");
		assertEquals(1, shadowOf(provinces).getResultCode());
		assertEquals(35, shadowOf(provinces).getResultIntent().getIntExtra("cityid", 0));
		// The municipality's city name comes back empty.
		assertEquals("", shadowOf(provinces).getResultIntent().getStringExtra("city"));

		// deep 2: 上海 goes straight to the areas of city 36, which has none.
		provinces = openPicker(2);
		click(provinces, "上海");
		Intent toArea = shadowOf(provinces).peekNextStartedActivityForResult().intent;
		assertEquals(36, toArea.getIntExtra("addressid", 0));
		follow(provinces);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "地址列表获取失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private Globle_SelectAddressActivity openPicker(int deep) {
		startApp();
		// The provinces come from the local table, filled from the server the first time.
		AddressFactory.getInstance().getAddressList(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Globle_SelectAddressActivity.class);
		intent.putExtra("deep", deep);
		return open(Globle_SelectAddressActivity.class, intent);
	}

	/** The result a finished picker screen set, handed to the screen that started it. */
	private static Intent back(Activity done, Activity caller, Intent request) {
		// The screen must have finished before its result is read.
		assertEquals(true, done.isFinishing());
		Intent data = shadowOf(done).getResultIntent();
		// receiveResult calls the caller's onActivityResult with the finished screen's code and
		// data; the caller then sets its own result, which is returned.
		shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), data);
		return shadowOf(caller).getResultIntent();
	}

	private void waitForRows(final Activity screen, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) screen.findViewById(R.id.provicelist);
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	private static void click(Activity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.provicelist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a fresh row with no recycled view and clicks it directly, so the row's own
			// click handler runs.
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				row.performClick();
				return;
			}
		}
		// The test fails when no row has that name.
		throw new AssertionError("no row " + name);
	}
}
