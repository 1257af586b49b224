/*
 * Handles a tap on a status entry in the menu drawer of InquiryRecieverActivity: it records the
 * position, and when the tapped entry differs from the current one it paints the entries with ids
 * 0 to 4 black, marks the tapped one red, copies its text into statusView and the title, reloads
 * the list and closes the drawer.
 */
package com.al.inquiryreciever.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;

class InquiryItemClickListener implements AdapterView.OnItemClickListener {
    final InquiryRecieverActivity activity;

    InquiryItemClickListener(InquiryRecieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.activePosition = position;
        activity.menuDrawer.setActiveView(view, position);
        // statusView carries the id of the selected entry, so tapping the already selected entry
        // changes only the drawer's active view.
        if (view.getId() != activity.statusView.getId()) {
            for (int i = 0; i < 5; i++) {
                TextView tv = (TextView) activity.findViewById(i);
                tv.setTextColor(activity.getResources().getColor(
                        R.color.global_black));
            }
            TextView tv = (TextView) activity.findViewById(view.getId());
            tv.setTextColor(activity.getResources().getColor(
                    R.color.global_text_red));
            activity.statusView.setId(view.getId());
            activity.statusView.setText(((TextView) view).getText());
            activity.setActionTitle(((TextView) view).getText() + "的询盘");
            activity.reloadList();
            activity.menuDrawer.closeMenu();
        }
    }
}
