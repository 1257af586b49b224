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
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Records the drag start, which the product list shares.
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            owner.owner.touchDownX = arg1.getX();
            owner.owner.touchDownY = arg1.getY();
        } else if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
            // Horizontal drags keep the parent ScrollView from intercepting, and vertical drags
            // let it scroll. Release always hands control back.
            if (Math.abs(owner.owner.touchDownX - arg1.getX()) > Math
                    .abs(owner.owner.touchDownY - arg1.getY())) {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(true);
            } else {
                ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
            }
        } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
            ((ScrollView) owner.owner.parentScroll).requestDisallowInterceptTouchEvent(false);
        }
        // False keeps the list's own scroll and click handling.
        return false;
    }

}
