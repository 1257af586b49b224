/*
 * Shows friends grouped by category in a pinned-header expandable list with pull-to-refresh.
 * onCreateView takes the category list from FriendFactory and gives that same list to the adapter.
 * Sorting each category in place and then calling notifyDataSetChanged is how the visible order
 * changes. Helper tasks in this package share the package-private fields. A pull goes through
 * FriendRefreshHandler and FriendRefreshDelayTask, which sets reloadPending and runs
 * FriendReloadTask on a new thread. Adapter and refresh-header updates come back through handler.
 */
package com.al.social.friendlist;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.entity.Category;
import com.al.social.factory.FriendFactory;
import com.al.social.widget.PinnedHeaderExpandableListView;
import com.al.social.widget.ViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Collections;
import java.util.List;

/**
 * 好友列表内容
 */
public class FriendListFragment extends Fragment implements ViewHolder{
	private View rootView; // 当前Fragment的根"视图"

	com.al.social.widget.SearchPopup searchPopup;
	StateListener listener;
	boolean searchShown = false;
	
	PtrClassicFrameLayout refreshLayout;
	
	/**
	 * Raw list of Category objects; each cast assumes FriendFactory filled it with Category.
	 */
	List categories = null;
	com.al.social.adapter.FriendListAdapter adapter = null;

	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the fragment.
	 * Tasks from worker threads post here so list and adapter changes run on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set when a pull starts and cleared by sortAndRefresh. FriendReloadTask posts its
	 * refresh-complete after the five-second wait only if this is still set.
	 */
	boolean reloadPending = false;

	public FriendListFragment() {

	}

	@Override
	public View getPinnedHeader() {
		ViewGroup group = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.social_expand_header, null);
		// Height is 48 scaled by screen density: at density 2.0 that is 96 pixels, and the int
		// cast drops any fraction.
		group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(48 * GoobleService.session.getDensity())));
		return null;
	}

	@Override
	public void updatePinnedHeader(View groupView, int pos) {
		// -1 means no group to pin. Otherwise the group's name is shown in a newly inflated item
		// added to groupView.
		if (pos != -1) {
			View item = getActivity().getLayoutInflater().inflate(R.layout.social_friend_list_group_item, null);
			Category category = (Category) adapter.getGroup(pos);
			TextView tv = (TextView) item.findViewById(R.id.groupname);
			tv.setText(category.getName());
			((ViewGroup)groupView).addView(item);
		}
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}

    public void sortAndRefresh() {
        // Sorts every category's friends in place, highest state first, on the calling thread;
        // only the adapter notify is posted to handler.
        for (Category category:(List<Category>)categories) {
            Collections.sort(category.getFriendList(), new FriendStateComparator(this));
        }
        handler.post(new FriendListNotifyTask(this));
        // Only a pending pull stamps the load time that FriendReloadTask checks against its
        // ten-minute window. Only a pending pull also closes the refresh header here.
        if (reloadPending) {
            GoobleService.session.setFriendsLoadTime(System.currentTimeMillis());
            reloadPending = false;
            handler.post(new FriendListRefreshTask(this));
        }
    }

	/**
	 * 初始化View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Build and wire the view only once; on later calls refresh the adapter and detach the
		// cached view from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.social_friends_list, container, false);
			final PinnedHeaderExpandableListView listView = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.social_list);
			View tmpHeader = inflater.inflate(R.layout.social_list_search_head, null);
			searchPopup = new com.al.social.widget.SearchPopup(getActivity(), 1);
			tmpHeader.setOnClickListener(new SearchToggleClickListener(this));
			rootView.findViewById(R.id.social_nearby).setOnClickListener(new NearbyFriendsClickListener(this));
			// The adapter holds this same list object, so in-place sorts show after
			// notifyDataSetChanged.
			this.categories = FriendFactory.FACTORY.getAllDate();
			listView.addHeaderView(tmpHeader);
			adapter = new com.al.social.adapter.FriendListAdapter(
					getActivity(), categories);
			listView.setAdapter(adapter);

			listView.setOnChildClickListener(new FriendChildClickListener(this));
			listView.setOnItemLongClickListener(new FriendItemLongClickListener(this));
			
			refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.social_refash);
	        // While a refresh is running, the layout takes touch events instead of passing them to
	        // the list.
	        refreshLayout.setInterceptEventWhileWorking(true);
	        // Keeps the refresh header up for at least 700 ms even when the work finishes sooner.
	        refreshLayout.setLoadingMinTime(700);
	        refreshLayout.setPtrHandler(new FriendRefreshHandler(this));
	        // Lets the list call getPinnedHeader and updatePinnedHeader on this fragment.
	        listView.setOnHeaderUpdateListener(this);
			
		} else {
		    adapter.notifyDataSetChanged();
		    ((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		// A new sort thread starts on every view creation; it posts the sort and its notify to handler.
		new Thread(new FriendSortTask(this)).start();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Assumes onCreateView already ran, since adapter is assigned only there.
		adapter.notifyDataSetChanged();
	}
}
