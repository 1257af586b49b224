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

/** CAP-4 publish capacity, CAP-1 list it, CAP-2 delete it, from the seller's centre. */
public class CapacityJobsTest extends InquiryTestSupport {
	int seller;

	@Before
	public void seller() {
		seller = company("佛山铝材厂");
		backend.store.find("users", "userid", seller).put("sellproduct", "15");
		signIn(seller);
	}

	/** 产能管理 in the seller's centre. */
	CapacityManagerActivity manager() {
		MainActivity main = centre(2);
		ViewGroup entries = (ViewGroup) main.findViewById(R.id.sell_entrys);
		for (int i = 0; i < entries.getChildCount(); i++) {
			TextView title = (TextView) entries.getChildAt(i).findViewById(R.id.title);
			if (title != null && "产能管理".equals(title.getText().toString())) {
				entries.getChildAt(i).performClick();
			}
		}
		return (CapacityManagerActivity) follow(main);
	}

	@Test
	public void cap4_publishThenCap1_listThenCap2_delete() throws Exception {
		CapacityManagerActivity m = manager();
		// 发布 is the title bar's right button (addRightButton); the drawer screen has no BaseActivity title bar yet.
		new AddClickListener(m).onClick(null);
		final AddCapacityActivity a = (AddCapacityActivity) follow(m);
		pickInPopup("铝型材");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.specLayout.getChildCount() > 0 && a.linkmanView.getText().length() > 0;
			}
		});
		type(a, R.id.add_produce, "500");
		type(a, R.id.add_min, "10");
		clickButton(a.getWindow().getDecorView(), "发布");
		waitForToast("发布成功！");
		JSONObject row = backend.store.find("capacities", "userid", seller);
		assertEquals("15", row.getString("capacity.productName"));
		assertEquals("10", row.getString("capacity.incept"));
		assertEquals("王经理", row.getString("capacity.linkman"));

		m = manager();
		final ListView list = (ListView) m.findViewById(R.id.capacitylistview);
		waitForRows(list, 1);
		View item = listRow(list, 0);
		assertEquals("铝型材", text(item, R.id.product_name));
		((CheckBox) item.findViewById(R.id.single_check)).setChecked(true);
		m.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForRows(list, 0);
		assertTrue(backend.store.findAll("capacities", "userid", seller).isEmpty());
	}
}
