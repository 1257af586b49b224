/*
 * Checks the seller's capacity screens against the backend store: a @Before hook creates a
 * company, gives it a product code and signs it in, and manager() opens 产能管理 from the seller's
 * centre for each test. The first test publishes a capacity with a camera photo, then reopens the
 * list, ticks the row and deletes it; the second deletes after 全选 and one untick across a scroll;
 * the third opens a posted row's detail. Each step waits for the screen or the store, since loads
 * and uploads finish off the main thread.
 */
package com.app.capacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** CAP-4 publish capacity (CAP-5 with a camera photo), CAP-1 list it, CAP-2 delete it, CAP-3 its detail, from the seller's centre. */
public class CapacityJobsTest extends InquiryTestSupport {
	/**
	 * User id of the company made in seller(), used to sign in, post directly and look up its rows
	 * in the store.
	 */
	int seller;

	@Before
	public void seller() throws Exception {
		seller = company("佛山铝材厂");
		// This product code is what a published capacity carries as capacity.productName, as the
		// publish test asserts ("15").
		backend.store.find("users", "userid", seller).put("sellproduct", "15");
		signIn(seller);
	}

	/** 产能管理 in the seller's centre. */
	CapacityManagerActivity manager() {
		MainActivity main = centre(2);
		ViewGroup entries = (ViewGroup) main.findViewById(R.id.sell_entrys);
		// Entries are matched by their visible title; an entry without a title view is skipped
		// rather than failing the cast.
		for (int i = 0; i < entries.getChildCount(); i++) {
			TextView title = (TextView) entries.getChildAt(i).findViewById(R.id.title);
			if (title != null && "产能管理".equals(title.getText().toString())) {
				entries.getChildAt(i).performClick();
			}
		}
		// follow returns the screen the click started, so the entry must start an activity.
		return (CapacityManagerActivity) follow(main);
	}

	@Test
	public void cap4_publishThenCap1_listThenCap2_delete() throws Exception {
		CapacityManagerActivity m = manager();
		clickButton(m.getWindow().getDecorView(), "发布");
		final AddCapacityActivity a = (AddCapacityActivity) follow(m);
		// The spec rows and the contact name are filled asynchronously after the product is
		// picked; publishing before both appear would send incomplete fields.
		pickInPopup("铝型材");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.specLayout.getChildCount() > 0 && a.linkmanView.getText().length() > 0;
			}
		});
		// CAP-5: a photo from the camera. The host's camera app writes the file the screen named (starting it needs a
		// media scanner Robolectric lacks), then the screen gets its result.
		a.findViewById(R.id.add_file).performClick();
		// The temp file replaces the path the screen chose, so the result handler reads this PNG;
		// with request code 23 and RESULT_OK it lists the file as the first photo, 拍照_1.jpg.
		a.imagePath = java.io.File.createTempFile("27al", ".tmp").getPath();
		android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.FileOutputStream out = new java.io.FileOutputStream(a.imagePath);
		shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		a.onActivityResult(23, android.app.Activity.RESULT_OK, null);
		assertEquals("拍照_1.jpg", text(a.getWindow().getDecorView(), R.id.add_file_1_name));
		type(a, R.id.add_produce, "500");
		type(a, R.id.add_min, "10");
		clickButton(a.getWindow().getDecorView(), "发布");
		waitForToast("发布成功！");
		// The row keeps the form's values: 10 typed in add_min becomes capacity.incept, and the
		// contact shown on the form becomes capacity.linkman.
		JSONObject row = backend.store.find("capacities", "userid", seller);
		assertEquals("15", row.getString("capacity.productName"));
		assertEquals("10", row.getString("capacity.incept"));
		assertEquals("王经理", row.getString("capacity.linkman"));
		final JSONObject saved = row;
		// The photo upload lands after the row is saved, so pics is polled until it holds one key,
		// whose stored file must then be non-empty.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return saved.getJSONArray("pics").size() == 1;
			}
		});
		assertTrue(backend.store.file(saved.getJSONArray("pics").getString(0)).length > 0);

		final CapacityManagerActivity shown = manager();
		final ListView list = (ListView) shown.findViewById(R.id.capacitylistview);
		// The drawer that the screen opens at its start is closed again, and the ticked row is drawn, before 删除: the
		// list's reload changes its rows off the main thread, and a row laid out meanwhile throws.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown.menuDrawer.getDrawerState() == net.simonvt.menudrawer.MenuDrawer.STATE_CLOSED
						&& shown.menuListView.getOnItemClickListener() != null;
			}
		});
		waitForRows(list, 1);
		View item = listRow(list, 0);
		assertEquals("铝型材", text(item, R.id.product_name));
		((CheckBox) item.findViewById(R.id.single_check)).setChecked(true);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		shown.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waiting for zero rows covers the reload after deletion; only then is the store checked
		// for no remaining capacities.
		waitForRows(list, 0);
		assertTrue(backend.store.findAll("capacities", "userid", seller).isEmpty());
	}

	/** CAP-2: a row unticked after 全选 stays unticked when the list scrolls past it, and 删除 keeps it. */
	@Test
	public void cap2_deleteKeepsTheUntickedRowAfterScrolling() throws Exception {
		// Ten rows are posted straight to the route so the list is longer than a screen and its
		// row views get reused on scrolling.
		for (int i = 0; i < 10; i++) {
			post(seller, "android_capacity/capacityaddCapacity", "capacity.productName=15&capacity.productName1=铝型材&capacity.linkman=王经理&capacity.cellphone=13900001111");
		}
		final CapacityManagerActivity m = manager();
		final ListView list = (ListView) m.findViewById(R.id.capacitylistview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return m.menuDrawer.getDrawerState() == net.simonvt.menudrawer.MenuDrawer.STATE_CLOSED && m.menuListView.getOnItemClickListener() != null;
			}
		});
		waitForRows(list, 10);
		// 全选 ticks all ten, then unticking the first leaves nine chosen; after deletion exactly
		// that one row must remain.
		m.findViewById(R.id.checkall).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		list.getChildAt(0).findViewById(R.id.single_check).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// A screen down: the first row's view is reused for a ticked row.
		list.scrollListBy(list.getHeight());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		m.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Any count below ten shows the reload has happened; checking for a specific count here
		// could race the reload.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() < 10;
			}
		});
		assertEquals(1, backend.store.findAll("capacities", "userid", seller).size());
	}

	@Test
	public void cap3_detailFromTheList() throws Exception {
		// The empty imgPath posts a capacity with no photo, so the detail depends only on these
		// form fields.
		post(seller, "android_capacity/capacityaddCapacity", "capacity.productName=15&capacity.productName1=铝型材&capacity.incept=10"
				+ "&capacity.linkman=王经理&capacity.cellphone=13900001111&capacity.unit=吨&capacity.unita=吨&capacity.amount=500"
				+ "&capacity.speic=|:201:|&capacity.detail=挤压&capacity.handtailor=1&imgPath=");
		CapacityManagerActivity m = manager();
		ListView list = (ListView) m.findViewById(R.id.capacitylistview);
		waitForRows(list, 1);
		listRow(list, 0).findViewById(R.id.touchlay).performClick();
		// The detail loads its data after opening, so the contact text is awaited before the three
		// fields are compared.
		final View detail = follow(m).getWindow().getDecorView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(detail, R.id.cap_link).length() > 0;
			}
		});
		// The contact line joins linkman and cellphone with one space, and the base info joins the
		// product name with the spec label.
		assertEquals("王经理 13900001111", text(detail, R.id.cap_link));
		assertEquals("挤压", text(detail, R.id.cap_detail));
		assertEquals("铝型材 合金:6061", text(detail, R.id.cap_baseInfo));
	}
}
