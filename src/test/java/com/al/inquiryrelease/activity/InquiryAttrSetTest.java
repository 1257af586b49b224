/*
 * Drives the buyer's attribute settings screens, then checks the row they save in the store and
 * what the publish form offers afterwards. fromSettings opens the settings list, taps the named
 * attribute and returns a controller for the screen that tap started. Each test changes that
 * screen, pauses it and then polls the attrsets table until the buyer's row appears before
 * checking its fields.
 */
package com.al.inquiryrelease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** INQ-10 leave one value out of a choice attribute; the publish form (INQ-7) then offers the others. INQ-11 a text default. */
public class InquiryAttrSetTest extends InquiryTestSupport {

	@Test
	public void inq10_excludedValueIsNotOfferedWhenPublishing() throws Exception {
		final int buyer = company("华南铝业采购部");
		signIn(buyer);
		ActivityController<? extends android.app.Activity> c = fromSettings("牌号");
		InquiryAttrTermSetActivity term = (InquiryAttrTermSetActivity) c.get();
		LinearLayout right = (LinearLayout) term.findViewById(R.id.add_speic_right);
		CheckBox a7 = (CheckBox) right.getChildAt(0).findViewById(R.id.attr_check);
		// The first value row of the right column starts checked; clicking it unchecks it, which
		// leaves that value out.
		assertTrue(a7.isChecked());
		a7.performClick();
		// The row is only looked for after the pause, and the loop below polls because it arrives
		// asynchronously.
		c.pause();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("attrsets", "userid", buyer) != null;
			}
		});
		JSONObject saved = backend.store.find("attrsets", "userid", buyer);
		assertEquals("inquiry", saved.getString("kind"));
		assertEquals("13", saved.getString("productSort"));
		assertEquals("1", saved.getString("id"));
		assertEquals("102", saved.getString("defaultVal"));

		// INQ-7 then offers 牌号 without A7.
		com.app.MainActivity main = centre(1);
		// buy_relsinq on the buyer's centre tab starts the publish form, which follow then
		// returns.
		main.findViewById(R.id.buy_relsinq).performClick();
		final PublishInquiryActivity form = (PublishInquiryActivity) follow(main);
		// Picking the category loads its attributes, so wait until the two columns together hold
		// at least two rows.
		pickInPopup("铝锭");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return form.specLeftLayout.getChildCount() + form.specRightLayout.getChildCount() >= 2;
			}
		});
		android.view.View gradeRow = null;
		// Attribute rows are split between the left and right columns, so both columns are
		// searched for the one labelled 牌号:.
		for (LinearLayout column : new LinearLayout[] { form.specLeftLayout, form.specRightLayout }) {
			for (int i = 0; i < column.getChildCount(); i++) {
				if ("牌号:".equals(text(column.getChildAt(i), R.id.attr_name))) {
					gradeRow = column.getChildAt(i);
				}
			}
		}
		gradeRow.performClick();
		android.app.AlertDialog choices = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		android.widget.ListAdapter items = choices.getListView().getAdapter();
		java.util.List<String> offered = new java.util.ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			offered.add(String.valueOf(items.getItem(i)));
		}
		// 不限 comes first, followed by the values still checked; the unchecked value is not
		// offered.
		assertEquals(java.util.Arrays.asList("不限", "A00", "AL99.70"), offered);

		// The form publishes with the setting loaded: the inquiry is stored with the chosen A00.
		org.robolectric.Shadows.shadowOf(choices).clickOnItem(1);
		publish(form, "求购A00铝锭", "30");
		// speic wraps the chosen value's id in "|:" and ":|", the same form the inquiry helper
		// posts.
		assertEquals("|:101:|", backend.store.find("inquiries", "title", "求购A00铝锭").getString("speic"));
	}

	@Test
	public void inq11_textDefaultIsSavedWithSlashesAndLockNeedsAValue() throws Exception {
		final int buyer = company("华南铝业采购部");
		signIn(buyer);
		ActivityController<? extends android.app.Activity> c = fromSettings("厚度");
		InquiryAttrTermTextSetActivity text = (InquiryAttrTermTextSetActivity) c.get();
		// Pressing lock while the value is empty only shows the toast asserted next.
		text.findViewById(R.id.attr_lockfree).performClick();
		assertEquals("请先填写数值再进行此操作！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The input mixes an ASCII comma with a full-width one; both are saved as slashes, so the
		// result is 1.0/1.5/2.0.
		type(text, R.id.attr_vlue, "1.0,1.5，2.0");
		text.findViewById(R.id.attr_lockfree).performClick();
		c.pause();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("attrsets", "userid", buyer) != null;
			}
		});
		JSONObject saved = backend.store.find("attrsets", "userid", buyer);
		assertEquals("13", saved.getString("productSort"));
		assertEquals("1.0/1.5/2.0", saved.getString("defaultVal"));
		// The second lock press, made with a value present, is what stores isLock as "1".
		assertEquals("1", saved.getString("isLock"));
	}

	/** INQ-9: the attribute settings list, then a tap on the named attribute's row. */
	private ActivityController<? extends android.app.Activity> fromSettings(final String name) throws Exception {
		final InquiryAttrSetActivity set = open(InquiryAttrSetActivity.class, null);
		final ListView terms = (ListView) set.findViewById(R.id.terms);
		// The settings rows come from a reply, so wait until the named row exists before looking
		// up its position.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowWith(terms, R.id.s_term_name, name) >= 0;
			}
		});
		int row = rowWith(terms, R.id.s_term_name, name);
		terms.performItemClick(listRow(terms, row), row, row);
		// followController builds the activity started by the tap and runs setup on it, so the
		// caller can pause it.
		return followController(set);
	}
}
