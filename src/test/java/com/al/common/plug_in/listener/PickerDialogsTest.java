/*
 * Shows SortSelectDialog and then CompanyTypeDialog over the main activity. The inner Picked class
 * implements both selection callbacks and appends what each dialog reports to the shared picked
 * list. The test clears that list between the two dialogs.
 */
package com.al.common.plug_in.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.al.common.entity.ComType;
import com.al.common.entity.SortInfo;
import com.al.common.plug_in.picker.CompanyTypeDialog;
import com.al.common.plug_in.picker.OnCompanyTypeSelectedListener;
import com.app.AppTestBase;
import com.app.MainActivity;
import com.app.R;
import com.app.common.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** PI-3, PI-4: the product sort picker (ticks kept from the caller's ids) and the company type picker. */
public class PickerDialogsTest extends AppTestBase {
	/**
	 * A raw list, since it holds SortInfo objects from one picker and ComType objects from the
	 * other.
	 */
	final List picked = new ArrayList();

	@Test
	public void picksProductSortsAndACompanyType() throws Exception {
		MainActivity main = startApp();
		new SortSelectDialog(main, ToastHelper.getInstance(main), new Handler(), new Picked(), "13").show();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		final ListView list = (ListView) dialog.findViewById(R.id.productsortlist);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the seven sorts to load.
				return list.getAdapter() != null && list.getAdapter().getCount() == 7;
			}
		});
		// The caller's "13" (铝锭) comes ticked; 铝型材 is ticked by a tap.
		assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.sortcheckbox)).isChecked());
		assertEquals("铝型材", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.name)).getText().toString());
		list.performItemClick(null, 2, 0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work that delivers the selection.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, picked.size());
		// Ticked sorts come back in list order: 13 from row 0, then 15 from row 2.
		assertEquals(13, ((SortInfo) picked.get(0)).getId());
		assertEquals(15, ((SortInfo) picked.get(1)).getId());

		picked.clear();
		new CompanyTypeDialog(main, new Picked(), 3).show();
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(10, types.getListView().getAdapter().getCount());
		// Id 3 is preselected and sits at position 2; the tap at position 4 below reports id 5.
		assertEquals(2, types.getListView().getCheckedItemPosition());
		// The type picker reports on the tap itself, with no confirm button.
		types.getListView().performItemClick(null, 4, 4);
		assertEquals(5, ((ComType) picked.get(0)).getId());
		assertEquals(types.getListView().getAdapter().getItem(4), ((ComType) picked.get(0)).getName());
	}

	/**
	 * An inner, non-static class, so it writes to this test's picked.
	 */
	final class Picked implements SelectionCallback, OnCompanyTypeSelectedListener {
		public void onSelected(List sorts) {
			picked.addAll(sorts);
		}

		public void onCompanyTypeSelected(ComType type) {
			picked.add(type);
		}
	}
}
