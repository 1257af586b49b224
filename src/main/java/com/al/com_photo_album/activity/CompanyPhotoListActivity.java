/*
 * Shows one album's photos in a grid, fetched page by page from the server, and passes camera or
 * gallery images on to CompanyPhotoUploadActivity. onCreate reads albumId and flag from saved
 * state or the intent, binds the photos list to a PhotoGridAdapter and calls loadPhotos. The
 * response comes back through update, which fills photos and posts a refresh. Methods that may be
 * called off the UI thread (setEditMode, updateItemProgress, showMessage, notifyDataChanged) only
 * post Runnables to dismissHandler. A floating tipView is added to the WindowManager in onCreate
 * and removed once, by finish or onDestroy.
 */
package com.al.com_photo_album.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.al.com_photo_album.adapter.PhotoGridAdapter;
import com.al.com_photo_album.dialog.AlbumMenuDialog;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;
import com.al.index.Dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPhotoListActivity extends PhotoCaptureActivity {

	/**
	 * currentPage is the last page requested, not the last page received; loadPhotos only requests
	 * another page while it is below totalPages, which each successful response overwrites.
	 */
	int currentPage, totalRows, totalPages, albumId, flag;// 1为从照片列表中选择照片，0为浏览照片
	String albumName, albumRemark;
	private JSONObject album;
	/**
	 * One Map per photo, shared with the grid adapter. Each map carries "id", "status" and
	 * "ischeck", the last being the string "1" when the photo is selected.
	 */
	List photos;
	private List fetchedList;
	BaseAdapter photoAdapter;
	GridView photoGrid;
	LinearLayout editBar;
	Button chooseButton;
	private Button cameraButton;
	private Button moveButton, deleteButton;

	AlbumMenuDialog photoHelper;
	String defaultText = "";
	Intent uploadIntent;

	private WindowManager windowManager = null;
	TextView tipView = null;

	boolean loading = false;
	String message;

	/**
	 * ids is the comma-joined string built by getCheckedIds; only the confirm button passes it on,
	 * to DeletePhotoConfirmListener.
	 */
	final void showDeleteDialog(final String ids) {
		DialogBuilder dialog = new DialogBuilder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.globle_confirm,
				null);
		((TextView) view.findViewById(R.id.tip)).setText("确认删除该照片？");
		dialog.setView(view);
		dialog.setNegativeButton("取消", new NoOpDialogListener(this));

		dialog.setPositiveButton("确定", new DeletePhotoConfirmListener(this, ids));
		dialog.show();

	}

	/**
	 * Depends on selectedPositions from the latest getCheckedIds call, which lists positions in
	 * ascending order, so it must follow that call with photos unchanged in between. For positions
	 * [1, 3] in five photos, index 3 goes first, then 1.
	 */
	final void removeSelected() {
		// 倒序删除，避免前面的删除使后面的下标失效
		for (int i = selectedPositions.size() - 1; i >= 0; i--) {
			// intValue() makes Java pick remove(int), which removes by index, instead of
			// remove(Object).
			photos.remove(((Integer) selectedPositions.get(i)).intValue());
		}
	}

	/**
	 * Rebuilt on every getCheckedIds call and read by removeSelected.
	 */
	List selectedPositions;

	/**
	 * Walks photos once, joining the ids of checked entries and recording their positions. For
	 * example, ischeck "1", "0", "1" with ids "a", "b", "c" returns "a,c" and leaves
	 * selectedPositions as [0, 2].
	 */
	final String getCheckedIds() {
		String result = "";
		selectedPositions = new ArrayList();
		for (int i = 0; i < photos.size(); i++) {
			// Each map needs an "ischeck" value; addFetchedPhotos sets it to "0", and a missing
			// key would throw a NullPointerException here.
			if (((String) ((Map) photos.get(i)).get("ischeck")).equals("1")) {
				result += ((String) ((Map) photos.get(i)).get("id")) + ",";
				selectedPositions.add(i);
			}
		}
		// Drops the trailing comma. With nothing checked the result stays empty.
		if (result.length() > 1) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	public void setCurrentPageAndAlbum(int pageIndex, int albumId) {
		this.currentPage = pageIndex;
		this.albumId = albumId;
	}

	public void setAlbumInfo(String id, String name, String remark) {
		this.albumName = name;
		this.albumRemark = remark;

		this.setHeaderTitle(albumName);
	}

	

	/**
	 * Posting lets callers on any thread change the mode; EditModeRunnable applies it when the
	 * handler runs it.
	 */
	public void setEditMode(int editMode) {
		dismissHandler.post(new EditModeRunnable(this, editMode));
	}

	public void updateItemProgress(int position, int checkState) {
		dismissHandler.post(new CheckStateRunnable(this, position, checkState));

	}

	public void showMessage(String msg) {
		this.message = msg;
		dismissHandler.post(messageRunnable);
	}

	/**
	 * tipView was added straight to the WindowManager in onCreate, so it has to be removed here
	 * or in onDestroy before the activity goes away.
	 */
	@Override
	public void finish() {
		// Nulling windowManager after removal stops onDestroy from removing tipView a second time
		// after finish.
		if (windowManager != null) {
			windowManager.removeView(tipView);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(tipView);
			windowManager = null;
		}
		super.onDestroy();
	}

	/**
	 * Counts the same "1" flags as getCheckedIds but leaves selectedPositions untouched.
	 */
	public int getCheckedCount() {
		int checkedCount = 0;
		for (Map map : (List<Map>) photos) {
			if (((String) map.get("ischeck")).equals("1")) {
				checkedCount++;
			}
		}
		return checkedCount;
	}

	@SuppressLint("HandlerLeak")
	Handler dismissHandler = new DismissHandler(this);

	/**
	 * The page counter is advanced before the request goes out; update steps it back on a server
	 * or parse error so the next call retries that page. Starting from onCreate's values (page 0,
	 * totalPages 1), the first call asks for page 1. If the response reports 3 pages, later calls
	 * fetch pages 2 and 3, and any further call sends nothing. The "getphotolist" tag is what
	 * update matches.
	 */
	public void loadPhotos() {
		Map map = new HashMap();
		map.put("albumId", albumId + "");

		if (currentPage < totalPages) {
			currentPage++;
			map.put("currentPage", currentPage + "");

			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_user/getPhotoList.htmls",
					2, map, "getphotolist",
					1, this, dismissHandler,this));
		}
	}

	/**
	 * Resets "status" and "ischeck" to "0" on the fetched maps themselves and appends them after
	 * the photos already shown, so pages accumulate in order.
	 */
	public void addFetchedPhotos() {
		Map map = null;
		for (int i = 0; i < fetchedList.size(); i++) {
			map = (Map) fetchedList.get(i);
			map.put("status", "0");
			map.put("ischeck", "0");
			photos.add(map);
		}
	}

	public void notifyDataChanged() {
		dismissHandler.post(new RefreshListRunnable(this));
	}

	Runnable messageRunnable = new MessageToastRunnable(this);

	/**
	 * Camera results (request 1) are read from a fixed file on external storage, and gallery
	 * results (request 2) from the returned content URI. The decoded bitmap is re-encoded to bytes
	 * and passed with albumId to the upload screen, again under request code 2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				try {
					bitmap = ImageUploader
							.decodeBoundedBitmap(ImageUtils.readFileBytes(Environment.getExternalStorageDirectory()
									+File.separator
									+ "27al"+File.separator
									+"certify.jpg"));
				} catch (Exception e) {
					showMessage("图片读取错误");
					e.printStackTrace();
				}
			} else if (requestCode == 2 && data != null) {
				try {
					bitmap = ImageUploader
							.decodeBoundedBitmap(ImageUtils.readAllBytes(getContentResolver()
									.openInputStream(data.getData())));
				} catch (Exception e) {
					showMessage("图片获取失败");
					e.printStackTrace();
				}
			}
			Bundle b = new Bundle();
			try {
				b.putByteArray("bytes", ImageUtils.bitmapToBytes(bitmap));
			} catch (Exception e) {
				showMessage("图片有误");
				e.printStackTrace();
			}
			b.putInt("albumid", albumId);
			uploadIntent = new Intent();
			uploadIntent.setClass(CompanyPhotoListActivity.this,
					CompanyPhotoUploadActivity.class);
			uploadIntent.putExtras(b);
			startActivityForResult(uploadIntent, 2);
		}

		// The upload screen returns 100, which is not RESULT_OK (-1), so this shared request code
		// never re-enters the image branch above. Resetting the page to 0 makes loadPhotos fetch
		// page 1, and update clears the list when page 1 arrives.
		if (requestCode == 2 && resultCode == 100) {
			int newAlbum = data.getIntExtra("albumid", albumId);
			setCurrentPageAndAlbum(0, newAlbum);
			loadPhotos();
		}
		if (requestCode == 101 && resultCode == 101) {
			setCurrentPageAndAlbum(0, albumId);
			loadPhotos();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires the window feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipView = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		tipView.setTextColor(Color.WHITE);
		tipView.setBackgroundColor(Color.BLACK);
		tipView.getBackground().setAlpha(100);
		tipView.setVisibility(View.GONE);
		// tipView sits in its own window above the layout and starts hidden, so showing a tip does
		// not disturb the grid.
		windowManager.addView(tipView, PopupLayoutFactory.createLayoutParams());

		setContentView(R.layout.company_photo_list);

		chooseButton = (Button) findViewById(R.id.choosephoto);
		cameraButton = (Button) findViewById(R.id.camera);

		editBar = (LinearLayout) findViewById(R.id.editbar);
		editBar.setVisibility(View.GONE);
		moveButton = (Button) findViewById(R.id.move);
		deleteButton = (Button) findViewById(R.id.delete);

		moveButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);

		setHeaderTitle("照片列表");
		setRightButton("管理", manageListener);

		Intent intent;
		intent = getIntent();
		// Restored state takes priority over the intent, using the same keys that
		// onSaveInstanceState writes, so a recreated screen keeps its album and mode.
		if (savedInstanceState != null) {
			albumId = savedInstanceState.getInt("albumid");
			flag = savedInstanceState.getInt("flag");
		} else {
			albumId = intent.getIntExtra("albumid", 0);
			flag = intent.getIntExtra("flag", 0);
		}

		photos = new ArrayList();

		photoGrid = (GridView) findViewById(R.id.photolist);
		photoAdapter = new PhotoGridAdapter(this, photos,getLayoutInflater());

		photoGrid.setAdapter(photoAdapter);

		if (flag == 1) {// 从照片列表中选择照片
			photoGrid.setOnItemClickListener(pickItemListener);
		} else if (flag == 0) {// 浏览照片
			photoGrid.setOnItemClickListener(viewItemListener);
		}

		// Page 0 with totalPages 1 lets the first loadPhotos call pass its check and request page
		// 1.
		currentPage = 0;
		totalPages = 1;
		totalRows = 1;

		loadPhotos();

		OnClickListener listener = new ChoosePhotoClickListener(this);

		chooseButton.setOnClickListener(listener);
		cameraButton.setOnClickListener(listener);

		photoGrid.setOnScrollListener(new PhotoListScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and plays the slide-out animation instead of the default
		// transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 可视选择的点击事件
	AdapterView.OnItemClickListener pickItemListener = new PickResultClickListener(
			this);

	AdapterView.OnItemClickListener viewItemListener = new PhotoViewClickListener(this);

	// 底部多功能按钮的点击事件
	OnClickListener clickListener = new BatchActionClickListener(this);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("albumid", albumId);
		outState.putInt("flag", flag);
	}

	// 屏幕右上角按钮事件
	OnClickListener manageListener = new ShowPickerDialogListener(this);

	/**
	 * result[0] is the request tag and result[1] the parsed JSON, or null on a connection failure.
	 * When page 1 arrives, the album's name and remark are stored and photos is cleared, so a
	 * reload replaces the list instead of appending to it. An isok of 0 or a JSONException steps
	 * currentPage back so the same page can be requested again.
	 */
	@Override
	public void update(final Observable observable, Object data) {
		Object[] result = (Object[]) data;
		final String urlString = result[0].toString();
		JSONObject jsonObj = null;
		if (result[1] != null) {
			if (urlString.equals("getphotolist")) {
				loading = false;
				try {
					jsonObj = (JSONObject) result[1];
					if (jsonObj.getInt("isok") == 1) {
						if (currentPage == 1) {
							album = jsonObj.getJSONObject("album");
							albumName = album.getString("name");
							albumRemark = album.getString("remark");
							photos.clear();
						}
						totalRows = jsonObj.getInt("allrow");
						totalPages = jsonObj.getInt("allpage");

						JSONArray jsonArray = jsonObj.getJSONArray("list");

						fetchedList = JsonUtils.parseList(jsonArray);
						addFetchedPhotos();
						notifyDataChanged();
					} else if (jsonObj.getInt("isok") == 0) {
						currentPage--;
						showMessage("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					currentPage--;
					showMessage("信息解析错误！");
				}
			}
		} else {
			showMessage("连接错误，请检查您的网络连接");
		}
	}
}
