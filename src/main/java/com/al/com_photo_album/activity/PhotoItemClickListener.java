/*
 * Click handler for the upload grid: the add cell opens the gallery picker and any photo cell is
 * removed.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CompanyPhotoUploadActivity activity;

    PhotoItemClickListener(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // id is the item's isphoto value from PhotoGridAdapter.getItemId, so 0 means the add cell;
        // the pick intent is kept on the activity and started with request code 1.
        if(id == 0L)
        {
            activity.pendingIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(activity.pendingIntent, 1);
        } else
        {
            activity.removePhotoAt(position);
        }
    }
}
