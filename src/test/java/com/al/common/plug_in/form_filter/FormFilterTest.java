/*
 * Opens Globle_FormFilterActivity with a status list and filter extras, sets dates by calling its
 * dateSetListener directly, and reads the result from the shadow activity. The second test checks
 * that an empty status list closes the form as it opens.
 */
package com.al.common.plug_in.form_filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;

import com.al.inquiryrelease.adapter.Item;
import com.app.AppTestBase;
import com.app.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PI-2: the filter form keeps start before end and answers what was picked; bad arguments close it. */
public class FormFilterTest extends AppTestBase {

	@Test
	public void picksDatesInOrderAndAnswersTheFilter() throws Exception {
		startApp();
		ArrayList<Item> states = new ArrayList<Item>();
		states.add(new Item("全部", 0, 0));
		states.add(new Item("已报价", 0, 2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Globle_FormFilterActivity.class);
		intent.putParcelableArrayListExtra("statuslist", states);
		// wherefrom 1 selects the quotation-deadline wording of the start label.
		intent.putExtra("wherefrom", 1);
		intent.putExtra("status", 2);
		intent.putExtra("starttime", "2026-12-01");
		Globle_FormFilterActivity form = open(Globle_FormFilterActivity.class, intent);
		assertEquals("报价截止时间从：", ((android.widget.TextView) form.findViewById(R.id.start)).getText().toString());

		// Tapping the end field shows a DatePickerDialog.
		form.findViewById(R.id.endtime).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// Months are zero-based: 10 is November, so 2026-11-30 falls before the start 2026-12-01.
		// It is refused, and endEdit stays empty.
		form.dateSetListener.onDateSet(picker.getDatePicker(), 2026, 10, 30);
		assertEquals("结束时间不能早于起始时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", form.endEdit.getText().toString());
		// 11 is December, giving 2026-12-05, which is after the start.
		form.dateSetListener.onDateSet(picker.getDatePicker(), 2026, 11, 5);
		assertEquals("2026-12-05", form.endEdit.getText().toString());

		form.companyEdit.setText("郑州铝业");
		form.findViewById(R.id.confirm).performClick();
		// Confirm answers with code 1; starttime and status echo the extras passed in.
		assertEquals(1, shadowOf(form).getResultCode());
		Intent result = shadowOf(form).getResultIntent();
		assertEquals("2026-12-01", result.getStringExtra("starttime"));
		assertEquals("2026-12-05", result.getStringExtra("endtime"));
		assertEquals(2, result.getIntExtra("status", -1));
		assertEquals("郑州铝业", result.getStringExtra("companyname"));
	}

	@Test
	public void withoutStatusesItClosesWithResultTwo() throws Exception {
		startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Globle_FormFilterActivity.class);
		intent.putParcelableArrayListExtra("statuslist", new ArrayList<Item>());
		intent.putExtra("wherefrom", 3);
		// Taken before opening, so the assertSame below proves the closing form showed no new
		// dialog.
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		Globle_FormFilterActivity form = open(Globle_FormFilterActivity.class, intent);
		assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
		// Bad arguments answer with code 2 rather than 1.
		assertEquals(2, shadowOf(form).getResultCode());
		assertTrue(form.isFinishing());
		assertSame("no category load starts on the closing form", shown, ShadowDialog.getLatestDialog());
	}
}
