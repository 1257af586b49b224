/*
 * Handles a pick in the status menu. It always records the position, and if the picked view's id
 * differs from currentStatus it recolours the menu entries, leaves manage mode, and reloads the
 * list for the new status. It then sets the on-shelf/off-shelf button and the add button, renames
 * the title, and closes the drawer. The picked view's id also serves as the status code stored in
 * currentStatus.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;

/**
 * 现货库存: 菜单
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {

    final StockListActivity activity;

    TabItemClickListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //标记当前选择下标
        activity.menuSelectedIndex = position;

        activity.menuDrawer.setActiveView(view, position);

        // update ui
        if (view.getId() != activity.currentStatus) {

            //状态颜色统一
            for (int i = 1; i < 5; i++) {
                // The menu entries are expected to carry view ids 1 to 4, because each is looked
                // up and cast to TextView by that id.
                TextView text = (TextView) activity.findViewById(i);
                text.setTextColor(activity.getResources().getColor(
                        R.color.global_black));
            }

            (((TextView) activity.findViewById(view.getId())))
                    .setTextColor(activity.getResources().getColor(
                            R.color.global_text_red));

            //非管理状态
            activity.setMode(0);

            //刷新对应状态检索数据
            activity.currentStatus = view.getId();
            activity.pageNumber = 0;
            activity.loadStockPage();

            // Status 2 labels the button "上架" and status 1 labels it "下架";
            // BatchActionClickListener chooses its endpoint from this label text.
            if (activity.currentStatus == 2) {
                //显示 上架按钮 显示 新增库存按钮
                activity.upOrDownButton.clearAnimation();
                activity.upOrDownButton.setText("上架");
                activity.globalButton.setVisibility(View.VISIBLE);

            } else if (activity.currentStatus == 1) {
                //显示 下架按钮 显示 新增库存按钮
                activity.upOrDownButton.clearAnimation();
                activity.upOrDownButton.setText("下架");

                activity.globalButton.setVisibility(View.VISIBLE);

            } else {
                //隐藏 新增库存按钮
                activity.globalButton.setVisibility(View.INVISIBLE);
                //隐藏 tab 布局
                activity.tab0Layout.setVisibility(View.GONE);
                activity.tab1Layout.setVisibility(View.GONE);
            }

            activity.statusText.setId(view.getId());
            activity.statusText.setText(((TextView) view).getText());
            activity.setTitleText(((TextView) view).getText() + "的现货库存");

            activity.menuDrawer.closeMenu();

        }

    }


}
