/*
 * Replaces the chat edit text with a location's district, street, address and city, separated by
 * spaces, two before the address. As a Runnable it can be posted to the UI thread.
 */
package com.al.social.widget;

import com.al.common.entity.MapLocation;

class ShowUserInfoRunnable implements Runnable {
    final ChatInputPanel chatInputPanel;
    private final MapLocation profile;

    ShowUserInfoRunnable(ChatInputPanel chatInputPanel, MapLocation profile) {
        this.chatInputPanel = chatInputPanel;
        this.profile = profile;
    }

    public void run() {
        this.chatInputPanel.messageEditText.setText(
                profile.getDistrict() + " " + profile.getStreet() + "  " + profile.getAddress() + " " + profile.getCity());

    }
}
