/*
 * Builds the seller center screen, with a header, shortcut buttons, two order-count grids and
 * grouped menu rows, each wired to a listener that opens another screen. The inflated view is
 * built once and reused across onCreateView calls, while the header and counts refresh on every
 * call. Counts start at zero and are replaced when LoadSellStateTask calls back into
 * bindOrderGrids, which needs rootView to exist already.
 */
package com.al.membercenter.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseFragment;
import com.app.GoobleService;
import com.app.R;
import com.app.capacity.CapacityManagerActivity;
import com.al.evaluate.seller.SellEvaluateActivity;
import com.al.index.sortsearch.AgentBuyListActivity;
import com.al.index.sortsearch.InquiryListActivity;
import com.al.membercenter.activity.CompanySellSetActivity;
import com.al.membercenter.adapter.MenuGridAdapter;
import com.app.social.SystemMesgListActivity;
import com.al.social.entity.UserInfo;
import com.app.stockmanagement.AddStockActivity;
import com.app.stockmanagement.StockAttrSetActivity;
import com.app.stockmanagement.StockListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖家中心
 */
public class SellCenterFragment extends BaseFragment {
	/**
	 * Inflated once and kept so later onCreateView calls reuse it; every view lookup goes through
	 * it.
	 */
	private View rootView;
	
	/**
	 * Slots match the image and title arrays in addEntryRows by index; slots 4, 7 and 10 stay null
	 * because those titles are empty and get no row.
	 */
	private View.OnClickListener[] createEntryListeners() {
		View.OnClickListener[] listeners = new View.OnClickListener[12];
		listeners[0] = new StockListFirstStateListener(this);
		listeners[1] = new StockListSecondStateListener(this);
		listeners[2] = new BlankClickListener(this);
		listeners[3] = new ActivityLaunchListener(this, SellEvaluateActivity.class);
		listeners[5] = new ActivityLaunchListener(this, StockAttrSetActivity.class);
		listeners[6] = new ActivityLaunchListener(this, CapacityManagerActivity.class);
		listeners[8] = new ActivityLaunchListener(this, SystemMesgListActivity.class);
		listeners[9] = new CompanyCenterClickListener(this);
		listeners[11] = new DisabledClickListener(this);
		return listeners;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// First creation builds the static parts; the zero arrays show 0 counts until the load
		// task returns.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.company_center_sell, container, false);
			bindActionButtons();
			bindOrderGrids(new int[5], new int[8]);
			addEntryRows(inflater);
		}
		else 
		{
			// A reused view is still attached to its previous container, and Android will not add
			// a view that already has a parent, so it is detached first.
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			viewGroup.removeView(rootView);
		}
		// Runs on every call, so the header follows the current session user and the counts are
		// reloaded each time the view is shown.
		bindHeader();
		new LoadSellStateTask(this).execute();
		return rootView;
	}


	@SuppressWarnings("deprecation")
	private void addEntryRows(LayoutInflater inflater){
		// 菜单入口
		int[] imgIds = { R.drawable.uc_15, R.drawable.uc_16, R.drawable.uc_17,
				R.drawable.uc_13, 0, R.drawable.uc_21, R.drawable.uc_18, 0,
				R.drawable.uc_19, R.drawable.uc_20, 0, R.drawable.uc_14 };
		// The loop runs over titles and reads the images and listeners at the same index; an empty
		// title marks a group break instead of a row.
		String[] titles = { "线下销售", "库存统计", "", "评价管理", "", "快速入库设置",
				"产能管理", "", "我的消息", "我的商铺"};

		View.OnClickListener[] listeners = createEntryListeners();
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.sell_entrys);
		// isFirst puts a thin divider above the first row of each group. Tracing the arrays: rows
		// 0, 1 and 3 form one group, 5 and 6 the next, and 8 and 9 the last.
		boolean isFirst = true;
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			if (!"".equals(title)) {
				if (isFirst) {
					// The divider is density × 0.5 pixels tall, for example 1 pixel at density
					// 2.0.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,(int) (GoobleService.session.getDensity() * 0.5));
					TextView textView = new TextView(getActivity());
					textView.setBackgroundColor(0xffbdbfc2);
					textView.setLayoutParams(params);
					layout.addView(textView);
					isFirst = false;
				}
				View row = inflater.inflate(R.layout.company_center_bs_wdt, null);
				ImageView imageView = (ImageView) row.findViewById(R.id.img);
				TextView titleView = (TextView) row.findViewById(R.id.title);
				imageView.setImageResource(imgIds[i]);
				titleView.setText(titles[i]);
				row.setOnClickListener(listeners[i]);
				layout.addView(row);
			} else {
				// Index 2 adds no spacer, so the row at index 3 stays in the first group.
				if (i != 2) {
					isFirst = true;
					// A transparent spacer of density × 10 pixels, 20 at density 2.0, which also
					// re-arms isFirst for the next group.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,(int) (GoobleService.session.getDensity() * 10.0F));
					TextView textView = new TextView(getActivity());
					textView.setBackgroundColor(0x00ffffff);
					textView.setLayoutParams(params);
					layout.addView(textView);
				}
			}
		}
	}

    /**
	 * 初始化分组的Grid列表
	 * @param stockCounts 仓库订单数量列表集
	 * @param productCounts 生产订单数量列表集
	 */
	final void bindOrderGrids(int[] stockCounts, int[] productCounts) {
		// stockCounts needs at least 5 entries and productCounts at least 8. Item order
		// matters, because the click listeners turn the grid position into a status code.
		// LoadSellStateTask also calls this method, and each call replaces both adapters.
		GridView grid = (GridView) rootView.findViewById(R.id.sell_stockorder);
		int[] images = new int[] { R.drawable.uc_07_o, R.drawable.uc_01_o,
				R.drawable.uc_05_o, R.drawable.uc_04_o, R.drawable.uc_08_o };
		String[] titles = new String[] { "新采购单", "议价中", "已合作采购单发货", "发货完成",
				"已签收" };
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < images.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("img", images[i]);
			row.put("title", titles[i]);
			// Count i appears under title i; the load task always sets index 3 to 0, so that item
			// reads 0 after a load.
			row.put("count", stockCounts[i]);
			list.add(row);
		}
		grid.setAdapter(new MenuGridAdapter(list, getActivity()));
		grid.setOnItemClickListener(new StockOrderClickListener(this));

		grid = (GridView) rootView.findViewById(R.id.sell_produceorder);
		images = new int[] { R.drawable.uc_06_o, R.drawable.uc_10_o,
				R.drawable.uc_01_o, R.drawable.uc_05_o, R.drawable.uc_09_o,
				R.drawable.uc_02_o, R.drawable.uc_04_o, R.drawable.uc_08_o };
		titles = new String[] { "新询盘", "已报价", "议价中", "达成合作","订单生产入库", "待发货",
				"发货完成", "已签收" };
		list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < images.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("img", images[i]);
			row.put("title", titles[i]);
			// After a load, indexes 0, 3 and 6 here also read 0, because the task sets those slots
			// to zero.
			row.put("count", productCounts[i]);
			list.add(row);
		}
		grid.setAdapter(new MenuGridAdapter(list, getActivity()));
		grid.setOnItemClickListener(new OrderGridClickListener(this));
	}
	
	/**
	 * 设置主页面顶部数据
	 */
	private void bindHeader() {
		UserInfo user = GoobleService.session.getUserInfo();
		TextView titleTV = (TextView) rootView.findViewById(R.id.global_title_text);
		// The company name is preferred, and a null or empty company falls back to the user's
		// name.
		if ((user.getCompany() != null) &&(!"".equals(user.getCompany())))
			titleTV.setText(user.getCompany());
		else{
			titleTV.setText(user.getName());
		}
		View setTV = rootView.findViewById(R.id.user_set);
		setTV.setOnClickListener(new ActivityLaunchListener(this, CompanySellSetActivity.class));
	}
	
	/**
	 * 设置主页菜单点击事件
	 */
	private void bindActionButtons() {
		//求购信息、代集采、我的消息、添加库存、库存管理
		View buyInfoBtn = rootView.findViewById(R.id.sell_buyinfo);
		View agentInfoBtn = rootView.findViewById(R.id.sell_agentinfo);
		View myMessageBtn = rootView.findViewById(R.id.sell_mymesg);
		View addStockBtn = rootView.findViewById(R.id.sell_addstock);
		View manageStockBtn = rootView.findViewById(R.id.sell_managestock);

		// Each shortcut opens its screen without extras.
		buyInfoBtn.setOnClickListener(new ActivityLaunchListener(this, InquiryListActivity.class));
		agentInfoBtn.setOnClickListener(new ActivityLaunchListener(this, AgentBuyListActivity.class));
		myMessageBtn.setOnClickListener(new ActivityLaunchListener(this, SystemMesgListActivity.class));
		addStockBtn.setOnClickListener(new ActivityLaunchListener(this, AddStockActivity.class));
		manageStockBtn.setOnClickListener(new ActivityLaunchListener(this, StockListActivity.class));
	}
}
