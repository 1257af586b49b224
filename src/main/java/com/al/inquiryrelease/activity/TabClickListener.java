/*
 * Switches the inquiry list to the tapped status tab. Each tap records the position and marks the
 * view active in the drawer. Only a tab other than the current one recolours the labels, copies
 * the tab's id and text into statusView, retitles the screen, resets paging, reloads and closes
 * the drawer.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;

class TabClickListener implements AdapterView.OnItemClickListener {
    final InquiryReleaseActivity activity;

    TabClickListener(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedIndex = position;
        this.activity.menuDrawer.setActiveView(view, position);
        if (view.getId() != this.activity.statusView.getId()) {
            // Expects the five tab labels to carry view ids 0 to 4, so findViewById(i) finds each
            // one. All of them turn black before the tapped one turns red.
            for (int i = 0; i < 5; i++) {
                ((TextView) this.activity.findViewById(i)).setTextColor(this.activity.getResources().getColor(R.color.global_black));
            }
            ((TextView) this.activity.findViewById(view.getId())).setTextColor(this.activity.getResources().getColor(R.color.global_text_red));
            this.activity.statusView.setId(view.getId());
            this.activity.statusView.setText(((TextView) view).getText());
            this.activity.setTitleText(((Object) ((TextView) view).getText()) + "的询盘");
            // currentPage goes back to 0 before the reload, so paging starts over for the new
            // status.
            this.activity.currentPage = 0;
            this.activity.loadInquiries("getinquirylist");
            this.activity.menuDrawer.toggleMenu();
        }
    }
}
