package com.al.inquiryrelease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

/** INQ-7 publish an inquiry, INQ-1 list it, from the buyer's centre. */
public class PublishInquiryTest extends InquiryTestSupport {
	int buyer;

	@Before
	public void buyer() {
		buyer = company("华南铝业采购部");
		signIn(buyer);
	}

	/** The publish screen from the buyer's centre, with a category and its attributes loaded. */
	PublishInquiryActivity form(String sort) throws Exception {
		MainActivity main = centre(1);
		main.findViewById(R.id.buy_relsinq).performClick();
		final PublishInquiryActivity a = (PublishInquiryActivity) follow(main);
		pickInPopup(sort);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.specLeftLayout.getChildCount() > 0 && "王经理".equals(a.linkmanView.getText().toString());
			}
		});
		return a;
	}

	@Test
	public void inq7_publishThenInq1_listIt() throws Exception {
		final PublishInquiryActivity a = form("铝型材");
		type(a, R.id.add_title, "求购6063铝型材");
		type(a, R.id.add_stock, "20.5");
		type(a, R.id.add_endtime, "2099-12-31");
		type(a, R.id.add_gettime, "2099-12-31");
		type(a, R.id.add_address, "广东佛山南海区");
		a.publishClickListener.onClick(null);
		waitForToast("发布成功！");
		assertTrue(a.isFinishing());
		JSONObject inq = backend.store.find("inquiries", "title", "求购6063铝型材");
		assertEquals(String.valueOf(buyer), inq.getString("userid"));
		assertEquals("15", inq.getString("productSort"));
		assertEquals("20.5", inq.getString("buyNum"));

		MainActivity main = centre(1);
		GridView grid = (GridView) main.findViewById(R.id.buy_produceorder);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		InquiryReleaseActivity list = (InquiryReleaseActivity) follow(main);
		waitForRows(list.listView, 1);
		assertEquals("求购6063铝型材", text(listRow(list.listView, 0), R.id.inquirytitle));
	}
}
