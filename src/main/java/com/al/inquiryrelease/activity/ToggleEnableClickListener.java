/*
 * Flips the enable flag attrState[0] of the attribute in InquiryAttrTermSetActivity between "1"
 * and "2" and updates the row through setRowState. Any value other than "1", including null,
 * counts as off, so that click enables it.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.RelativeLayout;

class ToggleEnableClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermSetActivity activity;
    private final RelativeLayout layout;

    ToggleEnableClickListener(InquiryAttrTermSetActivity activity, RelativeLayout layout)
    {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        if("1".equals(activity.attrState[0]))
        {
            activity.setRowState(layout, false, "\u5F53\u524D\u72B6\u6001\uFF1A\u7981\u7528");
            activity.attrState[0] = "2";
        } else
        {
            activity.setRowState(layout, true, "\u5F53\u524D\u72B6\u6001\uFF1A\u542F\u7528");
            activity.attrState[0] = "1";
        }
    }
}
