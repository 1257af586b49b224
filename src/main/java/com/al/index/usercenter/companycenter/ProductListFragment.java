/*
 * Product list tab of the company center. On first creation it builds the items list and a
 * SimpleMapAdapter (img, info), attaches item-click and scroll listeners and a four-button footer
 * bar, then loads page 1. When the view is reused, page 1 is reloaded only if
 * CompanyCenterActivity.tabLoaded[1] is set, and the flag is cleared first. The cached view is
 * detached from its old parent before being returned.
 */
package com.al.index.usercenter.companycenter;

import com.al.index.usercenter.view.IconClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.BaseFragment;
import com.app.R;
import com.al.index.adapter.SimpleMapAdapter;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.view.FootBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseFragment
{
	// 产品列表
	SimpleMapAdapter adapter = null;
	/**
	 * Created on first view creation, together with the adapter that wraps it.
	 */
	List items = null;
	
	private View rootView = null;
	int totalPage;
	Map params = new HashMap();
	/**
	 * Starts at 1, matching the "1" passed to the first load.
	 */
	int currentPage = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		if (rootView == null) 
		{
			items = new ArrayList();
			this.adapter = new SimpleMapAdapter(getActivity()
					.getBaseContext(), this.items, R.layout.s_result_p,
					new String[] { "img", "info" }, new int[] {R.id.p_img, 
							R.id.p_info });
			this.rootView = inflater.inflate(R.layout.com_list_view,container, false);
			// 关于产品列表的设置
			ListView listView = (ListView) this.rootView.findViewById(R.id.com_stock_list);
			listView.setAdapter(this.adapter);
			listView.setOnItemClickListener(new ProductItemClickListener(this));
			listView.setOnScrollListener(new ProductLoadMoreListener(this));
			// 关于底部BAR的设置
			FootBarView bar=(FootBarView)rootView.findViewById(R.id.com_footbar);
			
			// The four arrays are parallel: index i gives one button's listener, title, flag and
			// layout. Only the first button has flag 1, and only the last uses the icon layout.
			View.OnClickListener[] listeners=new View.OnClickListener[]
					{new SortFilterClickListener(this,bar),
					new ProductShopCartClickListener(this),
	 				new ProductChatClickListener(this),
	 				new IconClickListener(this)};
			String[] titles=new String[]
					{"库存分类","我的购物车","在线洽谈","icon_show"};
			int[] ables=new int[]
					{1,0,0,0};
			int[] ljs=new int[]
					{R.layout.com_center_foot_text,R.layout.com_center_foot_text,
					R.layout.com_center_foot_text,R.layout.com_center_foot_icon};
			// Each footer button is built from the same index of each array, so the arrays must
			// stay equal in length and order.
			bar.addButtons(titles,ables,ljs,listeners);
			new ProductListLoadTask(this).execute(new String[]{"1"});
		} 
		else 
		{
			if(CompanyCenterActivity.tabLoaded[1])
			{
				CompanyCenterActivity.tabLoaded[1]=false;
				// Reloads from page "1" when the flag was raised elsewhere.
				new ProductListLoadTask(this).execute(new String[]{"1"});
			}
			ViewGroup parent=(ViewGroup)rootView.getParent();
			parent.removeView(rootView);
		}
		return this.rootView;
	}
	
}
