/*
 * Shows the company's current logo and takes a new image for upload. onCreate requests the logo
 * under the "getlogo" tag, and update() stores the reply in response and posts showLogoRunnable on
 * success. A new image reaches onActivityResult from the fixed camera file (request 1) or a
 * content Uri (request 2), is turned into bytes and passed to CompanyLogoUploadActivity with
 * request 3. When that returns 1, this screen returns 1 and closes; onDestroy deletes the camera
 * file.
 */
package com.al.membercenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.R;
import com.al.com_photo_album.activity.PhotoCaptureActivity;
import com.al.com_photo_album.dialog.PhotoMenuDialog;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;

import java.io.File;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyLogoViewActivity extends PhotoCaptureActivity{
	ImageView  logoImage;
	LinearLayout updateLayout;
	/**
	 * Holds the last "getlogo" reply; it is assigned before showLogoRunnable is posted.
	 */
	JSONObject response;
	/**
	 * Passed to HttpRequestTask as its handler; the logo and error runnables are posted to it too.
	 */
	@SuppressLint("HandlerLeak")
	Handler    handler = new CompanyLogoViewDismissHandler(this);
	
	String     errorMessage;
	
	/**
	 * Stores the message, then posts showErrorRunnable to the handler.
	 */
	public final void showError(String error){
		errorMessage = error;
		handler.post( showErrorRunnable );
	}
	
	private void initViews(){
		logoImage = (ImageView)findViewById(R.id.ima);
		updateLayout = (LinearLayout)findViewById(R.id.lay_update);
		logoImage.setOnClickListener(new CompanyLogoViewCloseListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		// Only RESULT_OK, which is -1, enters here, so the upload screen's result 1 skips this
		// block and reaches the check at the end.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				try {
					// The camera picture is read from a fixed file, 27al/certify.jpg, under
					// external storage.
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readFileBytes(Environment.getExternalStorageDirectory() + File.separator + "27al" + File.separator + "certify.jpg"));
				} catch (Exception e) {
					showError("图片读取错误");
					e.printStackTrace();
					return;
				}
			}
			if (requestCode == 2 ) {
				try {
					// Null data leaves bitmap null for the conversion below.
					if (data != null) {
                        Uri selectedImage = data.getData();
                        bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readAllBytes(getContentResolver().openInputStream(selectedImage)));
                    }
				} catch (Exception e) {
					showError("图片获取失败");
					e.printStackTrace();
					return;
				}
			}
			// The image travels as bytes under "bytes", the key CompanyLogoUploadActivity reads.
			Bundle bundle = new Bundle();
			try {
				bundle.putByteArray("bytes", ImageUtils.bitmapToBytes(bitmap) );	
			}catch (Exception e) {
				showError("图片有误");
				e.printStackTrace();
				return;
			}
			resultIntent = new Intent();
			resultIntent.setClass(this, CompanyLogoUploadActivity.class);
			resultIntent.putExtras(bundle);
			startActivityForResult(resultIntent,3);
		}
		// The upload screen finished with 1: pass 1 on to the caller and close.
		if( resultCode== 1 && requestCode == 3){
			setResult(1);
			finish();
		}
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	Runnable showLogoRunnable = new CompanyLogoViewLoadRunnable(this);
	Runnable showErrorRunnable = new CompanyLogoViewToastRunnable(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_certificates_view);
		setTitleText("公司LOGO");
		initViews();
		
		String url = AppConfig.baseUrl + "android_user/getCompanySynLogo.htmls";
		ThreadPool.execute(new HttpRequestTask(url,
	             2, null,
	             "getlogo",
	             1, this,
	             handler, this));
		
	}		

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same path the request-1 branch reads, built from folderName and fileName.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator
				+ fileName);
		if (file.exists()) {
			file.delete();
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[])data;
		String flag = objs[0].toString();
		//如果从服务器取到数据，该值不为空; 
		if (null != objs[1]) { 
			if(flag.equals("getlogo"))
			{
                try {
                		response = (JSONObject)objs[1];
                		// isok 1 posts the logo runnable and 0 shows a server error; any other
                		// value does nothing.
                		if(response.getInt("isok")==1)
                		{
                			handler.post(showLogoRunnable);
                		}
                		else if(response.getInt("isok")==0)
                		{
                			showError("服务器出错！");
                		}
                } catch (JSONException e) {
                	e.printStackTrace();
                	errorMessage="信息解析错误！";
                	handler.post(showErrorRunnable);
                }
			}
		} else {
			errorMessage="连接错误，请检查您的网络连接";
			handler.post(showErrorRunnable);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	/**
	 * Folder and file of the camera image under external storage, deleted in onDestroy.
	 */
	private String folderName = "27al"; 
	private String fileName = "certify.jpg"; 
	PhotoMenuDialog photoMenuDialog;
	Intent resultIntent;
	
	
	View.OnClickListener imageClickListener = new CompanyLogoViewChooseClickListener(this);

	
}
