/*
 * Sets loadOnce, starts locating again, and ends the refresh animation at once without waiting for
 * the new location.
 */
package com.app.social;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

class NearbyRefreshTask implements Runnable {


    final NearbyRefreshHandler owner;


    private final PtrClassicFrameLayout layout;

    NearbyRefreshTask(NearbyRefreshHandler o,
                      PtrClassicFrameLayout l) {
        owner = o;
        layout = l;
    }

    @Override
    public void run() {
        owner.activity.loadOnce = true;
        owner.activity.startLocation();
        layout.refreshComplete();
    }
}
