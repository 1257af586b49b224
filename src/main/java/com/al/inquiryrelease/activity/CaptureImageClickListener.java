/*
 * Starts the camera app to take a photo into a fixed temporary file on external storage. The path
 * is kept in the activity's currentFilePath so the result, which arrives under request code 23,
 * can locate the image. Without mounted storage it only shows a toast asking for an SD card.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.File;

class CaptureImageClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	CaptureImageClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
    	if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
    		File file = null;
    		try{
    			activity.currentFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"demoapp"+"/im_img/demoapp.tmp";
    			file = new File(activity.currentFilePath);
    			// Any earlier temp file is deleted and its folder created first, so the camera
    			// writes to a path that exists.
    			file.delete();
    			file.getParentFile().mkdirs();
			}catch(Exception e){
				e.printStackTrace();
			}
    		// file is null only if building the path or the File threw; a failure inside delete or
    		// mkdirs still goes on to launch the camera.
    		if(file!=null){
	    		Uri uri = Uri.fromFile(file);
	    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		intent.putExtra("orientation",0);
	    		intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
	    		activity.startActivityForResult(intent, 23);
    		}
    	}else{
    		Toast.makeText(activity.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
    	}
	}
}
