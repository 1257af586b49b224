/*
 * Toggles the show flag attrState[3] between "1" and "2" and updates the show row. It does so only
 * while the attribute is locked, meaning attrState[1] is "1". Otherwise it shows a toast and
 * changes nothing. Through this listener the show flag can only be turned on while the lock is on.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ShowClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermSetActivity activity;
    private final RelativeLayout showLayout;

    ShowClickListener(InquiryAttrTermSetActivity activity, RelativeLayout showLayout)
    {
        super();
        this.activity = activity;
        this.showLayout = showLayout;
    }

    @Override
    public void onClick(View view)
    {
        if("1".equals(activity.attrState[1]))
            if("1".equals(activity.attrState[3]))
            {
                activity.setRowState(showLayout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u9690\u85CF");
                activity.attrState[3] = "2";
            } else
            {
                activity.setRowState(showLayout, true, "\u5F53\u524D\u72B6\u6001\uFF1A\u663E\u793A");
                activity.attrState[3] = "1";
            }
        else
            Toast.makeText(activity.getApplicationContext(), "\u53EA\u6709\u9501\u5B9A\u72B6\u6001\u4E0B\u624D\u80FD\u8FDB\u884C\u6B64\u64CD\u4F5C\uFF01", Toast.LENGTH_SHORT).show();
    }
}
