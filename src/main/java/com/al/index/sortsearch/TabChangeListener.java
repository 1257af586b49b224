/*
 * Reacts to tab switches on the company list. The 地区 tab opens the province picker and sets busy,
 * so later switches to it do not open the picker again until the 全部 tab clears busy. The 全部 tab
 * drops every cached filter, sets productSort to -2 and reloads through the shared ThreadPool.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.widget.TabHost;

import com.al.common.entity.AppConfig;
import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final CompanyListActivity activity;

    TabChangeListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if ("地区".equals(tabId)) {
            if (!activity.busy) {
                Intent intent = new Intent(activity,
                        Globle_SelectAddressActivity.class);
                intent.putExtra("deep", 1);
                intent.putExtra("onlyprovince", 1);
                activity.startActivityForResult(intent, 1);
                activity.busy = true;
            }
        } else if ("全部".equals(tabId)) {
            // clear removes every key, including currentPage and the bounds set by
            // FilterItemClickListener.
            AppConfig.pageCache.clear();
            AppConfig.pageCache.put("productSort", "-2");

            ThreadPool
                    .execute(new HttpRequestTask(
                            new StringBuilder()
                                    .append(AppConfig.baseUrl)
                                    .append("android_index/capacitysearchCapacity.htmls")
                                    .toString(), 2, AppConfig.pageCache,
                            "r_001", 0, activity, activity.handler, activity));

            activity.busy = false;
        }
    }
}
