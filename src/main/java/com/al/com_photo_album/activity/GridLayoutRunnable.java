/*
 * Resizes the photo grid to one or two rows of square cells and redraws it.
 */
package com.al.com_photo_album.activity;

import android.widget.LinearLayout;

import com.app.R;

class GridLayoutRunnable
    implements Runnable
{

    final CompanyPhotoUploadActivity activity;

    GridLayoutRunnable(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        LinearLayout.LayoutParams param;
        // Usable width is the content width minus a margin on each side, the same width
        // PhotoGridAdapter splits into 4 cells.
        int width = (int)(activity.getContentWidth() - activity.getResources().getDimension(R.dimen.globle_margin) * 2.0F);
        // Up to 4 items fit one row. With content width 720 and margin 20 the width is 680, so 5
        // items give height 340 and 4 give 170.
        if(activity.photoItems.size() > 4)
        {
            param = new LinearLayout.LayoutParams(width, width / 2);
            activity.photoGrid.setLayoutParams(param);
        } else
        {
            param = new LinearLayout.LayoutParams(width, width / 4);
            activity.photoGrid.setLayoutParams(param);
        }
        activity.photoAdapter.notifyDataSetChanged();
    }
}
