/*
 * Rebuilds the group categories, redraws the list, and then ends the pull-to-refresh animation.
 */
package com.app.social;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

class GroupListRefreshTask implements Runnable {

    final GroupListRefreshHandler owner;

    private final PtrClassicFrameLayout layout;

    GroupListRefreshTask(GroupListRefreshHandler o, PtrClassicFrameLayout l) {
        owner = o;
        layout = l;
    }

    @Override
    public void run() {
        owner.activity.buildCategories();
        owner.activity.adapter.notifyDataSetChanged();

        // This comes last so the refresh indicator stays visible until the adapter has the new
        // data.
        layout.refreshComplete();

    }
}
