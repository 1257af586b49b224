/*
 * Tells the MenuDrawer that a drag starting on a SeekBar belongs to that view, so sliding a seek
 * bar does not pull the drawer. For every other view it returns false, and the drawer handles the
 * drag.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.SeekBar;

class SeekBarTouchFilter
    implements net.simonvt.menudrawer.MenuDrawer.OnInterceptMoveEventListener
{

    final InquiryReleaseActivity activity;

    SeekBarTouchFilter(InquiryReleaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean isViewDraggable(View view, int delta, int x, int y)
    {
        return view instanceof SeekBar;
    }
}
