/*
 * Toggles the menu drawer and cancels the activity's timer, and only after that makes the menu
 * list answer item clicks.
 */
package com.al.inquiryrelease.activity;

class ListReadyRunnable implements Runnable {
    final InquiryReleaseActivity activity;

    ListReadyRunnable(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.menuDrawer.toggleMenu();
        this.activity.timer.cancel();
        this.activity.menuList.setOnItemClickListener(this.activity.itemClickListener);
    }
}
