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
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Remembers where the touch began so each move can be classed as horizontal or vertical.
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            owner.owner.touchDownX = arg1.getX();
            owner.owner.touchDownY = arg1.getY();
        } else if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
            // A mostly horizontal drag stops the parent ScrollView from taking the gesture, so
            // this list can scroll sideways. A vertical drag gives it back.
            if (Math.abs(owner.owner.touchDownX - arg1.getX()) > Math
                    .abs(owner.owner.touchDownY - arg1.getY())) {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(true);
            } else {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
            }
        } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
            ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event for the list's own scrolling and clicks.
        return false;
    }
}
