/*
 * Item click listener for the tab list in the side menu. It records the position and marks the
 * view active in the drawer; the entry with view id 6 constructs an ActivityStarter for
 * IndentGoodsVanActivity, while a tab different from the current one recolours the tab texts,
 * copies its id and text onto statusText, sets the title and stops the search. Clicking the
 * current tab only records the position and active view.
 */
package com.al.stockorder.sell.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.stockorder.sell.wait.IndentGoodsVanActivity;

/**
 * 标签列表的点击事件<br>
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
    final StockOrderSellActivity activity;

    TabItemClickListener(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        activity.selectedIndex = position;
        activity.menuDrawer
                .setActiveView(view, position);
        if (view.getId() == 6) {
            // 跳转至货源页
            new ActivityStarter(activity,
                    IndentGoodsVanActivity.class, null, 0);
            activity.menuDrawer
                    .closeMenu();
        } else if (view.getId() != activity.statusText.getId()) {
            // Tab text views carry ids 0 to 5 and are found by them; all go black before the
            // chosen one turns red.
            for (int i = 0; i < 6; i++) {
                TextView text = (TextView) activity.findViewById(i);
                text.setTextColor(activity.getResources().getColor(
                        R.color.global_black));
            }
            TextView selected = (TextView) activity.findViewById(view.getId());
            selected.setTextColor(activity.getResources().getColor(
                    R.color.global_text_red));
            // 设置显示的标签文字
            activity.statusText.setId(view.getId());
            activity.statusText.setText(((TextView) view).getText());
            activity
                    .setTabTitle(((TextView) view).getText().toString());
            activity.stopSearch();
            activity.menuDrawer
                    .closeMenu();
        }
    }
}
