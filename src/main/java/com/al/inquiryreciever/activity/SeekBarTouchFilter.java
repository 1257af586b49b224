/*
 * Tells the menu drawer which views take drags themselves: isViewDraggable is true only for a
 * SeekBar, so dragging one moves its thumb rather than the drawer.
 */
package com.al.inquiryreciever.activity;

import android.view.View;
import android.widget.SeekBar;

class SeekBarTouchFilter implements net.simonvt.menudrawer.MenuDrawer.OnInterceptMoveEventListener {
    final InquiryRecieverActivity activity;

    SeekBarTouchFilter(InquiryRecieverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewDraggable(View view, int position, int x, int y) {
        return view instanceof SeekBar;
    }
}
