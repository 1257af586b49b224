/*
 * Builds the photo pager once the list has loaded. It sets the "n/total" title and the caption for
 * the start index, attaches the adapter and jumps to that page.
 */
package com.al.com_photo_album.activity;

import com.al.com_photo_album.adapter.PhotoPagerAdapter;

import java.util.Map;

class InitPagerRunnable
    implements Runnable
{

    final CompanyPhotoViewActivity activity;

    InitPagerRunnable(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.setTitleText((new StringBuilder(String.valueOf(activity.index + 1))).append("/").append(activity.photoList.size()).toString());
        // index must be below the list size, or this get throws before the pager is set.
        activity.photoNameView.setText((CharSequence)((Map)activity.photoList.get(activity.index)).get("picDesc"));
        activity.pagerAdapter = new PhotoPagerAdapter(activity, activity.photoList);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.index);
        // Registered after the jump, so the initial setCurrentItem does not reach
        // PhotoPageChangeListener.
        activity.viewPager.setOnPageChangeListener(new PhotoPageChangeListener(activity));
    }
}
