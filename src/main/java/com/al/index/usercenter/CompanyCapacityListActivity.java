/*
 * Lists a company's capacity entries page by page. onCreate wires the adapter over items along
 * with item, scroll and foot bar listeners, then requests page 1 for CompanyCenterActivity.rootId
 * and the "sortName" extra. onActivityResult merges the filters from CompanyCapacitySearchActivity
 * into the same requestParams and requests again. Each reply reaches update(), which stores
 * totalPage and currentPage and posts CapacityListParser with the row array to the handler. The
 * helper classes get this activity and work on its package-private fields.
 */
package com.al.index.usercenter;

import com.al.index.usercenter.view.IconClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.SimpleMapAdapter;
import com.al.index.usercenter.view.FootBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCapacityListActivity extends BaseActivity {

	SimpleMapAdapter adapter = null;
	List items = null;
	ListView listView = null;
	String proName = null;
	/**
	 * Both counters are overwritten from every reply; totalPage stays 0 until the first one
	 * arrives.
	 */
	int currentPage = 1;
	int totalPage;
	/**
	 * One map is reused for every request, so keys merged from a search stay in place for later
	 * page requests unless replaced.
	 */
	Map requestParams = new HashMap();
	Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_FIRST_USER triggers a reload; any other result code leaves the params, title
		// and list untouched.
		if (RESULT_FIRST_USER == resultCode) {
			requestParams.putAll(CompanyCapacitySearchActivity.searchParams);
			// The title changes only when the search supplied a product name.
			if (requestParams.get("proname") != null) {
				proName = (String) requestParams.get("proname");
				setTitleText(proName + "产能");
			}
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companycapacityList.htmls", 2, requestParams, "com_capacity", 0, this, handler, this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_capacity_list_view);
		setTitleText(getIntent().getStringExtra("proname") + "产能");
		proName = getIntent().getStringExtra("proname");
		setRightButton("筛选", new CapacitySearchClickListener(this));
		items = new ArrayList();
		adapter = new SimpleMapAdapter(this, items, R.layout.com_capacity, new String[] { "img", "info" }, new int[] { R.id.com_c_img, R.id.com_c_info });
		listView = (ListView) findViewById(R.id.com_stock_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CapacityItemClickListener(this));
		listView.setOnScrollListener(new CapacityScrollListener(this));

		FootBarView footBar = (FootBarView) findViewById(R.id.com_footbar);

		View.OnClickListener[] clickListeners = { new SortPopupClickListener2(this, footBar), new PublishInquiryClickListener2(this), new ChatClickListener2(this),
				new IconClickListener(this) };
		// The first button gets 1 in the second array and the rest 0; all four arrays line up by
		// index.
		footBar.addButtons(new String[] { "产能分类", "下单子", "在线洽谈", "icon_show" }, new int[] { 1, 0, 0, 0 }, new int[] { R.layout.com_center_foot_text, R.layout.com_center_foot_text,
				R.layout.com_center_foot_text, R.layout.com_center_foot_icon }, clickListeners);

		// The company id comes from CompanyCenterActivity's static field, so it is whichever
		// company that screen set last.
		requestParams.put("rootId", CompanyCenterActivity.rootId);
		requestParams.put("productSort", getIntent().getStringExtra("sortName"));
		requestParams.put("currentPage", "1");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companycapacityList.htmls", 2, requestParams, "com_capacity", 0, this, handler, this));
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] response = (Object[]) data;
		if ("com_capacity".equals(response[0])) {
			JSONObject json = (JSONObject) response[1];
			try {
				JSONObject result = json.getJSONObject("capacities");
				JSONArray list = result.getJSONArray("list");
				// A missing capacities, list, totalPage or currentPage key throws, and the catch
				// then posts nothing.
				totalPage = result.getInt("totalPage");
				currentPage = result.getInt("currentPage");
				// The toast is posted ahead of the parser, and the parser still runs with the
				// empty array.
				if (list.length() == 0) {
					handler.post(new NoResultToast(this));
				}
				handler.post(new CapacityListParser(this, list));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
