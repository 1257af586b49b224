/*
 * Toggles one attribute row between shown and hidden on the attribute setup screen. This works
 * only while the attribute is locked, meaning attrValues[1] is "1"; otherwise it shows a warning.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * 表格数据: 切换属性显示状态
 */
class ToggleStatusClickListener implements View.OnClickListener {

    private final RelativeLayout layout;
    final StockAttrTermTextSetActivity activity;

    ToggleStatusClickListener(StockAttrTermTextSetActivity activity, RelativeLayout layout) {

        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        // 仅锁定状态下可切换
        if("1".equals(activity.attrValues[1])) {

            //切换显示隐藏状态
            if("1".equals(activity.attrValues[3])){

                //隐藏
                activity.setRowState(layout, false, "当前状态：隐藏");
                // attrValues[3] uses "1" for shown and "2" for hidden; any value other than "1"
                // takes the else branch and becomes shown.
                activity.attrValues[3] = "2";
            }else {

                //显示
                activity.setRowState(layout, true, "当前状态：显示");
                activity.attrValues[3] = "1";
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "只有锁定状态下才能进行此操作！", Toast.LENGTH_SHORT).show();
        }

    }
}
