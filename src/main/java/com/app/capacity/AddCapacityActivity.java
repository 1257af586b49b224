/*
 * Form screen for publishing capacity information. Without a signed-in user, onCreate starts login
 * for result and sets loginPending, so onResume does not close the screen early. With a user, it
 * requests company and contact details and loads the sellable categories. Camera and gallery
 * images fill the first free of three slots, tracked by the parallel arrays imageSelected,
 * imageViews and imageNameViews, with a bitmap kept in imageBitmaps by slot index. Server
 * responses arrive in update, which posts view work to handler instead of touching views itself.
 */
package com.app.capacity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.social.util.ImageUtil;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCapacityActivity extends BaseActivity implements
		FilterChangeListener {
	SortFilterPopup titleBar;
	// 分类
	TextView sortView = null;
	// 规格面板
	LinearLayout specLayout = null;
	// 年产量
	TextView produceView = null;
	// 年产量单位
	TextView unitProduceView = null;
	// 起订量单位
	TextView unitMinView = null;
	// 起订量
	TextView minView = null;
	// 特殊制作
	TextView tdView = null;
	// 公司
	TextView companyView = null;
	// 联系人
	TextView linkmanView = null;
	// 联系方式
	TextView linkwayView = null;
	// 描述
	TextView descriptView = null;
	// 附件
	private TextView fileView = null;

	private View cameraView;
	private View imageLayout;
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;

	private TextView imageName1;
	private TextView imageName2;
	private TextView imageName3;

	/**
	 * imageSelected[i] is true once slot i holds an image. Camera and gallery both take the lowest
	 * index that is still false.
	 */
	boolean[] imageSelected = new boolean[3];
	private ImageView[] imageViews = null;
	TextView[] imageNameViews = null;
	/**
	 * Keys are Integer slot indexes 0 to 2. The values are the camera's larger decode, or the
	 * gallery bitmap that is also on screen.
	 */
	Map imageBitmaps = new HashMap();

	/**
	 * Together with 100 for login, these request codes tell onActivityResult which screen has
	 * returned.
	 */
	final int galleryRequestCode = 13;
	private final int cameraRequestCode = 23;

	/**
	 * Where the camera writes its photo. It is saved in onSaveInstanceState and restored in
	 * onCreate, so the camera result can still be found after the activity is recreated.
	 */
	String imagePath;

	/** True from the login started in onCreate until its result comes back. */
	boolean loginPending;

	Map params = new HashMap();

	PopupWindow popupWindow = null;
	List sortItems = null;
	private ArrayAdapter sortAdapter = null;

	private ListView spinnerList = null;

	List pendingList = new ArrayList();
	Map pendingMap = new HashMap();
	List spareList = null;
	Map spareMap = new HashMap();

	/**
	 * 设置单位
	 * 
	 * 
	 * @param text
	 */
	final void setUnitText(String text) {
		// Both quantity fields share one unit, so each unit label gets the same text.
		unitProduceView.setText(text);
		unitMinView.setText(text);
	}

	private void initViews() {
		sortView = (TextView) findViewById(R.id.add_sort);
		specLayout = (LinearLayout) findViewById(R.id.add_speic);
		produceView = (TextView) findViewById(R.id.add_produce);
		unitProduceView = (TextView) findViewById(R.id.add_unit_produce);
		unitMinView = (TextView) findViewById(R.id.add_unit_min);
		minView = (TextView) findViewById(R.id.add_min);
		tdView = (TextView) findViewById(R.id.add_td);
		linkmanView = (TextView) findViewById(R.id.add_linkman);
		linkwayView = (TextView) findViewById(R.id.add_linkway);
		companyView = (TextView) findViewById(R.id.add_company);
		descriptView = (TextView) findViewById(R.id.add_descript);

		this.sortView.setOnClickListener(new ShowMenuClickListener(this));
		tdView.setOnClickListener(new ShowSpecialMakeDialogListener(this));
		unitMinView.setOnClickListener(new ShowFirstWindowListener(this));
		unitProduceView.setOnClickListener(new ShowSecondWindowListener(this));

		fileView = (TextView) findViewById(R.id.add_file);
		fileView.setOnClickListener(new AppendixToggleListener(this));

		cameraView = findViewById(R.id.add_camera);
		imageLayout = findViewById(R.id.add_img);

		imageView1 = (ImageView) findViewById(R.id.add_file_1);
		// Each tag equals the view's index in imageViews, so the long-click listener can tell
		// which slot was pressed.
		imageView1.setTag(0);
		imageView1.setOnLongClickListener(longClickListener);

		imageView2 = (ImageView) findViewById(R.id.add_file_2);
		imageView2.setTag(1);
		imageView2.setOnLongClickListener(longClickListener);

		imageView3 = (ImageView) findViewById(R.id.add_file_3);
		imageView3.setTag(2);
		imageView3.setOnLongClickListener(longClickListener);
		imageViews = new ImageView[] { imageView1, imageView2, imageView3 };

		imageName1 = (TextView) findViewById(R.id.add_file_1_name);
		imageName2 = (TextView) findViewById(R.id.add_file_2_name);
		imageName3 = (TextView) findViewById(R.id.add_file_3_name);
		imageNameViews = new TextView[] { imageName1, imageName2, imageName3 };

		imageLayout.setOnClickListener(new PickImageClickListener(this));
		cameraView.setOnClickListener(new CapturePhotoClickListener(this));
	}

	/**
	 * Field initializers run at construction, before onCreate, so these listeners already exist
	 * when initViews and setRightButton use them.
	 */
	private View.OnLongClickListener longClickListener = new AttachLongClickListener(
			this);
	private View.OnClickListener clickListener = new SubmitClickListener(this);

	/**
	 * 通过url获取本地路径
	 */
	public String getPathFromUri(Uri uri) {
		// Queries the media DATA column for the URI and returns the value in the first row of the
		// cursor.
		String path = "";
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getContentResolver().query(uri, projection, null,
				null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	@Override
	public void loadData() {
		// A selected id of 0 means no category yet, so the popup is filled with all categories and
		// shown under the title bar. Otherwise the name is displayed, the id is kept as a string
		// tag, and attributes and units are loaded for that id.
		if (titleBar.getSelectedSort().getId() == 0) {
			titleBar.setSorts(SortFactory.sortFactory.getAllsort());
			titleBar.show(findViewById(R.id.globletitlelayout));
		} else {
			sortView.setText(titleBar.getSelectedSort().getName());
			sortView.setTag(titleBar.getSelectedSort().getId() + "");
			new LoadAttrListTask(this).execute(new String[] { "" });
			new LoadUnitsTask(this).execute(new String[] { titleBar.getSelectedSort().getId() + "" });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from login: sellable categories load whatever the result code, once a user is signed in.
		if (100 == requestCode) // 登录页面返回
		{
			// Cleared before the user check, so onResume, which runs after this, can close the
			// screen if login did not sign anyone in.
			loginPending = false;
			if (GoobleService.session.getLoginUser() != null)
				new LoadSellableSortTask(this).execute(new String[] { "" });
		}
		// The camera branch ignores resultCode and data; it proceeds only if the file at imagePath
		// exists.
		if (requestCode == cameraRequestCode) {
			File cf = new File(imagePath);
			if (cf.exists()) {
				try {
					// The larger decode (800) goes into imageBitmaps and the smaller one (150) is
					// shown as the thumbnail.
					Bitmap bm1 = ImageUtil.decodeScaled(imagePath, 800);
					Bitmap bm2 = ImageUtil.decodeScaled(imagePath, 150);

					// When all three slots are taken, the photo is dropped without a message.
					for (int index = 0; index < 3; index++) {
						if (!imageSelected[index]) {
							imageViews[index].setImageBitmap(bm2);
							// For example, a photo placed in slot index 1 is labelled "拍照_2.jpg".
							imageNameViews[index].setText("拍照_" + (index + 1)
									+ ".jpg");
							imageSelected[index] = true;
							imageBitmaps.put(index, bm1);
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Gallery results need a returned Intent with a data URI; without one, nothing
			// happens.
			if (data != null) {
				Uri uriData = data.getData();
				if (requestCode == galleryRequestCode) // 从相册中选择相片
				{
					String path = this.getPathFromUri(uriData);
					FileInputStream fis = null;
					try {
						if (path != null)
							fis = new FileInputStream(path);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					// A null path or a missing file both leave fis null, and then only a toast is
					// shown.
					if (fis == null) {
						Toast toast = Toast.makeText(this.getApplicationContext(),
								"获取图片失败", Toast.LENGTH_SHORT);
						toast.show();
					} else {
						try {
							// Slots already taken are skipped, and the break means the stream is
							// read into at most the first free slot.
							for (int i = 0; i < 3; i++) {
								if (imageSelected[i])
									continue;
								byte[] bytes = IOUtils.toByteArray(fis);
								Bitmap bm = BitmapFactory.decodeStream(
										ImageUploader.scaleBytesToSize(bytes,
												600.0f));
								imageViews[i].setImageBitmap(bm);
								String fileName = path.substring(path
										.lastIndexOf("/") + 1);
								// Long names keep only their last 10 characters. For example,
								// "photo_album.jpg" (15 characters) becomes "..._album.jpg".
								if (fileName.length() > 12)
									fileName = "..."
											+ fileName.substring(fileName
													.length() - 10);
								imageNameViews[i].setText(fileName);
								imageSelected[i] = true;
								imageBitmaps.put(i, bm);
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Closes the stream whether the decode succeeded or threw.
							IOUtils.closeQuietly(fis);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera path so a photo taken before recreation is found in
		// onActivityResult.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("imagePath");
		}
		setContentView(R.layout.capacity_add);
		initViews();
		sortItems = new ArrayList();
		sortAdapter = new ArrayAdapter(getBaseContext(),
				R.layout.index_f_adapter, sortItems);
		setTitleText("发布产能");
		// The right title-bar button runs SubmitClickListener.
		setRightButton("发布", this.clickListener);
		if (GoobleService.session.getLoginUser() == null) {
			Intent intent = new Intent(this, AccountLoginActivity.class);
			// Set before starting login because onResume runs right after onCreate. Without the
			// flag, onResume would see no user and finish the screen at once.
			loginPending = true;
			startActivityForResult(intent, 100);
		} else {
			// 请求公司信息
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_index/globalisExistCompanyName.htmls", 2, null,
					"cominfo", 1));
			// 请求联系信息
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_capacity/capacitylinkInfo.htmls", 2, null,
					"capacityinfo", 1));
			// Sellable categories load here only when a user is already signed in; otherwise they
			// load after login returns.
			new LoadSellableSortTask(this).execute(new String[] { "" });
		}
		new Thread(new ActivityHolder(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("信息尚未发布，确认离开吗？");
			// "确定" is attached as the negative button and "取消" as the positive one.
			builder.setNegativeButton("确定",
					new FinishActivityListener(this));
			builder.setPositiveButton("取消", new NoOpDialogListener(this));
			builder.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// For example, coming back from login without signing in: onActivityResult has already
		// cleared loginPending, so the screen closes here.
		if (GoobleService.session.getLoginUser() == null && !loginPending) {
			this.finish();
		}
	}

	/**
	 * Builds a dropdown list of sortItems as wide as the anchor view and offset 20 density-scaled
	 * pixels to the right. The item listener gets the anchor so it can update it.
	 */
	public void showWindow(View parent) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(getBaseContext());
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(
				R.layout.index_f_spinner, null);
		// 获取类目列表控件
		spinnerList = (ListView) layout.findViewById(R.id.spinnerlist);
		spinnerList.setBackgroundResource(R.drawable.mybg);
		spinnerList.setAdapter(sortAdapter);
		popupWindow = new PopupWindow(parent);
		popupWindow.setWidth(parent.getWidth());
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background lets outside touches dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(parent, (int) (20.0f * getDensity()), 0);
		spinnerList.setOnItemClickListener(new CategoryItemClickListener(this,
				parent));
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] datas = (Object[]) data;
		// Responses are routed by command name: "capacityinfo", "cominfo" and "addcompany". Any
		// other command is ignored.
		if (datas[0].toString().equals("capacityinfo")) {
			handler.post(new FillContactRunnable(this, datas));
		} else if (datas[0].toString().equals("cominfo")) {
			JSONObject template = (JSONObject) datas[1];
			handler.post(new CompanyNameCheckRunnable(this, template));
		} else if ("addcompany".equals(datas[0].toString())) {
			JSONObject template = (JSONObject) datas[1];
			try {
				String result = template.getString("result");
				// A result of "0" posts CompanyNameExistsRunnable, and any other value posts
				// ReloadCategoryRunnable. A missing "result" key is only logged.
				if ("0".equals(result)) {
					handler.post(new CompanyNameExistsRunnable(this));
				} else {
					handler.post(new ReloadCategoryRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created when the activity is constructed, so its runnables run on the looper of the thread
	 * that constructed it.
	 */
	Handler handler = new Handler();
}
