package com.al.tradenews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.tradenews.TradeAndPriceAction;
import com.al.tradenews.UserMarketAdd;
import com.al.tradenews.UserMarketSet;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;
import com.mobeta.android.dslv.DragSortListView;

import java.time.Duration;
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
				// a fresh install follows two sorts, so 自选行情 opens first
				return prices.markets != null && prices.markets.size() == 4 && prices.sortItems.size() > 0
						&& prices.selectedMarket.name.equals("自选行情");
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
		assertEquals(4, count("select sortid from user_market_set", null));
		popup.dismiss();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.selectedMarket.name.equals("自选行情") && prices.sortItems.size() > 0
						&& "A00铝".equals(((Map) prices.sortItems.get(prices.sortItems.size() - 1)).get("1"));
			}
		});

		// TN-10: the management screen moves the last sort to the top and removes the one after it.
		prices.getView().findViewById(R.id.trade_price_market_set).performClick();
		UserMarketSet set = (UserMarketSet) follow(trade);
		DragSortListView list = (DragSortListView) set.findViewById(R.id.trade_list);
		assertEquals(4, list.getAdapter().getCount());
		list.moveItem(3, 0);
		// The reorder writes orderflag 1 to 4 on a thread of its own; the removal waits for its last write.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select sortid from user_market_set where sortid='101' and orderflag='1'", null) == 1
						&& count("select sortid from user_market_set where orderflag='4'", null) == 1;
			}
		});
		list.removeItem(1);
		// The list takes the row out at the end of its removal animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, count("select sortid from user_market_set", null));
		assertEquals(0, count("select sortid from user_market_set where sortid='13'", null));
		assertEquals(1, count("select sortid from user_market_set where sortid='101'", null));

		// TN-11: 添加 → a sort of 南海有色 → 完成; the management list shows it.
		click(set.getWindow().getDecorView(), "添加");
		Intent toAdd = shadowOf(set).peekNextStartedActivityForResult().intent;
		UserMarketAdd add = (UserMarketAdd) follow(set);
		ExpandableListView groups = (ExpandableListView) add.findViewById(R.id.trade_list);
		groups.expandGroup(1);
		groups.performItemClick(null, 3, 0);
		assertEquals(1, count("select sortid from user_market_set where sortid='202' and marketname='南海有色'", null));
		click(add.getWindow().getDecorView(), "完成");
		shadowOf(set).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(4, list.getAdapter().getCount());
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
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = text(((ViewGroup) root).getChildAt(i), s);
				if (v != null)
					return v;
			}
		return null;
	}

	static void click(View root, String s) {
		View v = text(root, s);
		assertTrue("nothing shows " + s, v != null);
		v.performClick();
	}
}
