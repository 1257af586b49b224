/*
 * Shows a market price screen made of a list of price rows for the selected market, a strip of
 * market tabs, and popups for picking markets and sorts. Market definitions come either from a
 * cached JSON row in the local database or from the server through loadMarkets. That method
 * rebuilds the shared markets list with a user-defined "自选行情" market at index 0. selectMarket then
 * sets the columns on the row adapter, rebuilds the header and starts a day price load. The helper
 * listeners and tasks receive this fragment and read its package-private fields, so markets must
 * be loaded before selectMarket, showSortPopup or refreshUserMarkets run.
 */
package com.al.tradenews.fragment;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.BaseFragment;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.app.common.util.DigestUtil;
import com.al.tradenews.entity.Market;
import com.al.common.util.http.HttpRequestTask;
import com.al.tradenews.adapter.MarketExpandableAdapter;
import com.al.tradenews.adapter.PriceRowAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradePriceFragment extends BaseFragment {

	/**
	 * Kept across view recreation, so the built layout and its listeners are reused.
	 */
	private View rootView = null;
	PtrClassicFrameLayout refreshLayout;
	boolean loading = false;
	/**
	 * Holds the row Maps shown by priceAdapter. The adapter holds this same list object, so the
	 * rows must be refilled in place rather than replaced.
	 */
	List sortItems = new ArrayList();
	PriceRowAdapter priceAdapter;
	PopupWindow marketPopup;
	private PopupWindow sortPopup;
	/**
	 * After a successful loadMarkets, index 0 holds the "自选行情" market. refreshUserMarkets gives
	 * tab listeners indexes into this list.
	 */
	ArrayList markets = null;
	TextView marketAttentButton;
	private TextView marketLabel;
	Market selectedMarket = null;
	View marketSetButton;
	private View marketAddButton;
	/**
	 * Digest of the cached market JSON, recorded when that JSON is read from the database. A
	 * server response with the same digest is treated as unchanged.
	 */
	private String marketsHash = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// On later calls the cached view is first detached from its old parent, because a View can
		// have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.trade_price_fragment, container, false);
			ListView listView = (ListView) rootView.findViewById(R.id.trade_list);
			this.priceAdapter = new PriceRowAdapter(getActivity(), sortItems);
			listView.setAdapter(priceAdapter);
			listView.setOnItemClickListener(new SortItemClickListener(this));

			refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.trade_refash);
			refreshLayout.setInterceptEventWhileWorking(true);
			refreshLayout.setLoadingMinTime(600);
			refreshLayout.setPtrHandler(new MarketRefreshHandler(this));

			marketLabel = (TextView) rootView.findViewById(R.id.trade_price_market);
			rootView.findViewById(R.id.trade_price_sort)
					.setOnClickListener(new DropdownClickListener(this));

			marketSetButton = rootView.findViewById(R.id.trade_price_market_set);
			marketAddButton = rootView.findViewById(R.id.trade_price_market_add);
			marketAttentButton = (TextView) rootView.findViewById(R.id.trade_price_market_atn);
			marketAddButton.setOnClickListener(new ToggleClickListener(this));
			marketSetButton.setOnClickListener(new OpenMarketSetListener(this));
			marketAttentButton.setOnClickListener(new AttentionClickListener(this));

			// Market loading starts here once for each built view; reloadMarkets starts the same
			// task again.
			new MarketLoadTask(this).execute(new String[] { "" });

		} else {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	final void showSortPopup(View anchor) {
		// The popup and its data are built only on the first call. Later calls show the same
		// instance, so the selected-sort map and the expanded group reflect the state at that
		// first call.
		if (sortPopup == null) {
			View popupView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(
					R.layout.trade_price_select_market, null);
			ExpandableListView tradeListView = (ExpandableListView) popupView.findViewById(R.id.trade_list);
			ArrayList usedMarkets = null;
			// The "自选行情" entry is left out of the picker. Building a copy leaves markets itself
			// unchanged.
			if (((Market) markets.get(0)).name.equals("自选行情")) {
				usedMarkets = new ArrayList();
				for (int i = 1; i < markets.size(); i++) {
					usedMarkets.add((Market) markets.get(i));
				}
			} else {
				usedMarkets = markets;
			}
			MarketExpandableAdapter expandableAdapter = new MarketExpandableAdapter(getActivity(),
					usedMarkets);
			Map selectedSorts = new HashMap();
			// Keys and values are both the sortid, so the adapter only tests membership. The same
			// map is handed to the child click listener.
			Cursor cursor = GoobleService.session.getDatabase().query(
					"select sortid from user_market_set", new String[] {});
			while (cursor.moveToNext()) {
				selectedSorts.put(cursor.getString(0), cursor.getString(0));
			}
			cursor.close();
			expandableAdapter.setSelectedSorts(selectedSorts);
			tradeListView.setAdapter(expandableAdapter);
			tradeListView.setOnChildClickListener(new SortChildClickListener(this, selectedSorts,
					expandableAdapter));
			sortPopup = new PopupWindow(anchor);
			sortPopup.setOnDismissListener(new PopupDismissListener(this));
			// The integer division happens first: a width of 1080 gives 270 * 3 = 810 pixels, and
			// a width of 1081 gives the same.
			sortPopup.setWidth(GoobleService.session.getScreenWidth() / 4 * 3);
			sortPopup.setHeight(GoobleService.session.getScreenHeight() / 4 * 3);
			sortPopup.setBackgroundDrawable(new BitmapDrawable());
			sortPopup.setOutsideTouchable(true);
			sortPopup.setFocusable(true);
			sortPopup.setContentView(popupView);
			// group positions follow the adapter's list, not the full market list
			for (int i = 0; i < usedMarkets.size(); i++) {
				// Matching is by name, so every market sharing the selected market's name is
				// expanded.
				if (((Market) usedMarkets.get(i)).name.equals(selectedMarket.name)) {
					tradeListView.expandGroup(i);
				}
			}
		}

		// Shown at the right edge and raised by 7 density units: at density 2.0 the y offset is
		// -14 pixels.
		sortPopup.showAtLocation(anchor, Gravity.RIGHT, 0,
				-1 * (int) (7 * GoobleService.session.getDensity()));
	}

	void selectMarket(int i) {
		// i indexes markets, counting the "自选行情" entry at 0.
		this.selectedMarket = (Market) markets.get(i);
		// Only the "南海有色" market gets the extra HTML note appended to its label.
		marketLabel.setText(Html.fromHtml("南海有色".equals(selectedMarket.name) ? selectedMarket.name
				+ "<font color='red'>(*为不含票价)</font>" : selectedMarket.name));

		// Attention is looked up with userid fixed to "0" and the market id; any matching row
		// switches the button label.
		Cursor cursor = GoobleService.session.getDatabase().query(
				"select marketid from user_market_attent where userid=? and marketid=?",
				new String[] { "0", selectedMarket.id });
		if (cursor.getCount() > 0) {
			marketAttentButton.setText("取消关注");
		} else {
			marketAttentButton.setText("加关注");
		}
		cursor.close();

		// The "自选行情" market shows the set and add buttons instead of the attention button; every
		// other market shows only the attention button.
		if (selectedMarket.name.equals("自选行情")) {
			marketSetButton.setVisibility(View.VISIBLE);
			marketAddButton.setVisibility(View.VISIBLE);
			marketAttentButton.setVisibility(View.GONE);
		} else {
			marketSetButton.setVisibility(View.GONE);
			marketAttentButton.setVisibility(View.VISIBLE);
			marketAddButton.setVisibility(View.GONE);
		}

		List columns = selectedMarket.items;
		// The adapter reads these columns on every getView, so they are swapped together with
		// starting the load for the new market.
		priceAdapter.setColumns(columns);
		// The load receives the market's comma-prefixed sort id list and today's date formatted by
		// DateUtil.DATE_FORMAT.
		new DayPriceLoadTask(this).execute(new String[] { selectedMarket.sortId,
				DateUtil.DATE_FORMAT.format((new Date())) });

		LinearLayout titleLayout = ((LinearLayout) rootView.findViewById(R.id.trade_list_title));
		titleLayout.removeAllViews();
		TextView columnView;
		LayoutParams columnLayout;
		// The header repeats PriceRowAdapter's layout, with the same weights and the same divider
		// width, so header cells line up with the row cells below.
		for (int j = 0; j < columns.size(); j++) {
			Map column = (Map) columns.get(j);
			columnView = new TextView(getActivity());
			columnLayout = new LayoutParams(0, LayoutParams.FILL_PARENT);
			columnLayout.weight = Float.parseFloat((String) column.get("weight"));
			columnView.setGravity(Gravity.CENTER);
			columnView.setTextColor(getResources().getColor(R.color.trade_text_gray));
			columnView.setText((CharSequence) column.get("name"));
			columnView.setLayoutParams(columnLayout);
			titleLayout.addView(columnView);
			if (j != columns.size() - 1) {
				TextView divide = new TextView(getActivity());
				LinearLayout.LayoutParams ttLayout = new LinearLayout.LayoutParams(
						(int) (0.5 + 0.5 * GoobleService.session.getDensity()),
						LayoutParams.FILL_PARENT);
				divide.setLayoutParams(ttLayout);
				divide.setBackgroundColor(getResources().getColor(R.color.trade_text_gray));
				titleLayout.addView(divide);
			}
		}

	}

	/**
	 * Adds two fixed tabs, each preceded by a divider; refreshUserMarkets calls it when there are
	 * no attention rows.
	 */
	private void addFixedTabs(LinearLayout tabsLayout) {
		// Tab dividers use the same density-based width as the column dividers: density 1.5 gives
		// (int) 1.25 = 1 pixel.
		TextView devide = new TextView(getActivity());
		LinearLayout.LayoutParams deviceLayout = new LinearLayout.LayoutParams(
				(int) (0.5 + 0.5 * GoobleService.session.getDensity()), LayoutParams.FILL_PARENT);
		devide.setLayoutParams(deviceLayout);
		devide.setBackgroundColor(0xff00a78a);
		tabsLayout.addView(devide);

		TextView changJiang = new TextView(getActivity());
		LinearLayout.LayoutParams changJiangLayout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		changJiang.setGravity(Gravity.CENTER);
		// The cast applies before the multiply, so density 1.5 becomes 1 and the padding is 5
		// pixels, not 7.
		changJiang.setPadding((int) GoobleService.session.getDensity() * 5, 0,
				(int) GoobleService.session.getDensity() * 5, 0);
		changJiang.setTextColor(getResources().getColor(R.color.white));
		changJiang.setText("长江有色");
		changJiang.setLayoutParams(changJiangLayout);
		tabsLayout.addView(changJiang);
		changJiang.setOnClickListener(new SelectSecondTabListener(this));

		devide = new TextView(getActivity());
		devide.setLayoutParams(deviceLayout);
		devide.setBackgroundColor(0xff00a78a);
		tabsLayout.addView(devide);

		TextView nanHai = new TextView(getActivity());
		LinearLayout.LayoutParams nanHaiLayout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		nanHai.setGravity(Gravity.CENTER);
		nanHai.setPadding((int) GoobleService.session.getDensity() * 5, 0,
				(int) GoobleService.session.getDensity() * 5, 0);
		nanHai.setTextColor(getResources().getColor(R.color.white));
		nanHai.setText("南海有色");
		nanHai.setLayoutParams(nanHaiLayout);
		tabsLayout.addView(nanHai);
		nanHai.setOnClickListener(new NanhaiTabClickListener(this));
	}

	/**
	 * Returns true only when markets was rebuilt. The local path reads the cached JSON, records
	 * its digest and returns false when nothing is cached. The server path returns false when the
	 * response digest equals the recorded one. JSON errors are printed and also return false.
	 */
	boolean loadMarkets(boolean fromServer) {
		JSONObject marketJson = null;
		boolean r = true;

		if (markets == null) {
			markets = new ArrayList();
		}
		try {
			if (!fromServer) {
				Cursor cursor = GoobleService.session.getDatabase().query(
						"select jsoninfo from market_price where id=?",
						new String[] { "market_all" });
				if (cursor.moveToNext()) {
					marketsHash = DigestUtil.digest(cursor.getString(0));
					marketJson = new JSONObject(cursor.getString(0));
				}
				cursor.close();
				if (marketJson == null) {
					return false;
				}
			} else {
				marketJson = new HttpRequestTask(AppConfig.baseUrl
						+ "android_price/markets.htmls", 2, null, "market", 0).request();
				if (marketsHash.equals(DigestUtil.digest(marketJson.toString()))) {
					return false;
				}
			}

			JSONArray items = marketJson.getJSONArray("result");
			// The list is cleared and the "自选行情" market is inserted at index 0 before the parsed
			// markets are appended after it.
			this.markets.clear();
			insertUserMarket();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				Market tmarket = new Market();
				tmarket.name = item.getString("name");
				tmarket.id = item.getString("id");
				JSONArray cols = item.getJSONArray("items");
				List marketColumn = new ArrayList();
				for (int c = 0; c < cols.length(); c++) {
					JSONObject col = cols.getJSONObject(c);
					Map colmap = new HashMap();
					colmap.put("id", col.getString("id"));
					colmap.put("name", col.getString("name"));
					colmap.put("weight", col.getString("weight"));
					marketColumn.add(colmap);
				}
				tmarket.items = marketColumn;
				// Each sort becomes a String[] of id and name. sortId collects the ids, each with
				// a leading comma: ids 12 and 15 give ",12,15".
				JSONArray sorts = item.getJSONArray("childSort");
				StringBuilder sortId = new StringBuilder();
				for (int s = 0; s < sorts.length(); s++) {
					sortId.append(",");
					sortId.append(sorts.getJSONObject(s).getString("id"));
					tmarket.sorts.add(new String[] { sorts.getJSONObject(s).getString("id"),
							sorts.getJSONObject(s).getString("name") });
				}
				tmarket.sortId = sortId.toString();
				markets.add(tmarket);
			}
			// Only server data is written back, replacing the cached row if one exists and
			// inserting it otherwise, so the next local load starts from this response.
			if (fromServer) {
				Cursor cursor = GoobleService.session.getDatabase().query(
						"select jsoninfo from market_price where id=?",
						new String[] { "market_all" });
				if (cursor.getCount() > 0) {
					GoobleService.session
							.getDatabase()
							.execSQL("update market_price set jsoninfo=? where id=?",
									(Object[]) new String[] { marketJson.toString(), "market_all" });
				} else {
					GoobleService
							.session
							.getDatabase()
							.execSQL("insert into market_price(id,jsoninfo) values(?,?)",
									(Object[]) new String[] { "market_all", marketJson.toString() });
				}
				cursor.close();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			r = false;
		}

		return r;
	}

	/**
	 * Rebuilds the tab strip with the "自选行情" tab first. Then come either the two fixed tabs, when
	 * there are no attention rows, or one divider and tab for each market whose id matches an
	 * attention row, in query order.
	 */
	final void refreshUserMarkets() {
		LinearLayout tabsLayout = ((LinearLayout) rootView.findViewById(R.id.trade_user_market));
		tabsLayout.removeAllViews();

		TextView ziXuan = new TextView(getActivity());
		LinearLayout.LayoutParams ziXuanLayout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		ziXuan.setGravity(Gravity.CENTER);
		ziXuan.setPadding((int) GoobleService.session.getDensity() * 5, 0,
				(int) GoobleService.session.getDensity() * 5, 0);
		ziXuan.setTextColor(getResources().getColor(R.color.white));
		ziXuan.setText("自选行情");
		ziXuan.setLayoutParams(ziXuanLayout);
		tabsLayout.addView(ziXuan);
		ziXuan.setOnClickListener(new SelectFirstTabListener(this));
		int i = 0;
		Cursor cursor = GoobleService.session.getDatabase().query(
				"select marketid from user_market_attent", new String[] {});
		if (cursor.getCount() == 0) {
			addFixedTabs(tabsLayout);
		}

		while (cursor.moveToNext()) {
			// j counts positions in markets, including the entry at 0, so each SelectTabListener
			// receives that market's index in the full list.
			int j = 0;
			for (Market market : (ArrayList<Market>) markets) {
				if (market.id.equals(cursor.getString(0))) {
					if (i < cursor.getCount()) {
						TextView devide = new TextView(getActivity());
						LinearLayout.LayoutParams deviceLayout = new LinearLayout.LayoutParams(
								(int) (0.5 + 0.5 * GoobleService.session.getDensity()),
								LayoutParams.FILL_PARENT);
						devide.setLayoutParams(deviceLayout);
						devide.setBackgroundColor(0xff00a78a);
						tabsLayout.addView(devide);
					}

					i++;
					TextView tab = new TextView(getActivity());
					LinearLayout.LayoutParams tabLayout = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					tab.setGravity(Gravity.CENTER);
					tab.setPadding((int) GoobleService.session.getDensity() * 5, 0,
							(int) GoobleService.session.getDensity() * 5, 0);
					tab.setTextColor(getResources().getColor(R.color.white));
					tab.setText(market.name);
					tab.setLayoutParams(tabLayout);
					tabsLayout.addView(tab);
					tab.setOnClickListener(new SelectTabListener(this, j));
				}
				j++;
			}

		}
		cursor.close();

	}

	/**
	 * Builds the user's own market from user_market_set in orderflag order and puts it at index 0
	 * of markets. Its sorts hold id, name and market name. Its fixed columns read the row keys
	 * "market", "1", "2", "3" and "4", and the "涨跌" column under "3" gets PriceRowAdapter's signed
	 * coloring.
	 */
	private void insertUserMarket() {
		Cursor cursor = GoobleService
				.session
				.getDatabase()
				.query("select sortid,sortname,marketname from user_market_set order by orderflag asc",
						new String[] {});
		StringBuilder sortId = new StringBuilder();
		List selfColumnList = new ArrayList();
		Market tmarket = new Market();
		while (cursor.moveToNext()) {
			sortId.append(",");
			sortId.append(cursor.getString(0));
			tmarket.sorts.add(new String[] { cursor.getString(0), cursor.getString(1),
					cursor.getString(2) });
		}
		cursor.close();
		// With no saved sorts, sortId is empty and sorts has no entries.
		tmarket.sortId = sortId.toString();
		tmarket.name = "自选行情";
		tmarket.id = "0";
		Map column = new HashMap();
		column.put("id", "market");
		column.put("name", "市场");
		column.put("weight", "1");
		selfColumnList.add(column);
		column = new HashMap();
		column.put("id", "1");
		column.put("name", "品名");
		column.put("weight", "1");
		selfColumnList.add(column);
		column = new HashMap();
		column.put("id", "2");
		column.put("name", "价格");
		column.put("weight", "0.8");
		selfColumnList.add(column);
		column = new HashMap();
		column.put("id", "3");
		column.put("name", "涨跌");
		column.put("weight", "0.6");
		selfColumnList.add(column);
		column = new HashMap();
		column.put("id", "4");
		column.put("name", "日期");
		column.put("weight", "1");
		selfColumnList.add(column);
		tmarket.items = selfColumnList;

		markets.add(0, tmarket);
	}

	public void showMarketPopup(View anchor) {
		// Built once and then reused. The grid adapter and the item listener share the same
		// MarketListAdapter instance.
		if (marketPopup == null) {
			View popupView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(
					R.layout.trade_price_market_pop, null);
			GridView marketGridView = (GridView) popupView.findViewById(R.id.trade_price_market);
			MarketListAdapter listAdapater = new MarketListAdapter(this);
			marketGridView.setAdapter(listAdapater);
			marketPopup = new PopupWindow(anchor);
			marketPopup.setWidth(LayoutParams.MATCH_PARENT);
			marketPopup.setHeight(LayoutParams.WRAP_CONTENT);
			marketPopup.setBackgroundDrawable(new BitmapDrawable());
			marketPopup.setOutsideTouchable(true);
			marketPopup.setFocusable(true);
			marketPopup.setContentView(popupView);
			marketGridView.setOnItemClickListener(new MarketPopupItemListener(this, listAdapater));
		}
		marketPopup.showAsDropDown(anchor);
	}

	public void reloadMarkets() {
		// Runs the same load task that the first view creation starts.
		new MarketLoadTask(this).execute(new String[] { "" });
	}

}
