/*
 * Keeps InquiryAttrTermSetActivity.checkedCount in step with an option check box after a click,
 * and requires at least one box to stay checked. Checking raises the count. Once more than one
 * option is checked, a locked attribute is unlocked and its show flag is turned off, which matches
 * LockClickListener's rule that locking needs exactly one checked option. Unchecking the last
 * checked box is refused: a toast appears and the box is checked again.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SelectCountClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermSetActivity activity;
    private final CheckBox checkBox;
    private final RelativeLayout releaseLayout;
    private final RelativeLayout hideLayout;

    SelectCountClickListener(InquiryAttrTermSetActivity activity, CheckBox checkBox, RelativeLayout releaseLayout, RelativeLayout hideLayout)
    {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
        this.releaseLayout = releaseLayout;
        this.hideLayout = hideLayout;
    }

    @Override
    public void onClick(View view)
    {
        // A check box has already toggled when its click listener runs, so isChecked gives the new
        // state.
        if(checkBox.isChecked())
        {
            InquiryAttrTermSetActivity termSetActivity = activity;
            termSetActivity.checkedCount = 1 + termSetActivity.checkedCount;
            if(activity.checkedCount > 1 && "1".equals(activity.attrState[1]))
            {
                activity.setRowState(releaseLayout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u91CA\u653E");
                activity.attrState[1] = "2";
                activity.setRowState(hideLayout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u9690\u85CF");
                activity.attrState[3] = "2";
            }
        } else
        if(activity.checkedCount == 1)
        {
            Toast.makeText(activity.getApplicationContext(), "\u81F3\u5C11\u9009\u62E9\u4E00\u9879\uFF01", Toast.LENGTH_SHORT).show();
            // setChecked does not fire the click listener, so checkedCount stays at 1.
            checkBox.setChecked(true);
        } else
        {
            InquiryAttrTermSetActivity termSetActivity = activity;
            termSetActivity.checkedCount = -1 + termSetActivity.checkedCount;
        }
    }
}
