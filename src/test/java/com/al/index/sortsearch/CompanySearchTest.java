/*
 * Robolectric tests for the manufacturer list and the company map, seeded with companies through
 * company(...). The list test narrows results first by 经营模式 from a popup and then by a province
 * returned from the region picker, then checks the hand-over to CompanyCenterActivity by rootId.
 * The map test drives a marker click and the route button, registering a map app with the shadow
 * package manager to see the route handed over.
 */
package com.al.index.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.SearchTestSupport;
import com.app.R;
import com.baidu.mapapi.map.Marker;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Manufacturer search, its map and the route hand-over (SRCH-5 to SRCH-7, NAV-1). */
public class CompanySearchTest extends SearchTestSupport {

	/** SRCH-5, SRCH-6: companies selling the category are listed; a 经营模式 and a province from the region picker narrow them; a row opens the company. */
	@Test
	public void listsManufacturersNarrowsByRegionAndOpensOne() throws Exception {
		String w = unique("铝材");
		company("郑州" + w, "1", "13", "河南");
		int gd = company("广东" + w, "2", "13,15", "广东");
		// A third company whose name is empty but whose username is the keyword; the list showing
		// two rows, not three, shows the search goes by company name.
		backend.store.find("users", "userid", company("", "1", "13", "河南")).put("username", w);
		Intent i = intent(CompanyListActivity.class);
		i.putExtra("info", w);
		CompanyListActivity a = open(CompanyListActivity.class, i);
		ListView list = (ListView) a.findViewById(R.id.resultlist);
		waitForRows(list, 2);
		// Item 1 of the mode popup keeps only producers and item 0 all modes again: with two
		// matching companies that is one row, then two.
		a.modeText.performClick();
		((ListView) a.popupWindow.getContentView().findViewById(R.id.spinnerlist)).performItemClick(null, 1, 1);
		waitForRows(list, 1);
		assertEquals("经营模式：生产商", text(listRow(list, 0), R.id.c_model));
		a.modeText.performClick();
		((ListView) a.popupWindow.getContentView().findViewById(R.id.spinnerlist)).performItemClick(null, 0, 0);
		waitForRows(list, 2);

		// Tab 2 opens the region picker for a result; the test answers it with result code 1 and
		// the province under the key provice.
		a.tabHost.setCurrentTab(2);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		Intent region = new Intent();
		region.putExtra("provice", "广东");
		shadowOf(a).receiveResult(pick.intent, 1, region);
		waitForRows(list, 1);
		assertEquals("广东" + w, text(listRow(list, 0), R.id.c_name));
		// With the mode back to all, the province alone narrows the list to the 广东 trader.
		assertEquals("经营模式：贸易商", text(listRow(list, 0), R.id.c_model));

		list.performItemClick(listRow(list, 0), 0, 0);
		Intent centre = shadowOf(a).getNextStartedActivity();
		assertEquals(CompanyCenterActivity.class.getName(), centre.getComponent().getClassName());
		// The row opens the company centre keyed by the company's user id.
		assertEquals(String.valueOf(gd), centre.getStringExtra("rootId"));
	}

	/** SRCH-7, NAV-1: the map marks each company; a marker fills the panel, the panel opens the company; no map app means a toast. */
	@Test
	public void marksCompaniesOnTheMapAndHandsOverARoute() throws Exception {
		int zz = company("郑州铝业", "1", "13", "河南");
		Intent i = intent(CompanyMapModeActivity.class);
		// The leading 0 matches no stored company, so exactly one marker is awaited.
		i.putExtra("ids", "0," + zz);
		i.putExtra("zoom", 8);
		final CompanyMapModeActivity a = open(CompanyMapModeActivity.class, i);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.markers.size() == 1;
			}
		});
		// The listener is driven directly with the first marker, filling the panel with that
		// company's name and a distance text.
		new MapMarkerClickListener(a).onMarkerClick((Marker) a.markers.get(0));
		assertEquals("郑州铝业", a.nameText.getText().toString());
		assertTrue(a.infoText.getText().toString().startsWith("距我"));

		((android.view.View) a.nameText.getParent()).performClick();
		assertEquals(String.valueOf(zz), shadowOf(a).getNextStartedActivity().getStringExtra("rootId"));

		// With no map app installed the route button can only toast.
		a.findViewById(R.id.type_jc).performClick();
		assertEquals("未找到合适的地图应用！", ShadowToast.getTextOfLatestToast());

		// NAV-1: with the Baidu map app installed, the route is handed over to it
		android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
		baidu.packageName = "com.baidu.BaiduMap";
		shadowOf(a.getPackageManager()).installPackage(baidu);
		// A route activity answering bdapp VIEW intents lets the route intent resolve, so the next
		// started activity belongs to that package.
		android.content.ComponentName route = new android.content.ComponentName(baidu.packageName, baidu.packageName + ".RouteActivity");
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("bdapp");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(route);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(route, filter);
		a.findViewById(R.id.type_jc).performClick();
		assertEquals("com.baidu.BaiduMap", shadowOf(a).getNextStartedActivity().getPackage());
	}
}
