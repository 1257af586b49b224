/*
 * Shows a paged product list in a ListView backed by the shared items list, which LoadStocksTask
 * fills and the click and scroll listeners read. The view is built once and cached. Later calls
 * reuse it and reload page one only when CompanyCenterActivity.tabLoaded[1] is set. The load task
 * writes currentPage and totalPage, and the scroll listener compares them.
 */
package com.al.index.myfootprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.BaseFragment;
import com.app.R;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 铝库存Fragment
 */
public class FootprintListFragment extends BaseFragment {
    
	/**
	 * Zero until the first response arrives, so the scroll listener's currentPage < totalPage test
	 * (1 < 0) blocks paging until then.
	 */
	int totalPage;// 总页数
	SimpleMapAdapter adapter = null;
	List items = null;
	private View rootView = null;
	Map params = new HashMap();// 请求时提交的参数
	int currentPage = 1;// 当前页

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 第一次显示时构建界面，之后复用缓存的view
		if (rootView == null) {
			items = new ArrayList();
			adapter = new SimpleMapAdapter(getActivity().getBaseContext(), items, R.layout.s_result_p, new String[] {
				"img","info"
			}, new int[] {
				R.id.p_img,R.id.p_info
			});

			rootView = inflater.inflate(R.layout.com_list_view, container, false);
			// 隐藏操作按钮区
			rootView.findViewById(R.id.com_footbar).setVisibility(View.GONE);

			ListView listView = (ListView) rootView.findViewById(R.id.com_stock_list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FootprintItemClickListener(this));
			listView.setOnScrollListener(new FootprintScrollListener(this));
			// The first page is requested as "1", which also makes showStocks clear items before
			// filling them.
			new LoadStocksTask(this).execute(new String[] {"1"});
		} else {
			if (CompanyCenterActivity.tabLoaded[1]) {// 需要刷新时重新加载第一页
				CompanyCenterActivity.tabLoaded[1] = false;
				new LoadStocksTask(this).execute(new String[] {"1"});
			}
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
}
