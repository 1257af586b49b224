/*
 * Switches the social main screen from page 0 to page 1, mirroring FriendTabClickListener through
 * the shared fragment.currentPage field. It slides the cursor right, recolors the tab labels and
 * icons, and shows friendFragment in place of mesgFragment. A click while page 1 is already active
 * does nothing.
 */
package com.al.social.friendlist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;

class MessageTabClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;
    private final TextView leftLabel;
    private final ImageView leftIcon;
    private final TextView rightLabel;
    private final ImageView rightIcon;
    private final android.support.v4.app.FragmentManager fragmentManager;

    MessageTabClickListener(SocialMainFragment fragment, TextView leftLabel, ImageView leftIcon, TextView rightLabel, ImageView rightIcon, android.support.v4.app.FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.leftLabel = leftLabel;
        this.leftIcon = leftIcon;
        this.rightLabel = rightLabel;
        this.rightIcon = rightIcon;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View view) {
        // Only a change of page runs, so tapping the current tab has no effect.
        if (fragment.currentPage == 0) {
            // The cursor travels from 0 to a quarter of the screen width; a 720-pixel-wide screen
            // gives 180 pixels.
            Animation animation = new TranslateAnimation(0.0f, (float) (GoobleService.session.getScreenWidth() / 4), 0.0f, 0.0f);
            fragment.currentPage = 1;
            // Fill-after holds the cursor at its new spot after the 300 ms slide, where the
            // reverse animation later starts from.
            animation.setFillAfter(true);
            animation.setDuration(300);
            fragment.cursor.startAnimation(animation);
            // The left and right views are colored the same way as in the other tab listener, so
            // the caller's argument order decides which tab appears selected.
            leftLabel.setTextColor(fragment.getResources().getColor(R.color.social_text_color_select_blue));
            leftIcon.setImageResource(R.drawable.icon_friend_select);
            rightLabel.setTextColor(fragment.getResources().getColor(R.color.social_bar_text_color_gray));
            rightIcon.setImageResource(R.drawable.icon_mesg);
            // Hide and show share one commit, so the two fragments swap together and both stay
            // attached.
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragment.mesgFragment);
            transaction.show(fragment.friendFragment);
            transaction.commit();
        }
    }
}
