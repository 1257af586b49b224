/*
 * Lets the user pick market sorts to follow from an expandable list of markets. selectedSorts is
 * filled from user_market_set on create and is used as a set keyed by sort id.
 * MarketChildClickListener toggles entries through insertMarketSort and deleteMarketSort, which
 * keep user_market_set and user_rec_price in step. The markets come from the intent, and a leading
 * 自选行情 group is dropped.
 */
package com.al.tradenews;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.tradenews.adapter.MarketExpandableAdapter;
import com.al.tradenews.entity.Market;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class UserMarketAdd extends BaseActivity {
	List markets;
	/**
	 * Each value equals its key; only whether a sort id is present matters.
	 */
	Map selectedSorts = new HashMap();

	/**
	 * 自选品种添加
	 */
	void insertMarketSort(String name, String parent, String code) {
		// parent is stored as sortid, code as sortname and name as marketname. userid is written
		// as 0 in both tables, and rtime is stored as 1000.
		GoobleService.session.getDatabase().execSQL("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)", (Object[]) new String[]{ parent, code, name,"0"});
		GoobleService.session.getDatabase().execSQL("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)", (Object[]) new String[]{ parent,"0","1000" });
	}

	private void loadSelectedSorts() {
		Cursor cursor = GoobleService.session.getDatabase().rawQuery("select sortid from user_market_set",new String[]{});
		while (cursor.moveToNext()) {
			this.selectedSorts.put(cursor.getString(0), cursor.getString(0));
		}
		cursor.close();
	}
	/**
	 * 自选品种删除
	 */
	protected void deleteMarketSort(String parent, int code) {
		GoobleService.session.getDatabase().execSQL("delete from user_market_set where sortid=? ", (Object[]) new String[]{ parent });
		GoobleService.session.getDatabase().execSQL("delete from user_rec_price where sortid=? ", (Object[]) new String[]{ parent });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_market_add);
		// Loaded before the adapter is built, so sorts already chosen show as selected.
		this .loadSelectedSorts();
		this.setTitleText("添加市场");
		ExpandableListView view = ((ExpandableListView) this.findViewById(R.id.trade_list));
		this.markets = (List) this.getIntent().getSerializableExtra("markets");
		// Reads index 0 without a size check, so an empty markets list throws here. The removal
		// changes the list taken from the intent extra.
		if(((Market) this.markets.get(0)).name.equals("自选行情")){
			this.markets.remove(0);
		}
		MarketExpandableAdapter adapter = new MarketExpandableAdapter(this, this.markets);
		adapter.setSelectedSorts(this.selectedSorts);
		view.setAdapter(adapter);
		view.setOnChildClickListener(new MarketChildClickListener(this, adapter));
		this.setRightButton("完成", new MarketDoneClickListener(this));
	}

	public void update(Observable observable, Object data) {}
}
