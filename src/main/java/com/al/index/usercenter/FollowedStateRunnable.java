/*
 * Shows CompanyCenterActivity's follow button as already followed: it removes the click listener,
 * sets the text to "已关注" and sets a grey background, the same steps CompanyInfoLoadTask applies
 * when state is "true".
 */
package com.al.index.usercenter;

import com.app.R;

class FollowedStateRunnable implements Runnable {
    final CompanyCenterActivity activity;

    FollowedStateRunnable(CompanyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.attentionButton.setOnClickListener(null);
        activity.attentionButton.setText("已关注");
        activity.attentionButton.setBackgroundColor(activity.getResources().getColor(R.color.global_gray));
    }
}
