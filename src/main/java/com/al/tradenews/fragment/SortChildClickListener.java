/*
 * Toggles a child sort of the expandable sort list in and out of the user's selection. The shared
 * checked map, keyed by sort id, records which sorts are chosen. Each toggle writes or deletes the
 * matching rows in user_market_set and user_rec_price under user id "0", then redraws the adapter
 * so it shows the new state.
 */
package com.al.tradenews.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.app.GoobleService;
import com.al.tradenews.adapter.MarketExpandableAdapter;
import com.al.tradenews.entity.Market;

import java.util.Map;

// ---- 子品种点击：切换关注，写入/删除自选 ----
class SortChildClickListener implements ExpandableListView.OnChildClickListener {
    final TradePriceFragment fragment;
    private final Map checked;
    private final MarketExpandableAdapter sortAdapter;

    SortChildClickListener(TradePriceFragment fragment, Map checked, MarketExpandableAdapter sortAdapter) {
        this.fragment = fragment;
        this.checked = checked;
        this.sortAdapter = sortAdapter;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                int childPosition, long id) {
        // When the first market is 自选行情, group positions are offset by one to skip it:
        // groupPosition 0 maps to markets[1].
        Market group = ((Market) fragment.markets.get(0)).name.equals("自选行情")
                ? (Market) fragment.markets.get(groupPosition + 1) : (Market) fragment.markets.get(groupPosition);
        // Each sort is a String array with the id at index 0 and the name at index 1.
        String gbid = ((String[]) group.sorts.get(childPosition))[0];
        // Absence from checked means not selected, so the click adds the sort; the map and both
        // tables change together to stay in step.
        if (checked.get(gbid) == null) {
            checked.put(gbid, gbid);
            GoobleService.session.getDbHelper().execSql("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)",
                    new String[]{gbid, ((String[]) group.sorts.get(childPosition))[1], group.name, "0"});
            GoobleService.session.getDbHelper().execSql("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)",
                    new String[]{gbid, "0", "1000"});
        } else {
            checked.remove(gbid);
            GoobleService.session.getDbHelper().execSql("delete from user_market_set where sortid=? ", new String[]{gbid});
            GoobleService.session.getDbHelper().execSql("delete from user_rec_price where sortid=? ", new String[]{gbid});
        }
        sortAdapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }
}
