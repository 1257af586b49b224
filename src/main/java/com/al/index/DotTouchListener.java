/*
 * Pauses ad auto-scroll while a finger is down on a page and resumes it on up or cancel, keeping
 * the shared autoScroll flag in step. Returning false lets the page's other handlers still see
 * each event.
 */
package com.al.index;

import android.view.MotionEvent;
import android.view.View;

class DotTouchListener implements View.OnTouchListener {
    final PageChangeListener pageListener;

    DotTouchListener(PageChangeListener pageListener){
        this.pageListener = pageListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            pageListener.fragment.adPager.stopAutoScroll();
            pageListener.autoScroll = false;
        }
        else if(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL){
            pageListener.fragment.adPager.startAutoScroll();
            pageListener.autoScroll = true;
        }
        return false;
    }
}
