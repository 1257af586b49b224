package com.al.tradenews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.tradenews.TradeAndPriceAction;
import com.al.tradenews.UserMarketSet;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;
import com.mobeta.android.dslv.DragSortListView;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** TN-6, TN-7, TN-10: following a market, picking 自选 sorts, reordering and removing them. */
public class MarketSettingsTest extends AppTestBase {

	@Test
	public void followsAMarketAndKeepsItsOwnSortList() throws Exception {
		startApp();
		TradeAndPriceAction trade = open(TradeAndPriceAction.class, null);
		final TradePriceFragment prices = (TradePriceFragment) trade.getSupportFragmentManager().findFragmentByTag("price");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.sortItems.size() == 2;
			}
		});
		LinearLayout tabs = (LinearLayout) prices.getView().findViewById(R.id.trade_user_market);
		click(tabs, "南海有色");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.sortItems.size() == 2 && "南海有色".equals(((Map) prices.sortItems.get(0)).get("market"));
			}
		});
		// TN-6: following puts the market's own tab in place of the fixed ones.
		prices.marketAttentButton.performClick();
		assertEquals("取消关注", prices.marketAttentButton.getText().toString());
		assertEquals(1, count("select marketid from user_market_attent where marketid=?", "2"));
		assertTrue(text(tabs, "长江有色") == null && text(tabs, "南海有色") != null);

		// TN-7: 自选行情 → 添加 → a market's sort is ticked; closing the popup reloads 自选行情.
		click(tabs, "自选行情");
		prices.getView().findViewById(R.id.trade_price_market_add).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ExpandableListView sorts = (ExpandableListView) popup.getContentView().findViewById(R.id.trade_list);
		sorts.expandGroup(0);
		sorts.performItemClick(null, 2, 0);
		sorts.performItemClick(null, 1, 0);
		assertEquals(2, count("select sortid from user_market_set", null));
		popup.dismiss();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.selectedMarket.name.equals("自选行情") && prices.sortItems.size() == 2;
			}
		});

		// TN-10: the management screen moves the second sort up and removes the other one.
		prices.getView().findViewById(R.id.trade_price_market_set).performClick();
		UserMarketSet set = (UserMarketSet) follow(trade);
		DragSortListView list = (DragSortListView) set.findViewById(R.id.trade_list);
		assertEquals(2, list.getAdapter().getCount());
		list.moveItem(1, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select sortid from user_market_set where sortid='101' and orderflag='1'", null) == 1;
			}
		});
		list.removeItem(1);
		assertEquals(1, count("select sortid from user_market_set", null));
		assertEquals(1, count("select sortid from user_market_set where sortid='101'", null));
	}

	static int count(String sql, String arg) {
		Cursor c = GoobleService.session.getDatabase().query(sql, arg == null ? new String[0] : new String[] { arg });
		int n = c.getCount();
		c.close();
		return n;
	}

	static View text(View root, String s) {
		if (root instanceof TextView && s.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof LinearLayout)
			for (int i = 0; i < ((LinearLayout) root).getChildCount(); i++) {
				View v = text(((LinearLayout) root).getChildAt(i), s);
				if (v != null)
					return v;
			}
		return null;
	}

	static void click(View root, String s) {
		View v = text(root, s);
		assertTrue("no tab " + s, v != null);
		v.performClick();
	}
}
