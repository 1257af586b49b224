/*
 * Switches the add-friend screen from its first tab to the second. It slides the cursor half a
 * screen to the right, recolours both tab labels, hides one fragment and shows the other, and
 * changes the header title. It acts only while tabIndex is 0 and then sets it to 1, so later
 * clicks do nothing.
 */
package com.app.social;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.friendlist.AddFriendFragment;
import com.al.social.friendlist.AddGroupFragment;

class TabSwitchClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    private final TextView selectedTab;

    private final TextView otherTab;

    private final android.support.v4.app.FragmentManager fragmentManager;

    private final AddFriendFragment friendsFragment;

    private final AddGroupFragment bizFragment;

    TabSwitchClickListener(AddFriendActivity a, TextView selected,
                           TextView other, android.support.v4.app.FragmentManager manager,
                           AddFriendFragment friends, AddGroupFragment biz) {
        activity = a;
        selectedTab = selected;
        otherTab = other;
        fragmentManager = manager;
        friendsFragment = friends;
        bizFragment = biz;
    }

    @Override
    public void onClick(View v) {
        if (activity.tabIndex == 0) {
            // The slide is half the screen width, e.g. a 1080-pixel-wide screen gives a 540-pixel
            // slide.
            TranslateAnimation openAnimation = new TranslateAnimation(0,
                    GoobleService.session
                            .getScreenWidth() / 2, 0, 0);
            activity.tabIndex = 1;
            openAnimation.setFillAfter(true);
            openAnimation.setDuration(300);
            activity.cursorImage.startAnimation(openAnimation);

            // selectedTab gets the blue highlight colour and otherTab gets the gray one.
            selectedTab.setTextColor(activity.getResources()
                    .getColor(R.color.social_text_color_select_blue));
            otherTab.setTextColor(activity.getResources()
                    .getColor(R.color.social_bar_text_color_gray));
            android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(friendsFragment);
            ft.show(bizFragment);
            ft.commit();
            activity.setHeaderTitle("找商圈");
        }
    }

}
