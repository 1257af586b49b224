/*
 * Gives the popup's copy and delete labels a pressed look: a blue background on touch down, and a
 * plain color value on release. Returning false leaves the touch to the normal handling, so the
 * click listeners still fire.
 */
package com.app.social;

import android.view.MotionEvent;
import android.view.View;

import com.app.R;

class PopupButtonTouchListener implements View.OnTouchListener {
    final ChatItemLongClickListener owner;

    PopupButtonTouchListener(ChatItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.social_h_blue);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundColor(0xffffff);
        }
        return false;
    }
}
