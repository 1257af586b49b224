/*
 * Screen for composing and publishing a purchase inquiry: it wires each form field to a listener,
 * loads attributes and units for the chosen category, collects up to three attachments and reacts
 * to HTTP results passed to update. On create it either starts the login screen with request code
 * 100, or, when a user exists, starts the company-name check and the agent-info load. onResume
 * closes the screen if there is still no user and no login is pending. Attachments use three
 * parallel slots: fileSelected marks a slot used, imageViews and fileNameViews display it, and
 * attachments maps the slot index to a Bitmap or a file path.
 */
package com.al.inquiryrelease.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class PublishInquiryActivity extends BaseActivity implements FilterChangeListener {
	TextView sortView = null,getTimeView=null;
	LinearLayout specLayout = null,specLeftLayout=null,specRightLayout=null;
	SortFilterPopup sortSelector;
	TextView titleView = null,stockView=null,unitView=null,periodView=null,endTimeView=null,
			addressView=null,companyView=null,linkmanView=null,linkwayView=null,
			powerView=null,descriptView=null;
	private View cameraButton, imageButton, filesButton;
	private ImageView imageView1, imageView2, imageView3;
	private TextView fileName1,fileName2,fileName3;
	private TextView fileView=null;
	/**
	 * One flag per attachment slot 0 to 2; a new attachment takes the lowest slot still false, and
	 * once all three are true further picks are dropped.
	 */
	boolean[] fileSelected = new boolean[3];
	private ImageView[] imageViews=null;
	TextView[] fileNameViews=null;
	/**
	 * Keyed by Integer slot index; the value is a Bitmap for camera and gallery images and a
	 * String path for picked files, so any reader must check the type.
	 */
	Map attachments = new HashMap();
	
	/**
	 * Path of the pending camera photo, read in onActivityResult; it is saved in
	 * onSaveInstanceState and restored in onCreate so it survives the activity being recreated.
	 */
	String currentFilePath = null;
	/** True from the login started in onCreate until its result comes back. */
	boolean loginPending;
	/**
	 * Matched against requestCode in onActivityResult; login uses the separate literal 100.
	 */
	final int requestCodeGallery = 13, requestCodeCamera=23,requestCodeFile=33;

	Map attrMap = new HashMap();
	Map extraMap = new HashMap();
	PopupWindow popupWindow = null;
	List sortList = null;
	private ArrayAdapter sortAdapter = null;
	private ListView spinnerListView=null;
	private View.OnLongClickListener itemLongClickListener = new AttachmentLongClickListener(this);
	private View.OnClickListener timeClickListener = new DatePickClickListener(this);
	View.OnClickListener publishClickListener = new SubmitClickListener(this);
	
	List companyList = null;
	Map paramMap = new HashMap();

	/**
	 * Queries the content resolver for the DATA column of the picked URI and returns the value
	 * from the first row, closing the cursor before returning.
	 */
	private String getFilePathFromUri(Uri uri) {
		String[] prj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, prj, null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(columnIndex);
		cursor.close();
		return path;
	}

	/**
	 * Must run after setContentView, since every lookup depends on the inflated layout.
	 */
	private void initViews(){
		sortView = (TextView) findViewById(R.id.add_sort);
		specLayout = (LinearLayout) findViewById(R.id.add_speic);
		specLeftLayout = (LinearLayout) findViewById(R.id.add_speic_left);
		specRightLayout = (LinearLayout) findViewById(R.id.add_speic_right);
		titleView = (TextView) findViewById(R.id.add_title);
		stockView = (TextView) findViewById(R.id.add_stock);
		unitView = (TextView) findViewById(R.id.add_unit);
		periodView = (TextView) findViewById(R.id.add_period);
		endTimeView = (TextView) findViewById(R.id.add_endtime);
		endTimeView.setOnClickListener(timeClickListener);
		getTimeView = (TextView) findViewById(R.id.add_gettime);
		getTimeView.setOnClickListener(timeClickListener);
		addressView = (TextView) findViewById(R.id.add_address);
		linkmanView = (TextView) findViewById(R.id.add_linkman);
		linkwayView = (TextView) findViewById(R.id.add_linkway);
		companyView = (TextView) findViewById(R.id.add_company);
		powerView =(TextView) findViewById(R.id.add_power);
		descriptView=(TextView) findViewById(R.id.add_descript);
		fileView = (TextView) findViewById(R.id.add_file);
		stockView.setOnFocusChangeListener(new FocusBuyNumListener(this));
		endTimeView.setOnFocusChangeListener(new FocusEndDateListener(this));
		fileView.setOnClickListener(new ToggleAppendixClickListener(this));

		cameraButton = findViewById(R.id.add_camera);
		imageButton = findViewById(R.id.add_img);
		filesButton = findViewById(R.id.add_files);
		imageView1 = (ImageView) findViewById(R.id.add_file_1);
		// Each image view carries its slot index as its tag, the same index used by fileSelected
		// and attachments, because one long-click listener serves all three.
		imageView1.setTag(0);
		imageView1.setOnLongClickListener(itemLongClickListener);

		imageView2 = (ImageView) findViewById(R.id.add_file_2);
		imageView2.setTag(1);
		imageView2.setOnLongClickListener(itemLongClickListener);
		
		imageView3 = (ImageView) findViewById(R.id.add_file_3);
		imageView3.setTag(2);
		imageView3.setOnLongClickListener(itemLongClickListener);
		
		// Slot-indexed arrays: index i refers to the same attachment in imageViews, fileNameViews,
		// fileSelected and attachments.
		imageViews = new ImageView[]{imageView1,imageView2,imageView3};
		fileName1 = (TextView) findViewById(R.id.add_file_1_name);
		fileName2 = (TextView) findViewById(R.id.add_file_2_name);
		fileName3 = (TextView) findViewById(R.id.add_file_3_name);
		fileNameViews = new TextView[]{fileName1, fileName2, fileName3};
		imageButton.setOnClickListener(new ImageClickListener(this));
		cameraButton.setOnClickListener(new CaptureImageClickListener(this));
		filesButton.setOnClickListener(new AttachFileClickListener(this));
		sortView.setOnClickListener(new ShowSortMenuClickListener(this));
		
		periodView.setOnClickListener(new PurchaseTypeClickListener(this));
		powerView.setOnClickListener(new OpenDegreeClickListener(this));
		((View)unitView.getParent()).setOnClickListener(new ShowPopupClickListener(this));
	}
	
	@Override
	public void loadData() {
		// The category id is stored as a String tag on sortView, next to its displayed name.
		sortView.setText(sortSelector.getSelectedItem().getName());
		sortView.setTag(sortSelector.getSelectedItem().getId()+"");
		new AttrLoadTask(this).execute(new String[] { "" });
		// 加载单位信息
		new UnitLoadTask(this).execute(new String[] { sortSelector.getSelectedItem().getId()+"" });

	}

	/**
	 * 启动 相册页面返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the login started in onCreate; whatever its result, loginPending is
		// cleared and agent info is loaded. onResume, which runs afterwards, finishes the screen
		// if no user was set.
		if (requestCode == 100) {
			loginPending = false;
			new AgentInfoTask(this).execute(new String[] { "" });
			return;
		} else if (requestCode == requestCodeCamera) {  //拍照
			// Whether a photo was taken is judged only by a file existing at currentFilePath;
			// resultCode is not consulted.
			File file = new File(this.currentFilePath);
			if (!file.exists()) {
				return;
			}
			try {
				// The bitmap decoded with 800 is the one stored in attachments, and the one
				// decoded with 150 is only shown in the slot's ImageView.
				Bitmap orgBitmap = ImageUtil.decodeScaled(this.currentFilePath, 800);
				Bitmap compressedBitmap = ImageUtil.decodeScaled(this.currentFilePath, 150);
				// The photo fills the first free slot and the method returns; for example, with
				// slots 0 and 1 used it lands in slot 2 named "拍照_3.jpg". With all slots used it
				// is dropped.
				for (int i = 0; i < 3; i++) {
					if (!fileSelected[i]) { // 跳出循环
						imageViews[i].setImageBitmap(compressedBitmap);
						fileNameViews[i].setText("拍照_" + (i + 1)+".jpg");
						fileSelected[i] = true;
						attachments.put(i, orgBitmap);
						return;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}// 从相册返回的数据
		else if (data != null) {
			Uri imageUri = data.getData();
			// A picked file arrives as a "path" string extra rather than through the URI; a
			// generic file icon is shown with the name after the last '/'.
			if (requestCode == requestCodeFile && data != null) {  //加载附件
				for (int i = 0; i < 3; i++) {
					if (!fileSelected[i]) {
						String _path = data.getStringExtra("path");
						imageViews[i].setImageResource(R.drawable.default_file);
						fileNameViews[i].setText(_path.substring(_path.lastIndexOf("/") + 1));
						attachments.put(i, _path);
						fileSelected[i] = true;
						return;
					}
				}
				return;
			}
			// Any other request code that returns data is treated as a gallery image and resolved
			// to a file path.
			String filePath = getFilePathFromUri(imageUri);
			FileInputStream fis = null;
			try {
				if (filePath != null)
					fis = new FileInputStream(filePath);
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			}
			// Reached both for a null path and for a path that could not be opened; either way the
			// user gets a short toast.
			if (fis == null) {
				Toast.makeText(this.getApplicationContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
				return;
			}
			try {

				for (int i = 0; i < 3; i++) {
					if (!fileSelected[i]) {
						// The whole stream is read into bytes and passed to scaleBytesToSize with
						// 900 before decoding; the same bitmap is then both displayed and stored.
						Bitmap bitmap = BitmapFactory.decodeStream(ImageUploader.scaleBytesToSize(org.apache.commons.io.IOUtils.toByteArray(fis), 900.0F));
						imageViews[i].setImageBitmap(bitmap);
						String str = filePath.substring(filePath.lastIndexOf("/") + 1);
						// Names longer than 12 characters keep only their last 10 after "...":
						// "photo_of_front.jpg" (18 characters) shows as "..._front.jpg", while a
						// 12-character name is shown whole.
						if (str.length() > 12) {
							fileNameViews[i].setText("..." + str.substring(str.length() - 10));
						} else {
							fileNameViews[i].setText(str);
						}
						fileSelected[i] = true;
						attachments.put(i, bitmap);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The stream is closed here on every path out of the try, including after a decode
				// failure.
				org.apache.commons.io.IOUtils.closeQuietly(fis);
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the restore in onCreate, so a camera result can still be located after the
		// activity is recreated.
		outState.putString("currentFilePath", currentFilePath);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			currentFilePath = savedInstanceState.getString("currentFilePath");
		}
		this.setContentView(R.layout.inquiry_add);
		initViews();
		sortList = new ArrayList();

		sortAdapter = new ArrayAdapter(this.getBaseContext(), R.layout.index_f_adapter, sortList);
		setHeaderTitle("发布询盘");
		setRightButton("发布", publishClickListener);
		// A rootId extra hides the whole row that contains powerView.
		if(this.getIntent().getStringExtra("rootId")!=null){
			((View)powerView.getParent()).setVisibility(View.GONE);
		}
		setRightImageButton(null, R.drawable.icon_set, new OpenAttrSetClickListener(this));
		
		// loginPending is set before the login screen starts so that the onResume following
		// onCreate does not finish the activity while the login is still open.
		if(GoobleService.session.getUser()==null){
			loginPending = true;
			this.startActivityForResult(new Intent(this, AccountLoginActivity.class), 100);
		}else{
			// The "cominfo" tag given here is the same tag the first branch of update checks.
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/globalisExistCompanyName.htmls", 2, null, "cominfo", 1));
			new AgentInfoTask(this).execute(new String[] { "" });
		}
		// A productSort extra, with -1 meaning absent, preselects that category and loads its
		// attributes and units directly; otherwise ThreadStartTask runs on a new background
		// thread.
		if(this.getIntent().getIntExtra("productSort", -1)!=-1){  //按分类来发布询盘
			sortView.setText(this.getIntent().getStringExtra("productName"));
			sortView.setTag(this.getIntent().getIntExtra("productSort", -1)+"");
			new AttrLoadTask(this).execute(new String[] { "" });
			// 加载单位信息
			new UnitLoadTask(this).execute(new String[] { this.getIntent().getIntExtra("productSort", -1)+"" });
		}else
			new Thread(new ThreadStartTask(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  //默认keyCode 4是返回键
		boolean rs = false;

		// Back is always consumed and replaced by a confirmation dialog; the leave action is on
		// the negative button and the no-op on the positive one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("信息尚未发布，确认离开吗？");
			builder.setNegativeButton("确定", new ExitConfirmListener(this));
			builder.setPositiveButton("取消", new NoOpDialogListener(this));
			builder.show();
			rs = true;
		} else {
			rs = super.onKeyDown(keyCode, event);
		}
		return rs;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a login that returns without a user reaches
		// this check with loginPending already false and closes the screen.
		if(GoobleService.session.getUser()==null && !loginPending)
			finish();
	}
	
	/**
	 * A new PopupWindow listing sortAdapter is built on each call and kept in popupWindow. It is
	 * 20 density-scaled pixels narrower than parent and shifted left by the same amount; at
	 * density 2.0 that is 40 px.
	 */
	public void showWindow(View parent) {  //显示计量单位滚动框
        // 利用 layoutInflater得到View 
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.index_f_spinner, null);
        spinnerListView = (ListView) layout.findViewById(R.id.spinnerlist);
        spinnerListView.setBackgroundResource(R.drawable.mybg);
        spinnerListView.setAdapter(sortAdapter);
        popupWindow = new PopupWindow(parent);
        popupWindow.setWidth(parent.getWidth()-(int)(GoobleService.session.getDensity()*20.0F));
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background lets a PopupWindow be dismissed by touches outside
        // it, which setOutsideTouchable relies on.
        BitmapDrawable drawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        popupWindow.showAsDropDown(parent, -(int)(GoobleService.session.getDensity()*20.0F), 0);
        spinnerListView.setOnItemClickListener(new PopupItemClickListener(this));
    }
	
	@Override
	public void update(Observable observable, Object data) {
		// data must be an Object[] with the tag string first and a JSONObject second; other shapes
		// fail the casts.
		Object[] _data = (Object[]) data;
		if (_data[0].toString().equals("cominfo")) {
			JSONObject dataJson = (JSONObject) _data[1];
			// Posting to uiHandler runs the view work on the thread that created the activity,
			// whichever thread calls update.
			uiHandler.post(new ShowCompanyResultRunnable(this, dataJson));
		}else if("addcompany".equals(_data[0].toString())){  //填写了企业信息
			JSONObject dataJson = (JSONObject) _data[1];
			try {
				// A result of "0" posts the company-exists message; any other value posts
				// SubmitRunnable to go on with publishing.
				if("0".equals(dataJson.getString("result"))){  //提交企业名称失败
					uiHandler.post(new ShowCompanyExistsRunnable(this));
				}else{
					uiHandler.post(new SubmitRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run on
	 * the main thread.
	 */
	Handler uiHandler = new Handler();

}
