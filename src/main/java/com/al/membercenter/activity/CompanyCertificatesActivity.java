/*
 * Lists the company's certificates in a grid and starts the capture-then-upload flow for a new
 * one. onCreate builds the grid over an empty list and queues a "getcertifylist" request, and
 * update handles that result by keeping the response's "syn" object and posting
 * refreshListRunnable to handler. A picked or captured image comes back in onActivityResult, is
 * re-encoded to bytes and passed to CompanyCertificatesUploadActivity under request code 7. User
 * messages go through pendingMessage and showMessageRunnable on handler.
 */
package com.al.membercenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.app.R;
import com.al.com_photo_album.activity.PhotoCaptureActivity;
import com.al.com_photo_album.dialog.PhotoMenuDialog;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCertificatesActivity extends PhotoCaptureActivity {

	Intent uploadIntent;

	ToastHelper userInfoHelper;

	private GridView certificatesGrid;
	/**
	 * Created empty in initViews and shared with certificatesAdapter, so it must exist before the
	 * adapter is built.
	 */
	List certificates;
	BaseAdapter certificatesAdapter;
	PhotoMenuDialog photoAlbumHelper;

	/**
	 * Holds the whole response at first and is replaced by its "syn" object when isok is 1.
	 */
	JSONObject certifyJson;
	int auditStatus;

	@SuppressLint("HandlerLeak")
	Handler handler = new CompanyCertificatesDismissHandler(this);
	Runnable refreshListRunnable = new CertificatesLoader(this);
	AdapterView.OnItemClickListener itemClickListener = new CertificateItemClickListener(
			this);
	Runnable showMessageRunnable = new ErrorMessageRunnable(this);
	/**
	 * Each showMessage call or update branch overwrites it, so only the latest text is kept.
	 */
	String pendingMessage;

	int certifyCount;

	/**
	 * Stores the text and posts showMessageRunnable through handler instead of showing it
	 * directly.
	 */
	public final void showMessage(String message) {
		pendingMessage = message;
		handler.post(showMessageRunnable);
	}

	private void initViews() {
		setTitleText("资料认证");
		certificatesGrid = (GridView) findViewById(R.id.certificateslist);
		certificates = new ArrayList();
		certificatesAdapter = new CertificateListAdapter(this, this,
				certificates, getLayoutInflater());
		certificatesGrid.setAdapter(certificatesAdapter);
		certificatesGrid.setOnItemClickListener(itemClickListener);
	}

	/**
	 * The action tag "getcertifylist" must match the string update checks, or the result is
	 * ignored. This also runs again after a successful upload.
	 */
	private void loadCertificates() {
		HttpRequestTask getCertifyTask = new HttpRequestTask(String
				.valueOf(AppConfig.baseUrl)
				+ "android_user/getCertifyList.htmls", 2, null, "getcertifylist", 1, this,
				handler, this);
		ThreadPool.execute(getCertifyTask);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1-3 read the camera file on external storage,
		// and 4-6 read the content URI in data.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			if ((requestCode == 1) || (requestCode == 2) || (requestCode == 3)) {
				try {
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readFileBytes(android.os.Environment.getExternalStorageDirectory()
									+ File.separator
									+ "27al"
									+ File.separator + "certify.jpg"));
				} catch (Exception e) {
					showMessage("图片读取错误");
					e.printStackTrace();
					return;
				}
			}
			if ((requestCode == 4) || (requestCode == 5) || (requestCode == 6)) {
				try {
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils.readAllBytes(getContentResolver()
							.openInputStream(data.getData())));
				} catch (Exception e) {
					showMessage("图片获取失败");
					e.printStackTrace();
					return;
				}
			}
			// The bitmap is re-encoded so the upload screen gets bytes. "who" carries the raw
			// request code 1-6, which the upload screen folds to 1-3, so gallery code 5 ends up as
			// type 2.
			Bundle bundle = new Bundle();
			try {
				bundle.putByteArray("bytes",ImageUtils.bitmapToBytes(bitmap));
			} catch (Exception e) {
				showMessage("图片有误");
				e.printStackTrace();
				return;
			}
			bundle.putInt("who", requestCode);
			bundle.putInt("audit", auditStatus);
			uploadIntent = new Intent();
			uploadIntent.setClass(this, CompanyCertificatesUploadActivity.class);
			uploadIntent.putExtras(bundle);
			// Request code 7 marks the upload screen.
			startActivityForResult(uploadIntent, 7);
		}
		// Any result code of 1 counts as a finished upload, whatever the request code, and reloads
		// the grid.
		if (resultCode == 1) {
			showMessage("证书上传成功！");
			loadCertificates();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_certificates);
		initViews();
		loadCertificates();
	}

	/**
	 * Removes the shared camera file that codes 1-3 read, so a stale photo is not picked up on a
	 * later visit.
	 */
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
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		// The helper is fetched again on every resume, before the superclass runs.
		userInfoHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	/**
	 * dataArray[0] is the action tag and dataArray[1] the JSON reply, where null means the
	 * connection failed. isok 1 refreshes the list and 0 reports a server error. -1 asks for the
	 * company details and closes the screen, and other values are ignored.
	 */
	public void update(Observable observable, Object data) {
		Object dataArray[] = (Object[]) data;
		String action = dataArray[0].toString();
		if (dataArray[1] != null) {
			if (action.equals("getcertifylist")) {
				try {
					this.certifyJson = ((JSONObject) dataArray[1]);
					if (this.certifyJson.getInt("isok") == 1) {
						this.certifyJson = this.certifyJson.getJSONObject("syn");
						handler.post(refreshListRunnable);
					} else if (this.certifyJson.getInt("isok") == 0) {
						pendingMessage = "服务器出错！";
						handler.post(showMessageRunnable);
					} else if (this.certifyJson.getInt("isok") == -1) {
						pendingMessage = "请先完善公司资料";
						handler.post(showMessageRunnable);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pendingMessage = "信息解析错误！";
					handler.post(showMessageRunnable);
				}
			}
		} else {
			pendingMessage = "连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);
		}
	}
}
