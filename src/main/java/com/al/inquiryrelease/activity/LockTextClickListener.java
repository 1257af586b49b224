/*
 * Applies the same lock toggle as LockClickListener to InquiryAttrTermTextSetActivity. Here the
 * precondition is a non-blank value in valueInput rather than a single checked option. The text is
 * trimmed first, so input made only of spaces counts as empty and only brings up the toast.
 * Unlocking sets attrState[1] to "2" and also turns off the show flag attrState[3], updating both
 * rows. Locking sets attrState[1] to "1" only.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class LockTextClickListener implements android.view.View.OnClickListener
{

    final InquiryAttrTermTextSetActivity activity;
    private final RelativeLayout lockLayout;
    private final RelativeLayout hideLayout;

    LockTextClickListener(InquiryAttrTermTextSetActivity activity, RelativeLayout lockLayout, RelativeLayout hideLayout)
    {
        super();
        this.activity = activity;
        this.lockLayout = lockLayout;
        this.hideLayout = hideLayout;
    }

    @Override
    public void onClick(View view)
    {
        if(!activity.valueInput.getText().toString().trim().equals(""))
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
        else
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u5148\u586B\u5199\u6570\u503C\u518D\u8FDB\u884C\u6B64\u64CD\u4F5C\uFF01", Toast.LENGTH_SHORT).show();
    }
}
