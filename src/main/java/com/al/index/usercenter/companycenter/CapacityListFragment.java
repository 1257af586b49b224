/*
 * Shows a company's capacity listings as a paged list with a four-button bottom bar. The view is
 * built once and cached in rootView. The first build creates the adapter over items and starts
 * CapacityLoadTask for page 1, and CapacityLoadMoreListener starts the later pages. The listeners
 * and load tasks read and write items, capacityAdapter, requestParams, totalPage and currentPage
 * directly.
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

public class CapacityListFragment extends BaseFragment{
	
	private View rootView =null;
	List items = null;
	SimpleMapAdapter capacityAdapter = null;
	Map requestParams = new HashMap();
	/**
	 * Starts at 0, so the load-more check currentPage < totalPage (1 < 0) fails until a loaded
	 * page sets the real count.
	 */
	int totalPage ;
	int currentPage=1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		if(rootView == null){
			items = new ArrayList();
			capacityAdapter = new SimpleMapAdapter(getActivity().getBaseContext(), items, R.layout.com_capacity, new String[]{"img","info"}, new int[]{R.id.com_c_img,R.id.com_c_info});
			rootView = inflater.inflate(R.layout.com_list_view, container, false);
			ListView productList = (ListView) rootView.findViewById(R.id.com_stock_list); 
			productList.setAdapter(capacityAdapter);
			productList.setOnItemClickListener(new CapacityItemClickListener(this));
			productList.setOnScrollListener(new CapacityLoadMoreListener(this));
	    	FootBarView footBar = (FootBarView)rootView.findViewById(R.id.com_footbar);
	    	View.OnClickListener[] listeners = {new CapacitySortClickListener(this,footBar),new CapacityInquiryClickListener(this),new CapacityChatClickListener(this), new IconClickListener(this)};
	    	// The labels, flags, layouts and listeners are matched by index, so all four arrays
	    	// must keep the same length and order.
	    	footBar.addButtons(new String[]{"产能分类","下单子","在线洽谈","icon_show"}, new int[]{1,0,0,0},new int[]{R.layout.com_center_foot_text,R.layout.com_center_foot_text,R.layout.com_center_foot_text,R.layout.com_center_foot_icon},listeners);
			new CapacityLoadTask(this).execute(new String[]{"1"});
		}
		else{
			// A set tabLoaded[2] asks for a reload. The flag is cleared and the rows are emptied,
			// and the adapter is told at once so the old rows disappear before page 1 is fetched
			// again.
			if(CompanyCenterActivity.tabLoaded[2]){
				CompanyCenterActivity.tabLoaded[2]=false;
				items.clear();
				capacityAdapter.notifyDataSetChanged();
				new CapacityLoadTask(this).execute(new String[]{"1"});
			}
			((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}

}
