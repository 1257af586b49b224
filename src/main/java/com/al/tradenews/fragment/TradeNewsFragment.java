/*
 * Shows a paged list of trade news with category tabs, pull-to-refresh and loading of more rows on
 * scroll. The package-level fields are state shared with the helper classes: TradeLoadTask fills
 * items and updates page and totalPage, the tab listener changes sortId, and the scroll listener
 * clears canLoadMore so scrolling starts one page load at a time.
 */
package com.al.tradenews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.app.BaseFragment;
import com.app.GoobleService;
import com.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球交易资讯列表。
 */
public class TradeNewsFragment extends BaseFragment {


    private ListView listView;
    /**
     * Kept across calls so the list, the adapter and the loaded rows survive the view being
     * requested again.
     */
    private View rootView = null;// 缓存Fragment view

    List items = new ArrayList();
    SimpleAdapter adapter = null;

    int page = 1;
    int totalPage;

    PtrClassicFrameLayout refreshLayout;

    /**
     * Category sent with each request until a tab click replaces it.
     */
    String sortId="-1";
    boolean canLoadMore=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.trade_fragment_list, container, false);
            bindSortTabs();
            listView = (ListView) rootView.findViewById(R.id.trade_list);
            adapter = new SimpleAdapter(
                    getActivity(), items, R.layout.trade_list_item,
                    new String[]{"title", "digest"},
                    new int[]{R.id.mesg_title, R.id.mesg_info});
            listView.setAdapter(adapter);
            // Argument 0 is the initial load: it shows the overlay and appends rows without
            // clearing the list or touching refreshLayout.
            new TradeLoadTask(this, true).execute(0);
            listView.setOnItemClickListener(new TradeItemClickListener(this));
            refreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.trade_refash);
            refreshLayout.setInterceptEventWhileWorking(true);
            // The refresh header stays for at least 600 ms, so a 200 ms reload still shows it for
            // 600 ms.
            refreshLayout.setLoadingMinTime(600);
            refreshLayout.setPtrHandler(new TradeRefreshHandler(this));
            listView.setOnScrollListener(new TradeScrollListener(this));
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        // Runs on every view creation, clearing the trade notification whenever the list is shown.
        GoobleService.cancelTradeNotification();
        return rootView;
    }
    /**
     * 绑定分类Tab的点击切换事件。
     */
    private void bindSortTabs() {
        LinearLayout sortLayout = (LinearLayout) rootView.findViewById(R.id.trade_sort);
        int tabCount = sortLayout.getChildCount();
        for (int index = 0; index < tabCount; index++) {
            // Odd-index children are skipped and only even-index children are treated as tabs; the
            // first tab starts with the same orange the tab listener uses.
            if (index % 2 != 0) {
                continue;
            }
            TextView sortTab = (TextView) sortLayout.getChildAt(index);
            if (index == 0) {
                sortTab.setTextColor(0xFFFF5E26);
            }
            sortTab.setOnClickListener(new SortTabClickListener(this, sortTab, tabCount, sortLayout));
        }
    }







}
