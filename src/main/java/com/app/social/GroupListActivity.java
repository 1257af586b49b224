/*
 * Shows the user's groups in an expandable list, split into up to three categories: groups the
 * current user created, groups they manage, and all the others. onCreate calls buildCategories to
 * fill groupCategories from GroupFactory.FACTORY.getUserGroups(). It then builds the adapter over
 * that list and expands every category. A search header opens a SearchPopup, and pull-to-refresh
 * is handed to GroupListRefreshHandler.
 */
package com.app.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.app.GoobleService;
import com.app.MessageActivity;
import com.app.R;
import com.al.social.adapter.GroupCategoryAdapter;
import com.al.social.observer.Observable2;
import com.al.social.entity.GroupCategory;
import com.al.social.entity.GroupInfo;
import com.al.social.factory.GroupFactory;
import com.al.social.widget.SearchPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends MessageActivity {
	GroupCategoryAdapter adapter;
	/**
	 * Pixel height of a 48dp row, computed once from the session's screen density; for example, a
	 * density of 2.0 gives 96.
	 */
	int rowHeight = (int) (48 * GoobleService.session.getDensity());// 注意 是实际高度
	boolean isLoaded = false;
	List<GroupCategory> groupCategories = new ArrayList<GroupCategory>();
	View titleContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_group_list);
		setTitleText("商圈");
		setRightButton("添加", new OpenAddFriendClickListener(this));
		// Holds the parent of the title bar layout, not the title layout itself.
		titleContainer = (View) this.findViewById(R.id.globletitlelayout)
				.getParent();
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.social_list);
		SearchPopup popup = new SearchPopup(this, 2);
		View _searchLayout = LayoutInflater.from(this).inflate(
				R.layout.social_list_search_head, null);
		_searchLayout.setOnClickListener(new SlideToggleClickListener(this,
				popup));
		// The header is added before setAdapter because older Android releases refuse a header
		// once an adapter is set.
		listView.addHeaderView(_searchLayout);

		buildCategories();

		adapter = new GroupCategoryAdapter(this, groupCategories);
		listView.setAdapter(adapter);
		// Runs after setAdapter because expandGroup needs the adapter's groups; each non-empty
		// category starts open.
		for (int i = 0; i < groupCategories.size(); i++) {
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(new ExpandableGroupClickListener(this));
		listView.setOnChildClickListener(new GroupChildClickListener(this));
	
		
		final PtrClassicFrameLayout ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.social_refash);
		ptrFrameLayout.setInterceptEventWhileWorking(true);
		ptrFrameLayout.setPtrHandler(new GroupListRefreshHandler(this, ptrFrameLayout));

	}

	final void buildCategories() {
		// Cleared first so that a repeated call rebuilds the categories instead of appending to
		// them.
		groupCategories.clear();
		
		List list1 = new ArrayList();
		List list2 = new ArrayList();
		List list3 = new ArrayList();
		for (GroupInfo groupInfo : (List<GroupInfo>) GroupFactory.FACTORY.getUserGroups()) {
			// The creator match wins over the manager match. manageAccount is searched for ",id,",
			// so every stored id must have commas on both sides; for example, ",12,34," matches
			// user 34 but not user 3.
			if (groupInfo.getCreateAccount().equals(GoobleService.session.getUserInfo().getUserId()+"")) {
				list1.add(groupInfo);
			}else if (groupInfo.getManageAccount().contains(","+GoobleService.session.getUserInfo().getUserId()+",")){
				list2.add(groupInfo);
			}else{
				list3.add(groupInfo);
			}
		}
	
		// Empty categories are skipped, so a category's index depends on which lists have groups.
		// Each label carries its count, such as "(3)".
		if(list1.size()>0){
			GroupCategory groupCategory = new GroupCategory();
			groupCategory.setInfo("我创建的商圈("+list1.size()+")");
			groupCategory.setGroupList(list1);
			this.groupCategories.add(groupCategory);
		}
		if(list2.size()>0){
			GroupCategory groupCategory = new GroupCategory();
			groupCategory.setInfo("我管理的商圈("+list2.size()+")");
			groupCategory.setGroupList(list2);
			this.groupCategories.add(groupCategory);
		}
		if(list3.size()>0){
			GroupCategory groupCategory = new GroupCategory();
			groupCategory.setInfo("我加入的商圈("+list3.size()+")");
			groupCategory.setGroupList(list3);
			this.groupCategories.add(groupCategory);
		}
	}

	

	@Override
	public void onMessageReceived(Observable2 observable, Object data) {
	}
}
