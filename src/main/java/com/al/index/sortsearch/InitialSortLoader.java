package com.al.index.sortsearch;

import android.view.View;

/**
 * First open of a search-terms screen with no sort chosen: once the screen is shown, opens the
 * sort picker by clicking the name row (the popup needs an attached window).
 */
class InitialSortLoader implements Runnable {
    final View triggerView;

    InitialSortLoader(ProductSearchTermsActivity activity) {
        this.triggerView = activity.nameView;
    }

    InitialSortLoader(CapacitySearchTermsActivity activity) {
        this.triggerView = activity.nameView;
    }

    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        triggerView.post(new DelayedClickRunnable(this));
    }
}
