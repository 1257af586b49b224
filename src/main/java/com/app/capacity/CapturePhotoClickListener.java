/*
 * Starts the camera app so it writes a photo to a fixed file on external storage, or shows a toast
 * when no storage is mounted.
 */
package com.app.capacity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class CapturePhotoClickListener implements View.OnClickListener {
	final AddCapacityActivity activity;
	
	CapturePhotoClickListener(AddCapacityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = null;
			try{
				// imagePath on the activity is overwritten with the fixed target path; the old
				// file is deleted and its parent folders are created before the camera writes
				// there with request code 23.
				this.activity.imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "27al" + "/im_img/27al.tmp";
				file = new File(this.activity.imagePath);
				file.delete();
				file.getParentFile().mkdirs();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// file stays null only if building the path throws, and then no camera is started.
			if(file != null) {
				Uri uri = Uri.fromFile(file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				this.activity.startActivityForResult(intent, 23);
			}
		}else{
			Toast.makeText(this.activity.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
		}
	}
}
