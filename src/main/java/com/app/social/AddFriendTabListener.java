/*
 * Handles a click on the add-friend screen's friends tab. When the activity's tabIndex is 1, it
 * slides the shared cursor image back to the left edge and recolors the two tab labels. It then
 * hides the AddGroupFragment, shows the AddFriendFragment and sets the header title. The listener
 * reads and writes tabIndex on the activity directly, so any other tab handler must keep that
 * field in step with the fragment that is showing.
 */
package com.app.social;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.friendlist.AddFriendFragment;
import com.al.social.friendlist.AddGroupFragment;

/**
 * 找商友添加tab监听类。
 */
class AddFriendTabListener implements View.OnClickListener {
	private final TextView friendsTab;
	final AddFriendActivity activity;
	private final TextView businessTab;
	private final FragmentManager fragmentManager;
	private final AddGroupFragment friendsFragment;
	private final AddFriendFragment strangerFragment;

	AddFriendTabListener(AddFriendActivity addFriendActivity,
			TextView friendsTab, TextView businessTab, FragmentManager manager,
			AddGroupFragment addGroupFragment,
			AddFriendFragment addFriendFragment) {
		this.activity = addFriendActivity;
		this.friendsTab = friendsTab;
		this.businessTab = businessTab;
		this.fragmentManager = manager;
		this.friendsFragment = addGroupFragment;
		this.strangerFragment = addFriendFragment;
	}

	@Override
	public void onClick(View v) {
		// This only acts when tabIndex is 1, so a click while already on tab 0 does nothing and
		// does not replay the animation or the fragment transaction.
		if (activity.tabIndex == 1) {
			// The animation moves from screenWidth/2 to 0. On a 1080-pixel-wide screen, the cursor
			// goes from an x offset of 540 to 0.
			Animation animation = new TranslateAnimation(
					GoobleService.session.getScreenWidth() / 2, 0, 0, 0);
			activity.tabIndex = 0;
			// Fill-after keeps the cursor at its end offset after the 300 ms animation instead of
			// snapping back to where it started.
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursorImage.startAnimation(animation);
			friendsTab.setTextColor(activity.getResources().getColor(
					R.color.social_text_color_select_blue));
			businessTab.setTextColor(activity.getResources().getColor(
					R.color.social_bar_text_color_gray));
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(friendsFragment);
			fragmentTransaction.show(strangerFragment);
			fragmentTransaction.commit();
			activity.setHeaderTitle("找商友");
		}
	}
}
