/*
 * Toggles the lock flag attrState[1] of the attribute being edited in InquiryAttrTermSetActivity,
 * but only when checkedCount is exactly 1. Otherwise it shows a toast and changes nothing. Flags
 * use "1" for on and "2" for off. Unlocking also sets the show flag attrState[3] to "2" and greys
 * its row. Locking leaves the show flag alone.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class LockClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermSetActivity activity;
    private final RelativeLayout lockLayout;
    private final RelativeLayout hideLayout;

    LockClickListener(InquiryAttrTermSetActivity activity, RelativeLayout lockLayout, RelativeLayout hideLayout)
    {
        super();
        this.activity = activity;
        this.lockLayout = lockLayout;
        this.hideLayout = hideLayout;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.checkedCount == 1)
        {
            if("1".equals(activity.attrState[1]))
            {
                activity.setRowState(lockLayout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u91CA\u653E");
                activity.attrState[1] = "2";
                activity.setRowState(hideLayout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u9690\u85CF");
                activity.attrState[3] = "2";
            } else
            {
                activity.setRowState(lockLayout, true, "\u5F53\u524D\u72B6\u6001\uFF1A\u9501\u5B9A");
                activity.attrState[1] = "1";
            }
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "\u6709\u4E14\u53EA\u6709\u4E00\u9879\u9009\u4E2D\u65F6\u624D\u80FD\u8FDB\u884C\u6B64\u64CD\u4F5C\uFF01", Toast.LENGTH_SHORT).show();
        }
    }
}
