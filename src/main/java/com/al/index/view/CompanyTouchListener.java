/*
 * Lets the company strip keep sideways drags inside the page's ScrollView. The down point is
 * stored on the shared ProductSpecialView, and each move compares horizontal with vertical travel
 * from it.
 */
package com.al.index.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class CompanyTouchListener implements View.OnTouchListener {

    final SpecialLoadTask owner;

    CompanyTouchListener(SpecialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.owner.touchDownX = event.getX();
            owner.owner.touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // More sideways than vertical travel, e.g. 30px across against 10px down, stops the
            // parent from intercepting; parentScroll must already be a ScrollView.
            if (Math.abs(owner.owner.touchDownX - event.getX()) > Math
                    .abs(owner.owner.touchDownY - event.getY())) {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(true);
            } else {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to the strip itself.
        return false;
    }

}
