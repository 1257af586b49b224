/*
 * Opens or closes the menu drawer of InquiryRecieverActivity on each click, through toggleMenu.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final InquiryRecieverActivity activity;

    ReloadClickListener(InquiryRecieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.toggleMenu();
    }
}
