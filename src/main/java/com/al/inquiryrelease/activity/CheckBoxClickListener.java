/*
 * Forwards a click on a row to its check box by calling performClick, so a tap anywhere on the row
 * toggles the box and runs the box's own click listener.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermSetActivity activity;
    private final CheckBox checkBox;

    CheckBoxClickListener(InquiryAttrTermSetActivity activity, CheckBox checkBox)
    {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view)
    {
        checkBox.performClick();
    }
}
