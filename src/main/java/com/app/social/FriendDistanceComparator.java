/*
 * Sorts friends by order value in ascending order, so the nearest come first. The list update task
 * sets that value to each friend's distance in whole metres.
 */
package com.app.social;

import com.al.social.entity.FriendInfo;

import java.util.Comparator;

class FriendDistanceComparator implements Comparator<FriendInfo> {

    final NearbyFriendsActivity activity;

    FriendDistanceComparator(NearbyFriendsActivity a) {
        activity = a;
    }

    @Override
    public int compare(FriendInfo f1, FriendInfo f2) {
        if (f1.getOrder() > f2.getOrder()) {
            return 1;
        } else if (f1.getOrder() < f2.getOrder()) {
            return -1;
        }
        return 0;
    }
}
