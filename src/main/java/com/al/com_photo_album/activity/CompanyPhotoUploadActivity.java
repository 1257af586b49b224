/*
 * Collects up to 8 images in a grid and uploads them one at a time into an album chosen from a
 * spinner, then returns to or opens the album's photo list. photoItems holds the photo entries
 * plus, while fewer than 8 photos are present, a trailing "add" entry with isphoto 0, which
 * addPhoto keeps last. onCreate requests the album list, whose result update turns into albumList
 * and posts updateAlbumsTask, and it adds the image bytes it was started with. prepareUpload
 * resets the index, counter, parameters and temp file that uploadNextPhoto relies on, so it has to
 * run before an upload pass. UI changes from other threads go through handler.
 */
package com.al.com_photo_album.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.com_photo_album.album.AlbumEditDialog;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;
import com.al.common.util.upload.UploadTask;
import com.al.index.Dialog.DialogBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPhotoUploadActivity extends BaseActivity {

	/**
	 * Photo entries hold "pic" bytes, "upsuc", "isphoto" 1 and "progress", all but "pic" as
	 * Integers; that is why the checks below compare through toString().
	 */
	List photoItems, albumList;
	BaseAdapter photoAdapter;
	GridView photoGrid;
	Spinner albumSpinner;
	Button uploadButton;
	TextView descView, tipView, tipSpaceView;
	/**
	 * uploadIndex is the entry being uploaded, and uploadedCount the entries found already marked
	 * as uploaded in this pass. A positive albumId means the screen was opened for an existing
	 * album.
	 */
	int uploadIndex, uploadedCount, albumId;
	String message;
	Intent pendingIntent;

	ProgressDialog progressDialog;
	boolean uploading = false;
	String albumText = "";

	private Handler handler = new Handler();

	Runnable showMessageTask = new UploadToastRunnable(this);

	/**
	 * Keeps the first copy of each element in its original order, judged by equals and hashCode,
	 * and rewrites the list in place; [a, b, a] becomes [a, b].
	 */
	public static void removeDuplicates(List list) {
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		list.clear();
		list.addAll(newList);
	}

	Runnable updateAlbumsTask = new AlbumSpinnerSetup(this);
	private byte[] imageBytes;
	private int selectedAlbumId;
	private Map uploadParams;
	File tempFile;

	void setProgressValue(int progress) {
		progressDialog.setProgress(progress);
	}

	/**
	 * A list is full when it has 8 entries and the last is a photo. Otherwise the last entry (the
	 * add entry) is dropped, the photo is appended, and the add entry returns if there is still
	 * room. For example, 7 photos plus the add entry become 8 photos with no add entry, and the
	 * next call shows the limit message.
	 */
	private void addPhoto(byte[] imageBytes) {
		if (photoItems.size() >= 8
				&& ((Map) photoItems.get(photoItems.size() - 1)).get("isphoto")
						.toString().equals("1")) {
			showMessage("每次最多上传8张照片");
		} else {
			if (photoItems.size() > 0) {
				photoItems.remove(photoItems.size() - 1);
			}
			Map map = new HashMap();
			map.put("pic", imageBytes);
			map.put("upsuc", 0);
			map.put("isphoto", 1);
			map.put("progress", 0);
			photoItems.add(map);

			if (photoItems.size() < 8) {
				Map mapAdd = new HashMap();
				mapAdd.put("isphoto", 0);
				photoItems.add(mapAdd);
			}
			refreshGrid();
		}

	}

	/**
	 * Removes only the given entry; the add entry is not re-added or moved.
	 */
	void removePhotoAt(int index) {
		photoItems.remove(index);
		refreshGrid();
	}

	/**
	 * Uploads photoItems one at a time, starting at uploadIndex. Entries whose "upsuc" is not "0"
	 * are counted and skipped. The run ends at the last photo entry or at the "add" entry. E.g. 4 entries
	 * (3 photos and the add item) visit indices 0 to 2.
	 */
	final void uploadNextPhoto(String uriString) {
		UploadTask upload = null;

		try {
			if (((Map) photoItems.get(uploadIndex)).get("isphoto").toString()
					.equals("1")) {
				if (((Map) photoItems.get(uploadIndex)).get("upsuc").toString()
						.equals("0")) {// 未上传成功

					// UploadTask takes a File, so each photo's bytes are written to the one shared
					// tempFile, overwriting the previous photo.
					ImageUtils.copyStreamToFile(new ByteArrayInputStream(
							(byte[]) ((Map) photoItems.get(uploadIndex))
									.get("pic")), tempFile);

					upload = tempFile != null ? new UploadTask(uriString,
							tempFile, uploadParams) : null;

					// The method returns once the task starts; continuing to the next entry is
					// left to the callbacks registered here.
					if (upload != null) {
						upload.setPercentCallback(new UploadProgressListener(
								this));
						upload.setResultCallback(new UploadResponseListener(
								this, uriString));
						upload.execute();
					}
				} else {
					// An entry already uploaded is counted, and the pass moves on only if the next
					// entry is also a photo. Each skip adds one nested call, at most 8.
					uploadedCount++;
					if (uploadIndex < photoItems.size() - 1
							&& ((Map) photoItems.get(uploadIndex + 1)).get("isphoto")
									.toString().equals("1")) {// 未上传完成
						if (tempFile != null) {
							tempFile.delete();
						}
						uploadIndex++;
						updateProgressTitle();
						uploadNextPhoto(uriString);// 继续上传
					} else {// 全部上传完成
						if (tempFile != null) {
							tempFile.delete();
						}
						dismissProgress();
						showMessage("上传完成");
						finishWithResult();
					}
				}
			} else {
				if (tempFile != null) {
					tempFile.delete();
				}
				dismissProgress();
				showMessage("上传完成");
				finishWithResult();
			}
		} catch (UnsupportedEncodingException e) {
			if (tempFile != null) {
				tempFile.delete();
			}
			// The "add" entry, when present, is left out. E.g. 4 entries with 1 uploaded reports 2
			// still pending.
			showRetryDialog("参数错误，有" + (photoItems.size() - uploadedCount
					- (((Map) photoItems.get(photoItems.size() - 1)).get("isphoto")
							.toString().equals("1") ? 0 : 1))
					+ "张未上传成功");
			refreshGrid();
			e.printStackTrace();
		} catch (Exception e) {
			if (tempFile != null) {
				tempFile.delete();
			}
			// Any other failure, such as reading the bytes or writing tempFile, reports the same
			// pending count as the branch above.
			showRetryDialog("照片读取出错，有"
					+ (photoItems.size() - uploadedCount
							- (((Map) photoItems.get(photoItems.size() - 1)).get("isphoto")
									.toString().equals("1") ? 0 : 1)) + "张未上传成功");
			refreshGrid();
			e.printStackTrace();
		}
	}

	/**
	 * The progress dialog is closed first so the choice is not hidden behind it. "继续上传" goes to
	 * RetryDialogListener and "放弃上传" to ReloadDialogListener.
	 */
	final void showRetryDialog(String tip) {
		dismissProgress();
		DialogBuilder dialog = new DialogBuilder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.globle_confirm,
				null);
		((TextView) view.findViewById(R.id.tip)).setText(tip);
		dialog.setView(view);
		dialog.setNegativeButton("继续上传", new RetryDialogListener(this));
		dialog.setPositiveButton("放弃上传", new ReloadDialogListener(this));
		dialog.show();
	}

	private void initViews() {

		photoItems = new ArrayList();
		photoGrid = (GridView) findViewById(R.id.photogridview);
		photoAdapter = new PhotoGridAdapter(this, this, photoItems,getLayoutInflater());
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		albumSpinner = (Spinner) findViewById(R.id.choosealbum);

		uploadButton = (Button) findViewById(R.id.upload);

		albumList = new ArrayList();

		descView = (TextView) findViewById(R.id.picdesc);
		tipView = (TextView) findViewById(R.id.tip);
		tipSpaceView = (TextView) findViewById(R.id.tipspace);

	}

	/**
	 * Casting AdapterView.INVALID_ROW_ID (Long.MIN_VALUE) to int gives 0, so with no spinner
	 * selection this returns false. The counters restart at 0 so a retry walks the list from the
	 * first entry.
	 */
	final boolean prepareUpload() {
		boolean ready = false;
		this.selectedAlbumId = (int) albumSpinner.getSelectedItemId();
		String picDesc = descView.getText().toString().trim();
		uploadParams = new HashMap();
		uploadParams.put("albumId", selectedAlbumId + "");
		uploadParams.put("picDesc", picDesc);

		uploadIndex = 0;
		uploadedCount = 0;

		tempFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator+"demoapp"+File.separator+"phototemp.jpg");
		ready = this.selectedAlbumId > 0;

		return ready;
	}

	/**
	 * Horizontal and not cancelable, so the user cannot dismiss it mid-upload; setProgressValue
	 * moves the bar and updateProgressTitle updates the title.
	 */
	final void showProgressDialog() {
		progressDialog = new ProgressDialog(this);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		progressDialog.setTitle("上传进度");

		progressDialog.setMessage("上传速度是由您手机的当前网速决定的，请耐心等待！为节省流量，请尽量使用wifi网络上传。");

		// 设置ProgressDialog 的进度条图标

		progressDialog.setIcon(null);

		progressDialog.setProgress(0);

		progressDialog.setIndeterminate(false);

		progressDialog.setCancelable(false);

		progressDialog.show();
	}

	/**
	 * Counts photos only. Below 8 entries the last one is the add entry, so size - 1; at 8, one is
	 * subtracted only when the last entry is not a photo. For 3 photos plus the add entry at index
	 * 0, the title reads 1/3.
	 */
	final void updateProgressTitle() {
		int totals = photoItems.size() < 8 ? photoItems.size() - 1
				: photoItems.size()
						- (((Map) photoItems.get(photoItems.size() - 1)).get(
								"isphoto").toString().equals("1") ? 0 : 1);
		progressDialog.setTitle("上传进度" + (uploadIndex + 1) + "/" + totals);
	}

	/**
	 * The null check and the reset to null make repeated calls harmless, for example from the
	 * error paths and then from showRetryDialog.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();

			progressDialog.cancel();

			progressDialog = null;
		}
	}

	/**
	 * Posting lets upload callbacks refresh the grid from other threads.
	 */
	final void refreshGrid() {
		handler.post(new GridLayoutRunnable(this));
	}

	/**
	 * position indexes photoItems directly, add entry included.
	 */
	public void setItemProgress(int position, int progress) {
		((Map) photoItems.get(position)).put("progress", progress);
		refreshGrid();
	}

	public void showMessage(String msg) {
		this.message = msg;
		handler.post(showMessageTask);
	}

	/**
	 * Sends the same "getalbumlist" request as onCreate; the result again arrives in update.
	 */
	public void requestAlbumList(String albumText) {
		this.albumText = albumText;
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/getPhotoAlbumList.htmls",
				2, null, "getalbumlist",
				1));
	}

	/**
	 * A positive albumId means this screen was started from CompanyPhotoListActivity, which
	 * reloads the returned album when it receives result code 100. Otherwise a new list screen for
	 * the chosen album is opened through ActivityStarter.
	 */
	public void finishWithResult() {
		if (this.albumId > 0) {
			Intent initData = new Intent();
			initData.putExtra("albumid", this.selectedAlbumId);
			setResult(100, initData);
			this.finish();
		} else {
			Bundle bd = new Bundle();
			bd.putInt("albumid", this.selectedAlbumId);
			new ActivityStarter(this,
					CompanyPhotoListActivity.class, bd,
					0);
			this.finish();
		}
	}

	public void openPhotoPicker() {
		AlbumEditDialog dialog = new AlbumEditDialog(CompanyPhotoUploadActivity.this, this);
		dialog.showAlbumDialog(-1, "", "");
	}

	/**
	 * Request 1 reads the picked content URI, decodes it through ImageUploader and re-encodes it
	 * to bytes for addPhoto.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 1) {
				try {
					bitmap = ImageUploader
							.decodeBoundedBitmap(ImageUtils.readAllBytes(getContentResolver()
									.openInputStream(data.getData())));
				} catch (Exception e) {
					showMessage("图片获取失败");
					e.printStackTrace();
				}
			}
			try {
				addPhoto(ImageUtils.bitmapToBytes(bitmap));
			} catch (Exception e) {
				showMessage("图片获取失败");
				e.printStackTrace();
			}
		}
	}

	/**
	 * initViews must run before addPhoto because photoItems is created there. Restored state takes
	 * priority over the intent, using the same keys that onSaveInstanceState writes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.company_photo_upload);
		setHeaderTitle("上传照片");
		initViews();

		Intent intent;
		intent = getIntent();
		if (savedInstanceState != null) {
			imageBytes = savedInstanceState.getByteArray("bytes");
			albumId = savedInstanceState.getInt("albumid");
		} else {
			imageBytes = intent.getByteArrayExtra("bytes");
			albumId = intent.getIntExtra("albumid", 0);
		}
		// 获取相册列表
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/getPhotoAlbumList.htmls",
				2, null, "getalbumlist",
				1));

		addPhoto(imageBytes);
		uploadButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Removes the shared temp file, which may be left behind by an unfinished pass.
	 */
	@Override
	protected void onDestroy() {
		if (tempFile != null) {
			tempFile.delete();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putByteArray("bytes", imageBytes);
		outState.putInt("albumid", albumId);
	}

	/**
	 * Only the "getalbumlist" tag is handled. The spinner is filled by posting updateAlbumsTask to
	 * handler rather than directly from this callback.
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		final String urlString = result[0].toString();
		JSONObject jsonObj = null;
		if (result[1] != null) {
			if (urlString.equals("getalbumlist")) {
				try {
					jsonObj = (JSONObject) result[1];
					if (jsonObj.getInt("isok") == 1) {
						JSONArray jsonArray = jsonObj.getJSONArray("list");

						albumList = JsonUtils.parseList(jsonArray);

						handler.post(updateAlbumsTask);
					} else if (jsonObj.getInt("isok") == 0) {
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
