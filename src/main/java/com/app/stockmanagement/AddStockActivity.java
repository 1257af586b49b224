/*
 * Form for publishing a stock listing. onCreate builds the views, then either starts login with
 * request code 100 or sends the stockinfo and cominfo HTTP requests and starts the sort load. A
 * successful login result repeats the stockinfo request and the sort load. Replies arrive in
 * update() as an array of a tag and a JSONObject, and each is posted to handler so its UI work
 * runs on the main thread. loadData lets the user pick a sort, or loads the chosen sort's
 * attributes and units; leaving by the back key needs confirmation.
 */
package com.app.stockmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.common.entity.SortFactory;
import com.app.common.util.DateUtil;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http.HttpRequestTask;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStockActivity extends BaseActivity implements
		FilterChangeListener {

	// 规格
	LinearLayout specLayout = null;
	LinearLayout specLeftLayout = null;
	LinearLayout specRightLayout = null;

	// 批次
	TextView batchText = null;
	// 存货
	TextView stockText = null;
	// 单位
	TextView unitText = null;
	private TextView unitMinText = null;
	private TextView unitPriceText = null;
	
	// 起订量
	TextView minText = null;
	// 价格
	TextView priceText = null;
	// 时间
	TextView dateText = null;
	// 产地
	TextView proComText = null;
	// 品牌
	TextView brandText = null;

	// 企业名称
	TextView comNameText = null;
	// 联系方式
	TextView linkWayText = null;
	// 联系人
	TextView linkManText = null;
	// 地址
	TextView addressText = null;
	// 好友可见
	TextView friDesText = null;
	// 全球可见
	TextView powerText = null;
	// 推荐到首页
	CheckBox recommendBox = null;
	// 立即上架
	CheckBox sellNowBox = null;
	// 说明
	EditText descriptEdit = null;
	// 管理规格
	TextView moreButton = null;
	TextView fileText = null;
	// 产品名称
	TextView sortText = null;

	// 属性数据
	Map valueMap = new HashMap();
	// 弹出窗口
	SortFilterPopup sortPicker;
	
	PopupWindow popupWindow = null;
	List<String> sortList = null;
	private ArrayAdapter sortAdapter = null;
	private ListView spinnerList = null;

	List itemList = new ArrayList();
	Map itemMap = new HashMap();
	List<ProductQuery> tempList = null;
	
	Map tagMap = new HashMap();

	/**
	 * Created during construction on the main thread, so it posts to the main looper. update()
	 * relies on it to move reply handling off whatever thread delivers the reply.
	 */
	Handler handler = new Handler();
	/** True from the login started in onCreate until its result comes back. */
	boolean loginPending;
	
	/**
	 * Copies one unit name into the stock, minimum-order and price labels; the price label reads
	 * per unit, e.g. label kg gives 元/kg.
	 */
	final void setUnitLabels(String label) {
		unitText.setText(label);
		unitMinText.setText(label);
		unitPriceText.setText("元/" + label);
	}

	/**
	 * Needs setContentView to have run, as every lookup is in the stock_add layout. Each listener
	 * is a separate class given this activity that reaches its package-private fields, so renaming
	 * or narrowing those fields affects them.
	 */
	private void initViews() {
		sortText = (TextView) findViewById(R.id.add_sort);

		specLayout = (LinearLayout) findViewById(R.id.add_speic);
		specLeftLayout = (LinearLayout) findViewById(R.id.add_speic_left);
		specRightLayout = (LinearLayout) findViewById(R.id.add_speic_right);

		batchText = (TextView) findViewById(R.id.add_batch);
		stockText = (TextView) findViewById(R.id.add_stock);
		unitText = (TextView) findViewById(R.id.add_unit);
		unitMinText = (TextView) findViewById(R.id.add_unit_min);
		unitPriceText = (TextView) findViewById(R.id.add_unit_price);
		minText = (TextView) findViewById(R.id.add_min);
		priceText = (TextView) findViewById(R.id.add_price);
		dateText = (TextView) findViewById(R.id.add_data);
		dateText.setText(DateUtil.DATE_TIME_FORMAT
				.format(System.currentTimeMillis()));

		proComText = (TextView) findViewById(R.id.add_procom);
		brandText = (TextView) findViewById(R.id.add_brand);
		addressText = (TextView) findViewById(R.id.add_address);
		friDesText = (TextView) findViewById(R.id.add_frides);
		comNameText = (TextView) findViewById(R.id.add_comname);
		linkWayText = (TextView) findViewById(R.id.add_linkway);
		linkManText = (TextView) findViewById(R.id.add_linkman);
		powerText = (TextView) findViewById(R.id.add_power);
		recommendBox = (CheckBox) findViewById(R.id.add_recommend);
		sellNowBox = (CheckBox) findViewById(R.id.add_sellnow);
		descriptEdit = (EditText) findViewById(R.id.add_descript);
		fileText = (TextView) findViewById(R.id.add_file);
		fileText.setOnClickListener(new PhotoAlbumClickListener(
				this));
		// 说明框输入监听
		descriptEdit.addTextChangedListener(new DescriptionLengthWatcher(
				this));
		// 管理规格
		moreButton = (TextView) findViewById(R.id.add_more);
		moreButton.setOnClickListener(new MoreAttrToggleListener(
				this));

		// 产品名称
		sortText.setOnClickListener(new ShowTitleMenuListener(this));
		// 全球可见
		powerText.setOnClickListener(new OpenScopeClickListener(this));

		stockText.setOnFocusChangeListener(new CompanyFocusChangeListener(this));
		stockText.addTextChangedListener(new StockTextWatcher(this));

		((View) findViewById(R.id.add_unit_arrows).getParent())
				.setOnClickListener(new ShowDropDownListener(this));
	}

	/**
	 * Sort id 0 means none is chosen yet: the picker gets the full list from SortFactory and is
	 * shown under the title bar. With a sort chosen, its name is displayed and its id is stored as
	 * a String tag on sortText. Two background tasks then load the attributes and, keyed by that
	 * id, the units.
	 */
	@Override
	public void loadData() {
		if (sortPicker.getSelectedSort().getId() == 0) {
			sortPicker.setSortList(SortFactory.sortFactory.getAllsort());
			sortPicker.show(findViewById(R.id.globletitlelayout));
		} else {
			sortText.setText(sortPicker.getSelectedSort().getName());
			sortText.setTag(sortPicker.getSelectedSort().getId() + "");

			new LoadAttrTask(this)
					.execute(new String[] { "" });
			//加载存货计量单位
			new LoadUnitsTask(this)
				.execute(new String[] { sortPicker.getSelectedSort().getId() + "" });
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the login request from onCreate. After it returns with a user, the stock info request
		// and the sort load that were skipped while logged out are run.
		if (100 == requestCode) {
			// Cleared even when login failed: onActivityResult runs before onResume, so a return
			// without a user lets onResume finish the form instead of waiting.
			loginPending = false;
			if (GoobleService.session.getLoginUser() == null)
				return;
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_stock/addstockstockCommonInfo.htmls",
					2, null, "stockinfo",
					1));

			new LoadSortTask(this).execute(new String[] { "" });
		} else if (requestCode == 23) {
			if (data != null) {
				String file = data.getStringExtra("checked_photo");
				if (file != null) {
					int dot = file.lastIndexOf(".");
					// The tag drops the extension only if the last dot follows the last slash, so
					// /sd/pics/a.jpg gives /sd/pics/a while /sd/my.dir/a keeps the whole path. The
					// label shows the part after the last slash, or the whole string when there is
					// no slash, since lastIndexOf then returns -1.
					fileText.setTag(dot > file.lastIndexOf("/") ? file.substring(0, dot) : file);
					fileText.setText("点击此处上传库存图片    "
							+ file.substring(file.lastIndexOf("/") + 1));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_add);

		initViews();

		sortList = new ArrayList();
		sortAdapter = new ArrayAdapter(getBaseContext(),
				R.layout.index_f_adapter, sortList);
		setTitleText("现货入库");
		// publishClick is already set here although declared further down, because field
		// initialisers run when the activity is constructed, before onCreate.
		setRightButton("发布", publishClick);
		
		TextView global_set = (TextView) findViewById(R.id.global_set);
		global_set.setVisibility(View.VISIBLE);
		global_set.setBackgroundResource(R.drawable.icon_set);
		global_set.setOnClickListener(new StartAttrSetClickListener(
				this));

		// loginPending is set before the login starts, so onResume, which checks for a user, does
		// not finish the form while the login screen is open.
		if (GoobleService.session.getLoginUser() == null) {
			Intent intent_login = new Intent(this, 
					AccountLoginActivity.class);
			loginPending = true;
			startActivityForResult(intent_login, 100);
		} else {
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_stock/addstockstockCommonInfo.htmls",
					2, null, "stockinfo",
					1));
			ThreadPool
					.execute(new HttpRequestTask(AppConfig.baseUrl
							+ "android_index/globalisExistCompanyName.htmls",
							2, null, "cominfo",
							1));
			new LoadSortTask(this).execute(new String[] { "" });
		}
		new Thread(new ButtonOwner(this)).start();
	}

	/**
	 * Back is consumed and a confirmation shown instead of closing. The 确定 choice sits on the
	 * negative button and runs FinishOnClickListener, while 取消 on the positive button runs
	 * NoOpClickListener. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(
					AddStockActivity.this);
			alertbBuilder.setTitle("信息尚未发布，确认离开吗？");
			alertbBuilder.setNegativeButton("确定", new FinishOnClickListener(
					this));
			alertbBuilder.setPositiveButton("取消", new NoOpClickListener(this));
			alertbBuilder.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 发布按钮单击事件

	View.OnClickListener publishClick = new SaveStockClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Leaves the form when the session has no user on resume, unless the login is still open.
		if (GoobleService.session.getLoginUser() == null && !loginPending) {
			finish();
		}
	}

	/**
	 * Shows sortList in a drop-down below the given view, 20 dp narrower than it and shifted 20 dp
	 * left using the session's density. With density 2 and a 300 px view, the popup is 260 px wide
	 * at x offset -40. The empty background drawable, together with the outside-touchable and
	 * focusable settings, lets a touch outside or back dismiss it.
	 */
	public void showWindow(View parent) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(getBaseContext());

		LinearLayout windowsView = (LinearLayout) layoutInflater.inflate(
				R.layout.index_f_spinner, null);

		spinnerList = (ListView) windowsView.findViewById(R.id.spinnerlist);
		spinnerList.setBackgroundResource(R.drawable.mybg);
		spinnerList.setAdapter(sortAdapter);

		// 根据指定view显示
		popupWindow = new PopupWindow(parent);
		popupWindow.setWidth(parent.getWidth() - (int) (20.0f * GoobleService.session.getDensity()));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 设置填充窗体的view
		popupWindow.setContentView(windowsView);
		popupWindow.showAsDropDown(parent, -(int) (20.0f * GoobleService.session.getDensity()), 0);// 显示在view下方
		spinnerList.setOnItemClickListener(new DropDownItemClickListener(this));
	}

	/**
	 * Called with an array of a request tag and its JSONObject reply, so every branch only posts a
	 * runnable for the main thread. The stockinfo, savepro and cominfo tags each post their own
	 * runnable with the reply. For addcompany, a result of "0" posts ClearCompanyNameRunnable and
	 * any other result posts SaveStockRunnable. A JSONException there is printed and nothing is
	 * posted, and unknown tags are ignored.
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object dt[] = (Object[]) data;
		if (dt[0].toString().equals("stockinfo")) {
			JSONObject json = (JSONObject) dt[1];
			handler.post(new FillBrandInfoRunnable(this, json));
		} else if (dt[0].toString().equals("savepro")) {
			JSONObject json = (JSONObject) dt[1];
			handler.post(new SaveResultRunnable(this, json));
		} else if (dt[0].toString().equals("cominfo")) {
			JSONObject json = (JSONObject) dt[1];
			handler.post(new ShowErrorRunnable(this, json));
		} else if ("addcompany".equals(dt[0].toString())) {
			JSONObject json = (JSONObject) dt[1];
			try {
				if ("0".equals(json.getString("result"))) {
					handler.post(new ClearCompanyNameRunnable(this));
				} else {
					handler.post(new SaveStockRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
