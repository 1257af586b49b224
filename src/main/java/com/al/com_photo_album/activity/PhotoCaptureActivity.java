/*
 * Abstract base for screens that take a photo with the camera app. capturePhoto checks the
 * external storage and makes sure a folder exists under it. It then starts the capture intent with
 * a fixed output file and returns an error text on failure. The other overrides only pass through
 * to the base class, and update is empty.
 */
package com.al.com_photo_album.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.app.BaseActivity;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public abstract class PhotoCaptureActivity extends BaseActivity implements Observer
{

    public PhotoCaptureActivity()
    {
    }

    // Returns an error message, or null when the camera was started
    public String capturePhoto(int reqCode)
    {
        String errorMessage = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state returns the no-card
        // message.
        if(Environment.getExternalStorageState().equals("mounted"))
            try
            {
                String sdPath = String.valueOf(Environment.getExternalStorageDirectory());
                String imagefolder = sdPath + File.separator + "27al";
                File file = new File(imagefolder);
                if(!file.exists())
                    file.mkdirs();
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The file name is fixed, so each capture overwrites the previous one at the same
                // path.
                Uri uri = Uri.fromFile(new File(file, "certify.jpg"));
                intent.putExtra("orientation", 0);
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera app writes the full
                // image to that file; the outcome arrives later in onActivityResult with reqCode.
                intent.putExtra("output", uri);
                startActivityForResult(intent, reqCode);
            }
            catch(ActivityNotFoundException ex)
            {
                // Reached when no installed app handles the capture intent.
                errorMessage = "没有找到储存目录";
            }
        else
            errorMessage = "没有储存卡";
        return errorMessage;
    }

    @Override
    public void update(Observable observable, Object data)
    {
    }

    @Override
    public void setRightButton(String rbText, View.OnClickListener rbClickListener)
    {
        super.setRightButton(rbText, rbClickListener);
    }

    @Override
    public void setTitleText(String title)
    {
        super.setTitleText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
