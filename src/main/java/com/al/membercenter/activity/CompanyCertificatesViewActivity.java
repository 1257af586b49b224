/*
 * Shows one company certificate, chosen by the "who" value, and lets the user replace it. onCreate
 * reads "who" from saved state or extras. If it is nonzero, it queues a "getcertify" request on
 * the same list URL, and update posts refreshRunnable once the "syn" object is stored. A
 * replacement image goes through onActivityResult to CompanyCertificatesUploadActivity under
 * request code 7. When that returns result code 1, this screen passes 1 on to its own caller and
 * finishes.
 */
package com.al.membercenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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

public class CompanyCertificatesViewActivity extends PhotoCaptureActivity {
	
	Intent uploadIntent;
	int certificateType;
	JSONObject certifyJson;
	int auditStatus;
	ImageView certificateImage;
	LinearLayout updateLayout;
	PhotoMenuDialog photoAlbumHelper;
	/**
	 * Forwarded unchanged to the upload screen as "dataaudit".
	 */
	String dataAudit = "0,0,0";

	@SuppressLint("HandlerLeak")
	Handler handler = new DismissDialogHandler(this);
	View.OnClickListener imageClickListener = new PhotoDialogClickListener(this);
	Runnable refreshRunnable = new CertificateViewLoader(this);
	Runnable showMessageRunnable = new ViewToastRunnable(this);
	/**
	 * Overwritten by each message request, so only the latest text is kept.
	 */
	String message;

	public final void showMessage(String message) {
		this.message = message;
		handler.post(showMessageRunnable);
	}

	private void initViews() {
		certificateImage = (ImageView) findViewById(R.id.ima);
		updateLayout = (LinearLayout) findViewById(R.id.lay_update);
		// The image view gets a close listener, and imageClickListener is not attached here.
		certificateImage.setOnClickListener(new CertificatesViewCloseListener(this));
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is the same camera file the list screen reads, and onDestroy removes it.
		String path = android.os.Environment.getExternalStorageDirectory() + File.separator + "27al" + File.separator + "certify.jpg";
		// In the camera branch a read failure returns early. The gallery
		// branch needs non-null data and returns early on failure.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			if ((requestCode == 1) || (requestCode == 2) || (requestCode == 3)) {
				try {
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readFileBytes(path));
				} catch (Exception e) {
					showMessage("图片读取错误");
					e.printStackTrace();
					return;
				}
			}else if (((requestCode == 4) || (requestCode == 5) || (requestCode == 6)) && (data != null)) {
				try {
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readAllBytes(getContentResolver().openInputStream(data.getData())));
				} catch (Exception e) {
					showMessage("图片获取失败");
					e.printStackTrace();
					return;
				}
			}
			// If the request code is outside 1-6, or a gallery result has null data, bitmap is
			// still null at this point.
			Bundle bundle = new Bundle();
			try {
				bundle.putByteArray("bytes", ImageUtils.bitmapToBytes(bitmap));
			} catch (Exception e) {
				showMessage("图片有误");
				e.printStackTrace();
				return;
			}
			// The raw code 1-6 is sent, and the upload screen folds 4-6 to 1-3.
			bundle.putInt("who", requestCode);
			bundle.putInt("audit", auditStatus);
			bundle.putString("dataaudit", dataAudit);
			uploadIntent = new Intent();
			uploadIntent.setClass(this, CompanyCertificatesUploadActivity.class);
			uploadIntent.putExtras(bundle);
			startActivityForResult(uploadIntent, 7);
		}
		// Only a result of 1 from the upload screen (request 7) is forwarded, so a caller that
		// started this screen for a result sees 1 and can reload.
		if ((resultCode == 1) && (requestCode == 7)) {
			setResult(1, null);
			finish();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_certificates_view);
		setTitleText("公司证书");
		initViews();
		if (savedInstanceState != null) {
			certificateType = savedInstanceState.getInt("who");
		} else {
			// Expects the launching intent to carry extras, and a missing "who" reads as 0.
			certificateType = getIntent().getExtras().getInt("who", 0);
		}
		// Zero means no type was given, so no request is sent.
		if (certificateType == 0) {
			showMessage("参数错误");
			return;
		}
		else {
			String url = String.valueOf(AppConfig.baseUrl) + "android_user/getCertifyList.htmls";
			// This uses the same endpoint as the list screen. The tag "getcertify" is what update
			// matches.
			HttpRequestTask getCertifyTask  = new HttpRequestTask(url, 2, null, "getcertify", 1, this,handler, this);
			ThreadPool.execute(getCertifyTask);
			
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		String path = android.os.Environment.getExternalStorageDirectory()
				+ File.separator + "27al"
				+ File.separator + "certify.jpg";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the slide-out animation plays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the type is saved, because onCreate fetches the certificate data again.
		outState.putInt("who", certificateType);
	}

	/**
	 * Unlike the list screen, isok -1 only shows a message and keeps the screen open, and other
	 * isok values are ignored.
	 */
	public void update(Observable observable, Object data) {
		Object dataArray[] = (Object[]) data;
		String action = dataArray[0].toString();
		
		if (dataArray[1] != null) {
			if (action.equals("getcertify")) {
				try {
					certifyJson = (JSONObject) dataArray[1];
					if (this.certifyJson.getInt("isok") == 1) {
						certifyJson = this.certifyJson.getJSONObject("syn");
						handler.post(refreshRunnable);
					} else if (this.certifyJson.getInt("isok") == 0) {
						showMessage("服务器出错！");
					} else if (this.certifyJson.getInt("isok") == -1) {
						showMessage("信息错误");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Sets the field and posts directly, which has the same effect as calling
					// showMessage.
					message = "信息解析错误！";
					handler.post(showMessageRunnable);
				}
			}
		} else {
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);
		}
	}
}
