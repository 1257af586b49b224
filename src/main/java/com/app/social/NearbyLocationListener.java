/*
 * Location callback for the nearby screen. A non-null fix is saved in the session, locating stops,
 * and nearby friends are loaded for that position.
 */
package com.app.social;

import com.app.GoobleService;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class NearbyLocationListener implements BDLocationListener {
    final NearbyFriendsActivity activity;

    NearbyLocationListener(NearbyFriendsActivity a) {
        activity = a;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored, and the location client keeps running.
        if (location != null) {
            GoobleService.session.setLatitude(location.getLatitude());
            GoobleService.session.setLongitude(location.getLongitude());
            activity.locationClient.stop();
            activity.loadNearbyFriends();
        }

    }
}
