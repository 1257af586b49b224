/*
 * Submits the entrusted-purchase form with good and bad input. Valid details and phone close the
 * screen and add an entrusts record. Short details or a bad phone show a tip on the form and leave
 * the entrusts table unchanged.
 */
package com.al.buy.entrustbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.al.common.util.http.HttpRequestTask;
import com.app.AppTestBase;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** ENT-1: post an entrusted purchase. */
public class EntrustBuyJobTest extends AppTestBase {
	private EntrustBuyActivity a;

	@Before
	public void openForm() {
		startService();
		a = open(EntrustBuyActivity.class, null);
	}

	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	private void submit(String info, String phone) {
		((EditText) a.findViewById(R.id.info)).setText(info);
		((EditText) a.findViewById(R.id.phone)).setText(phone);
		a.findViewById(R.id.submit).performClick();
		// Runs the main looper's pending tasks so the click's effect on the form is visible before
		// the assertions.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void ent1_postEntrustedPurchase() throws Exception {
		submit("求购A00铝锭五十吨，月底前交货", "13600000001");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		assertEquals("委托采购提交成功", ShadowToast.getTextOfLatestToast());
		// The record is found by its details text and carries the typed phone.
		assertEquals("13600000001", backend.store.find("entrusts", "info", "求购A00铝锭五十吨，月底前交货").getString("phone"));
	}

	@Test
	public void shortDetailsOrPhoneShowTipAndSendNothing() {
		int before = backend.store.table("entrusts").size();
		// Four characters, under the 10-character minimum the tip names.
		submit("求购铝锭", "13600000002");
		assertEquals(View.VISIBLE, a.findViewById(R.id.tiplay).getVisibility());
		assertEquals("采购详情最少10个字", ((TextView) a.findViewById(R.id.tip)).getText().toString());
		// Seven digits are not accepted as a contact phone.
		submit("求购A00铝锭五十吨，月底前交货", "1360000");
		assertEquals("请填写正确的联系电话", ((TextView) a.findViewById(R.id.tip)).getText().toString());
		assertFalse(a.isFinishing());
		// The size is unchanged, so neither submit stored anything.
		assertEquals(before, backend.store.table("entrusts").size());
		assertNull(backend.store.find("entrusts", "phone", "1360000"));
	}
}
