/*
 * Runs the followed-suppliers screen: onCreate wires the list, the edit toggle, submit and sort
 * controls to small listener classes in this package, then requests page 1. Those classes share
 * the activity's package fields: items and adapter hold the rows, currentPage and totalPages drive
 * paging, editMode and selectedIds drive multi-select inquiries, and selectedRootId names the row
 * whose menu is open. Replies reach update and are posted to handler, so the rows change on the
 * thread that created the activity.
 */
package com.al.index.myfootprint;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortInfo;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONObject;

/**
 * Lists followed companies page by page. loadData reloads the list by product sort. update
 * receives results tagged "attention", or "attention_del" followed by the unfollowed rootId.
 */
public class MyAttentionCompanyActivity extends BaseActivity implements
		FilterChangeListener {

	private ListView listView;
	CompanyListAdapter adapter;
	/**
	 * Created with the activity, so posted work runs on the main thread that constructs it.
	 */
	Handler handler = new Handler();

	/**
	 * A reply arriving while this is 1 replaces the rows; higher values append.
	 */
	int currentPage = 1;
	/**
	 * Read from the page-1 reply; paging stops once currentPage reaches it.
	 */
	int totalPages;

	/**
	 * Row whose popup menu was opened; -1 until one is opened.
	 */
	int selectedPosition = -1;

	SortFilterPopup sortPopup;
	SortInfo company;

	PopupWindow popupWindow;
	Integer selectedRootId;

	List items;

	boolean editMode = false;
	/**
	 * Holds the rootId strings of checked rows.
	 */
	List selectedIds = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.s_attention_company);
		setTitleText("我关注的供应商");

		// The tap target is the sort label's parent, not the label itself.
		View sortList = (TextView) this.findViewById(R.id.sort_list);
		((View) sortList.getParent()).setOnClickListener(new SortClickListener(this));

		final View submitBtn = this.findViewById(R.id.submit);
		View inquiry_all = this.findViewById(R.id.inquiry_all);
		inquiry_all.setOnClickListener(new EditToggleListener(this, submitBtn));
		submitBtn.setOnClickListener(new InquirySubmitListener(this));

		listView = (ListView) this.findViewById(R.id.list);
		items = new ArrayList();
		adapter = new CompanyListAdapter(this, items, this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CompanyItemClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		Map params = new HashMap();
		params.put("currentPage", currentPage + "");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_companycenter/companyattentionCompany.htmls",
				2, params, "attention",
				1, this, handler, this));

	}

	void showPopup(View v) {

		// The menu and popup are built on first use and reused, so later calls only re-anchor it
		// to the tapped icon.
		if (popupWindow == null) {

			View rounteView = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.s_attention_tip_pop, null);
			ListView popList = (ListView) rounteView.findViewById(R.id.list);
			List<String> items = new ArrayList<String>();
			items.add("发布询盘");
			items.add("进入商铺");
			items.add("取消关注");
			popList.setAdapter(new PopupMenuAdapter(this, items));

			popupWindow = new PopupWindow(v);
			// Width is 80 times the density value, for example 160 px at 2.0.
			popupWindow.setWidth((int) (getScreenDensity() * 80));
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// On many platform versions, outside touches close a PopupWindow only when it has a
			// background, hence the empty BitmapDrawable.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			// use the inflated menu layout as the popup content
			popupWindow.setContentView(rounteView);

			popList.setOnItemClickListener(new PopupItemClickListener(this));
		}

		popupWindow.showAsDropDown(v);
	}

	@Override
	public void loadData() {

		// Takes the sort picked in sortPopup, which SortClickListener creates before it is shown.
		company = sortPopup.getSelectedSort();

		this.setTitleText("我关注的" + company.getName() + "供应商");

		Map params = new HashMap();

		// Resetting to page 1 makes the reply replace the rows and refresh totalPages.
		currentPage = 1;

		params.put("currentPage", currentPage + "");
		params.put("productSort", company.getId() + "");

		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_companycenter/companyattentionCompany.htmls",
				2, params, "attention",
				1, this, handler, this));

	}

	@Override
	public void update(Observable observable, Object data) {

		// o[0] is the request tag; for "attention" o[1] is the JSON reply.
		Object[] o = (Object[]) data;

		String id = o[0].toString();

		if (id.equals("attention")) {
			JSONObject resp = (JSONObject) o[1];
			handler.post(new AttentionResultRunnable(this, resp));

		} else if (id.startsWith("attention_del")) {
			// The rootId follows the prefix: "attention_del42" yields "42".
			handler.post(new RemoveItemRunnable(this, id.substring("attention_del".length())));

		}

	}
}
