/*
 * Keeps the viewer's index, title and caption in step with the page the user swipes to.
 */
package com.al.com_photo_album.activity;

import android.support.v4.view.ViewPager;

import java.util.Map;

public class PhotoPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final CompanyPhotoViewActivity activity;

    public PhotoPageChangeListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    // Called with the position of the newly shown page
    @Override
    public void onPageSelected(int position)
    {
        // Set first because the title and caption below read it, and delete, edit, move and the
        // saved state act on it later.
        activity.index = position;
        // Shown 1-based: position 0 of 12 gives "1/12".
        activity.setTitleText((new StringBuilder(String.valueOf(activity.index + 1))).append("/").append(activity.photoList.size()).toString());
        activity.photoNameView.setText((CharSequence)((Map)activity.photoList.get(activity.index)).get("picDesc"));
    }
}
