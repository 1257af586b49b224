/*
 * Click handler for the viewer's three action buttons, chosen by view id: set as cover, edit the
 * texts, or move to another album. The cover action starts a PhotoViewTask with code 2 directly.
 * Edit and move open dialogs that are given the activity or a callback to act on.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoEditDialog;
import com.al.common.entity.AppConfig;
import com.al.common.plug_in.album.AlbumDialog;

import java.util.Map;

class ViewPhotoClickListener
    implements View.OnClickListener
{

    final CompanyPhotoViewActivity activity;

    ViewPhotoClickListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.setfirst:
            (new PhotoViewTask(activity, activity, 2)).execute(new String[] {
                (new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/updatePhotoToCover.htmls").toString()
            });
            break;

        case R.id.edit:
            PhotoEditDialog dialog = new PhotoEditDialog(activity, activity);
            // The entry's id, picDesc and picElaborate must be Strings, and the id numeric, or the
            // cast or parse throws before the dialog opens.
            dialog.showEditDialog(Integer.parseInt((String)((Map)activity.photoList.get(activity.index)).get("id")), (String)((Map)activity.photoList.get(activity.index)).get("picDesc"), (String)((Map)activity.photoList.get(activity.index)).get("picElaborate"));
            break;

        case R.id.moveto:
            MoveAlbumCallback callback = new MoveAlbumCallback(this);
            AlbumDialog moveDialog = new AlbumDialog(activity, callback);
            // Nothing is sent until an album is picked, which then runs MoveAlbumCallback.
            moveDialog.loadAlbums();
            break;

        default:
            break;
        }
    }
}
