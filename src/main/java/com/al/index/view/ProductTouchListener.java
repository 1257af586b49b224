/*
 * Applies the company strip's drag rule to the product strip. It records the down point on the
 * owner view, then lets the parent ScrollView intercept only while vertical travel is at least as
 * large as horizontal travel.
 */
package com.al.index.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ProductTouchListener implements View.OnTouchListener {

    final SpecialLoadTask owner;

    ProductTouchListener(SpecialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.owner.touchDownX = event.getX();
            owner.owner.touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With 5px across and 20px down the parent may take the gesture; a release always
            // hands it back.
            if (Math.abs(owner.owner.touchDownX - event.getX()) > Math
                    .abs(owner.owner.touchDownY - event.getY())) {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(true);
            } else {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
