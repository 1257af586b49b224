/*
 * Opens or closes the activity's side menu drawer on each click, toggling whichever state the
 * drawer is in.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

class MenuClickListener implements android.view.View.OnClickListener
{

    final InquiryReleaseActivity activity;

    MenuClickListener(InquiryReleaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.menuDrawer.toggleMenu();
    }
}
