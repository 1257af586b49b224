/*
 * Shows the company's photo albums, fetched from the server on every resume, and hands a picked or
 * captured picture to CompanyPhotoUploadActivity. HttpRequestTask runs on the ThreadPool and
 * reports back through update with a request tag and a JSON result. update stores the album list
 * in albums and posts updateListTask through handler. showMessage stores text in message and posts
 * messageTask. An image returned in onActivityResult is decoded, re-encoded to bytes and sent in
 * the intent extras.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPhotoAlbumActivity extends PhotoCaptureActivity {
	ListAdapter adapter;
	private Button albumButton;
	private Button cameraButton;
	int flag;
	String message;
	ListView albumList;
	List albums;
	LayoutInflater inflater;
	PtrClassicFrameLayout refreshLayout;
	private JSONObject response;
	Intent uploadIntent;
	private Handler handler = new Handler();
	/**
	 * Both runnables are posted on handler, which is created with the activity on the main thread,
	 * so their UI work runs there after a background result arrives.
	 */
	Runnable updateListTask = new AlbumListUpdater(this);
	Runnable messageTask = new ToastRunnable(this);

	private void initViews() {
		refreshLayout = ((PtrClassicFrameLayout) findViewById(R.id.result_refash));
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		albumList = ((ListView) findViewById(R.id.photoalbumlist));
		cameraButton = ((Button) findViewById(R.id.camera));
		albumButton = ((Button) findViewById(R.id.phonephotoalbum));
		inflater = getLayoutInflater();
		albums = new ArrayList();
		AlbumClickListener albumClickListener = new AlbumClickListener(
				this);
		albumList.setOnItemClickListener( albumClickListener);
	}

	public void showMessage(String msg) {
		message = msg;
		handler.post(messageTask);
	}

	public void loadAlbumList() {
		// The tag getalbumlist is what update compares with result[0] to recognise this response.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/getPhotoAlbumList.htmls", 2, null,
				"getalbumlist", 1, this, handler, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code is ignored, except 1 for request 1, which hands the result to this
		// activity's caller and finishes.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			Bundle bundle;
			// Request 1 reads the fixed certify.jpg file under the 27al folder, the same file
			// onDestroy deletes; request 2 reads the content URI returned in data.
			if (requestCode == 1) {
				try {
					bitmap = ImageUploader
							.decodeBoundedBitmap(ImageUtils
									.readFileBytes(Environment
											.getExternalStorageDirectory()
											+ File.separator
											+ "27al"
											+ File.separator
											+ "certify.jpg"));
				} catch (Exception e) {
					showMessage("图片读取错误");
					e.printStackTrace();
				}
			}
			if ((requestCode == 2) && (data != null)) {
				try {
					bitmap = ImageUploader.decodeBoundedBitmap(ImageUtils
							.readAllBytes(getContentResolver()
									.openInputStream(data.getData())));
				} catch (Exception e) {
					showMessage("图片获取失败");
					e.printStackTrace();
				}
			}
			// A failed decode leaves bitmap null; the upload screen is still started, without a
			// bytes entry if conversion threw.
			bundle = new Bundle();
			try {
				bundle.putByteArray("bytes",
						ImageUtils.bitmapToBytes(bitmap));
			} catch (Exception e) {
				showMessage("图片有误");
				e.printStackTrace();
			}
			uploadIntent = new Intent();
			uploadIntent.setClass(this, CompanyPhotoUploadActivity.class);
			uploadIntent.putExtras(bundle);
			startActivity(this.uploadIntent);
		} else if ((resultCode == 1) && (requestCode == 1)) {
			setResult(resultCode, data);
			finish();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_photo_album);
		initViews();

		// flag comes from saved state after recreation, otherwise from the launching intent with 0
		// as default; onSaveInstanceState writes it back.
		if (savedInstanceState != null) {
			flag = savedInstanceState.getInt("flag");
		} else {
			flag = getIntent().getIntExtra("flag", 0);
		}
		setTitleText("相册管理");
		addRightButton("新建相册", new AddPhotoClickListener(this));
		PhotoSourceClickListener photoClickListener =  new PhotoSourceClickListener(
				this);
		cameraButton.setOnClickListener(photoClickListener);
		albumButton.setOnClickListener(photoClickListener);
	}

	protected void onDestroy() {
		super.onDestroy();
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "27al"
				+ File.separator + "certify.jpg");
		// Removes the image file read for request 1 when the screen is destroyed.
		if (file.exists())
			file.delete();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Replaces the default back transition with a slide to the right.
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		// The list is reloaded whenever the screen resumes, including after returning from the
		// upload screen.
		loadAlbumList();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("flag", flag);
	}

	/**
	 * result[1] is null when the connection failed. isok 1 replaces albums and posts
	 * updateListTask, isok 0 shows a server error, and any other value is ignored.
	 */
	public void update(Observable observable, Object data) {
		Object result[] = (Object[]) data;
		String code = result[0].toString();
		if (result[1] != null) {
			if (code.equals("getalbumlist")) {
				try {
					response = (JSONObject) result[1];
					if (response.getInt("isok") == 1) {
						albums = JsonUtils.toList(response
								.getJSONArray("list"));
						handler.post(updateListTask);
					} else if (response.getInt("isok") == 0) {
						showMessage("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMessage("信息解析错误！");
				}
			}
		} else {
			showMessage("连接错误，请检查您的网络连接");
		}
	}

}
