/*
 * Shows orders waiting to ship, loaded page by page and listed flat with each root order followed
 * by its goods. loadPage queues a request on ThreadPool, and update takes the reply tagged
 * "indentgoodsvanlist". It parses the page, folds roots and goods into goodsList through
 * mergeOrders, and posts tips, list refreshes and the end of pull-to-refresh to uiHandler. Each
 * row map's "check" value holds the selection, which the package's listeners change. Send and back
 * turn checked goods into a confirm dialog and an OperateTask, after which the list reloads from
 * page one.
 */
package com.al.stockorder.sell.wait;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 待发订单类
 * */
public class IndentGoodsVanActivity extends BaseActivity
{
	private LayoutInflater inflater;
	private WindowManager windowManager = null;
	/**
	 * Floating view added to the window in onCreate and removed by finish or onDestroy, whichever
	 * runs first.
	 */
	TextView pageIndicator = null;// 显示当前页
	PtrClassicFrameLayout refreshLayout;
	private ListView listView;
	private CheckBox checkAllBox;
	private Button backButton, sendButton;

	/**
	 * The latest page's roots and goods as parsed by update; mergeOrders folds them into
	 * goodsList.
	 */
	List rootOrders, subOrders;
	List goodsList;
	/**
	 * currentPage is the last page loaded, and 0 means the next loadPage asks for page 1. totalRow
	 * comes from the server's allRow.
	 */
	int currentPage, totalPage, totalRow;// 当前页数，总条数
	/**
	 * The scroll listener sets this before asking for the next page, and any list response,
	 * successful or not, clears it, so one idle scroll starts only one request.
	 */
	boolean loading = false;
	ListAdapter adapter = null;
	ToastHelper messageHelper;
	// 选中的订单或则货物
	String selectedIds;

	/**
	 * Static and shared by every instance; it only receives posted runnables.
	 */
	static Handler uiHandler = new MessageHandler();
	 /**
	  * Text that ShowTipRunnable shows; an assignment made before a posted tip runs replaces the
	  * earlier text.
	  */
	 String tipMessage;
	/**
	 * Set by OperateTask: 0 for no success, 1 for a successful return to stock, 2 for a successful
	 * send.
	 */
	int operateResult;
	/**
	 * 显示通知
	 */
	Runnable showTipRunnable=new ShowTipRunnable(this);
	Runnable notifyAdapterRunnable=new NotifyAdapterRunnable(this);
	Runnable stopRefreshRunnable=new StopRefreshRunnable(this);

	/**
	 * Writes the value as an Integer into every row, roots and goods alike, then posts a list
	 * refresh.
	 */
	private void setAllChecked(final int value)
	{
		for(Object mt : goodsList)
		{
			((Map) mt).put("check", value);
		}
		// 通知更新列表
		uiHandler.post(notifyAdapterRunnable);
	}

	// 供同包的监听器调用私有方法
	static void invokeShowConfirmDialog(IndentGoodsVanActivity activity, String nexturl, String operator, String tip)
	{
		activity.showConfirmDialog(nexturl, operator, tip);
	}

	// 点击确认后显示的对话框
	private void showConfirmDialog(String nexturl, String operator, String tip)
	{
		DialogBuilder builder = new DialogBuilder(this);
		View confirmView = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
		((TextView) confirmView.findViewById(R.id.tip)).setText(tip);
		builder.setBodyView(confirmView);
		builder.setCancelButton("取消", new CancelClickListener(this));
		builder.setConfirmButton("确定", new ConfirmClickListener(this,nexturl,operator));
		builder.show();
	}

	// 供同包的监听器调用私有方法
	static void invokeSetAllChecked(IndentGoodsVanActivity activity, int value)
	{
		activity.setAllChecked(value);
	}

	private void initViews()
	{
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		checkAllBox = (CheckBox) findViewById(R.id.checkall);
		backButton = (Button) findViewById(R.id.back);
		sendButton = (Button) findViewById(R.id.send);
		listView = (ListView) findViewById(R.id.order);
		inflater = this.getLayoutInflater();

		goodsList = new ArrayList();
		rootOrders = new ArrayList();
		subOrders = new ArrayList();

		// The adapter shares goodsList, so updates to the list only need a notify.
		adapter = new GoodsVanAdapter(this,goodsList,inflater,uiHandler);
		listView.setAdapter(adapter);

		checkAllBox.setOnClickListener(new CheckAllListener(this));

	}

	// 选择一组订单（某个父订单及其子订单）的子订单或父订单
	public void setItemChecked(int parentIndex, boolean isok)
	{
		int result = 0;
		if(isok)
		{
			result = 1;
		}

		for(Object i : goodsList)
		{
			// 当前的是子货物,并且属于传入的父订单（一个父订单包含多个子订单）
			if((((Map) i).get("root").toString()).equals("0") && ((((Map) goodsList.get(parentIndex)).get("id")).toString()).equals((((Map) i).get("rootIndentId").toString())))
			{
				((Map) goodsList.get(parentIndex)).put("check", result);
				((Map) i).put("check", result);
			}
		}

		// 通知更新列表
		uiHandler.post(notifyAdapterRunnable);
	}

	// 选择货物
	public void setProductChecked(int index, boolean isok)
	{
		int result = 0;
		if(isok)
		{
			result = 1;
		}
		((Map) goodsList.get(index)).put("check", result);
	}

	public void loadPage(String tag)
	{
		Map map=new HashMap();
		// Always asks for the page after currentPage, so callers set currentPage to 0 to reload
		// from page 1.
		map.put("currentpage", (currentPage + 1) + "");// 提交当前页数加1
		// The tag lets update recognise this reply.
		HttpRequestTask mytask=new HttpRequestTask(AppConfig.baseUrl + "android_indent/getIndentGoodsVanList.htmls", 2, map, tag, 1, this, uiHandler,this);
		ThreadPool.execute(mytask);
	}

	// 显示通知
	public void showTip(String info)
	{
		tipMessage = info;
		uiHandler.post(showTipRunnable);
	}

	@Override
	public void finish()
	{
		// The indicator was added to the window manager in onCreate, so it is removed here or in
		// onDestroy before the activity goes.
		if(windowManager != null)
		{
			windowManager.removeView(pageIndicator);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		if(windowManager != null)
		{
			windowManager.removeView(pageIndicator);
			windowManager = null;
		}
		super.onDestroy();
	}


	/**
	 * Appends each root of the latest page to goodsList, followed by its goods matched on id equal
	 * to rootIndentId, and marks roots "1" and goods "0". belongindex numbers orders across pages
	 * at 10 per page. On page 3 the second root gets (3-1)*10+1+1 = 22, and its goods share 22.
	 */
	public void mergeOrders()
	{
		if(rootOrders.size() > 0)
			for(int i = 0; i < rootOrders.size(); i++)
			{
				int currentIndex = (currentPage - 1) * 10 + i + 1;// 每页10个订单
				((Map) rootOrders.get(i)).put("root", "1");
				((Map) rootOrders.get(i)).put("belongindex", currentIndex);
				goodsList.add((Map) rootOrders.get(i));

				for(Object j : subOrders)
				{
					// Goods whose rootIndentId matches no root on this page are not added.
					if(((Map) rootOrders.get(i)).get("id").toString().equals(((Map) j).get("rootIndentId").toString()))
					{
						((Map) j).put("root", "0");
						((Map) j).put("belongindex", currentIndex);
						goodsList.add(((Map) j));
					}
				}
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The indicator is added straight to the window, above the layout, and starts hidden until
		// a drag shows it.
		pageIndicator = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		pageIndicator.setTextColor(Color.WHITE);
		pageIndicator.setBackgroundColor(Color.BLACK);
		pageIndicator.getBackground().setAlpha(100);
		pageIndicator.setVisibility(View.GONE);
		WindowManager.LayoutParams params = PopupLayoutFactory.createLayoutParams();
		windowManager.addView(pageIndicator, params);
		
		setContentView(R.layout.product_order_goodsvan);

		setTitleText("待发货车");
		initViews();

		// Zero makes the first loadPage request page 1.
		currentPage = 0;
		loadPage("indentgoodsvanlist");
		ActionClickListener actionClickListener=new ActionClickListener(this);
		backButton.setOnClickListener(actionClickListener);
		sendButton.setOnClickListener(actionClickListener);
		listView.setOnScrollListener(new GoodsScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes with a slide-out animation and consumes the key.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume()
	{
		// messageHelper is assigned only here, so posted tips rely on onResume having run.
		messageHelper = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data)
	{
		Object result[] = (Object[]) data;
		String tag = result[0].toString();
		if(tag.equals("indentgoodsvanlist"))
		{
			// Cleared before any checks, so a failed reply still lets the next scroll load.
			loading = false;
		}

		// A null reply body is treated as a connection failure.
		if(result[1] != null)
		{
			if(tag.equals("indentgoodsvanlist"))
			{
				try
				{
					JSONObject jsonObj = (JSONObject) result[1];
					if(jsonObj.getInt("isok") == 1)
					{
						JSONObject pageBean = jsonObj.getJSONObject("pageBean");
						currentPage = pageBean.getInt("currentPage");
						totalPage = pageBean.getInt("totalPage");
						totalRow = pageBean.getInt("allRow");
						JSONArray jsonList = pageBean.getJSONArray("list");
						// 货物json数据
						JSONArray jsongoodsList = null;

						if(jsonList.length() > 0)
						{
							// Goods are read only from the first list element's indentList;
							// mergeOrders then matches them to roots by rootIndentId.
							jsongoodsList = jsonList.getJSONObject(0).getJSONArray("indentList");
							subOrders = JsonUtils.toMapList(jsongoodsList);
						}

						rootOrders = JsonUtils.toMapList(jsonList);

						// 更新列表前，清空原来的数据
						if(currentPage <= 1)
						{
							goodsList.clear();
						}
						mergeOrders();

						if(goodsList.size() <= 0)
						{
							tipMessage = "暂无信息！";
							uiHandler.post(showTipRunnable);
						}

						uiHandler.post(notifyAdapterRunnable);
					}
					else
					{
						tipMessage = "服务器出错！";
						uiHandler.post(showTipRunnable);
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
					tipMessage = "信息解析错误！";
					uiHandler.post(showTipRunnable);
				}
			}
		}
		else
		{
			tipMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showTipRunnable);
		}
		// Posted on every path, so a pull-to-refresh always ends.
		uiHandler.post(stopRefreshRunnable);
	}

}
