/*
 * Handles the server reply for one uploaded photo and drives the upload chain. A reply with isok 1
 * marks the current item as done, then either sends the next photo or closes the progress and
 * finishes. Any other reply, or any exception, shows a retry dialog with the count still to
 * upload. The temporary file is deleted on every path.
 */
package com.al.com_photo_album.activity;

import java.util.Map;

import org.json.JSONObject;

class UploadResponseListener
    implements com.al.common.util.upload.ResultCallback
{

    /**
     * Passed unchanged to uploadNextPhoto for the next photo in the chain.
     */
    private final String photoPath;
    final CompanyPhotoUploadActivity activity;

    UploadResponseListener(CompanyPhotoUploadActivity activity, String photoPath)
    {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void onResult(String result)
    {
        try
        {
            // Invalid JSON or a missing isok key throws into the catch below.
            JSONObject uploadObject = new JSONObject(result);
            if(uploadObject.getInt("isok") == 1)
            {
                // uploadedCount feeds the remaining count in the retry message.
                activity.uploadedCount++;
                // Progress 100 and upsuc 1 make the grid label show the finished text instead of a
                // percentage.
                activity.setItemProgress(activity.uploadIndex, 100);
                ((Map)activity.photoItems.get(activity.uploadIndex)).put("upsuc", Integer.valueOf(1));
                // The chain ends at the last photo: with 3 photos and the add item indexes 0..2 are
                // sent, with 8 photos (no add item) indexes 0..7.
                if(activity.uploadIndex < activity.photoItems.size() - 1
                        && ((Map)activity.photoItems.get(activity.uploadIndex + 1)).get("isphoto").toString().equals("1"))
                {
                    if(activity.tempFile != null)
                        activity.tempFile.delete();
                    activity.uploadIndex++;
                    activity.updateProgressTitle();
                    activity.uploadNextPhoto(photoPath);
                } else
                {
                    if(activity.tempFile != null)
                        activity.tempFile.delete();
                    activity.dismissProgress();
                    activity.showMessage("\u4E0A\u4F20\u5B8C\u6210");
                    activity.finishWithResult();
                }
            } else
            {
                if(activity.tempFile != null)
                    activity.tempFile.delete();
                // The remaining count excludes the add item when there is one: 4 items with 1
                // uploaded reports 2.
                activity.showRetryDialog((new StringBuilder("\u670D\u52A1\u5668\u51FA\u9519\uFF01,\u6709")).append((activity.photoItems.size() - activity.uploadedCount) - (((Map)activity.photoItems.get(activity.photoItems.size() - 1)).get("isphoto").toString().equals("1") ? 0 : 1)).append("\u5F20\u672A\u4E0A\u4F20\u6210\u529F").toString());
                // Redraws the grid so the per-photo labels match where the upload stopped.
                activity.refreshGrid();
            }
        }
        catch(Exception e)
        {
            // The catch also takes exceptions thrown by uploadNextPhoto or finishWithResult above,
            // which then show this retry dialog too.
            if(activity.tempFile != null)
                activity.tempFile.delete();
            activity.showRetryDialog((new StringBuilder("\u6570\u636E\u89E3\u6790\u9519\u8BEF\uFF0C\u6709")).append((activity.photoItems.size() - activity.uploadedCount) - (((Map)activity.photoItems.get(activity.photoItems.size() - 1)).get("isphoto").toString().equals("1") ? 0 : 1)).append("\u5F20\u672A\u4E0A\u4F20\u6210\u529F").toString());
            activity.refreshGrid();
        }
    }
}
