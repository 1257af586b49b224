/*
 * Shows a full-screen search popup whose mode is fixed by searchType: 0 lists matching friends
 * with their latest stored chat message, 1 lists matching friends, and any other value lists
 * matching groups. show builds the view and PopupWindow on its first call and reuses them after
 * that. The result lists and adapters are package fields shared with SearchTextWatcher, which
 * clears and refills them on each edit, and with the click listeners, which read the row at the
 * clicked position. Building the view also starts a ChatInputHolder for this popup on a new
 * thread.
 */
package com.al.social.widget;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.adapter.ListMessageAdapter;
import com.al.social.adapter.SearchFriendAdapter;
import com.al.social.entity.FriendInfo;
import com.al.social.entity.GroupInfo;
import com.al.social.entity.ListMessage;
import com.al.social.factory.FriendFactory;
import com.al.social.factory.GroupFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPopup {
	private View searchView = null;
	PopupWindow popupWindow = null;
	Context context;
	EditText searchEditText;
	int searchType;
	/**
	 * Rows for modes 1 and others; searchFriends and searchGroups add maps with the keys img, name
	 * and group, plus account and userId, or groupId.
	 */
	List<Map<String, Object>> userResults = new ArrayList<Map<String, Object>>();
	/**
	 * Rows for mode 0, filled by searchMessages and read by SearchItemClickListener.
	 */
	List<ListMessage> messageResults = new ArrayList<ListMessage>();
	/**
	 * Adapter over messageResults, created only in mode 0.
	 */
	ListMessageAdapter friendAdapter = null;
	/**
	 * Adapter over userResults, created in every mode except 0.
	 */
	SearchFriendAdapter groupAdapter = null;

	public SearchPopup(Context context, int searchType) {
		super();
		this.context = context;
		this.searchType = searchType;
	}

	/**
	 * Wires the shade, clear icon, cancel button and text watcher, then gives the list an adapter
	 * over the same result list that this mode's search method fills.
	 */
	private void initSearchView() {
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		searchView = layoutInflater.inflate(R.layout.social_search_widget, null);
		TextView clearEdit = (TextView) searchView.findViewById(R.id.social_close_icon);
		this.searchEditText = (EditText) searchView.findViewById(R.id.social_serach_val);
		View shade = searchView.findViewById(R.id.social_shade);
		shade.setOnClickListener(new DismissClickListener(this));
		clearEdit.setOnClickListener(new ClearSearchClickListener(this, shade));
		View cancelBtn = searchView.findViewById(R.id.social_search_cancel);
		cancelBtn.setOnClickListener(new CancelSearchClickListener(this, shade));
		this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, clearEdit, shade));
		ListView list = (ListView) searchView.findViewById(R.id.social_list);
		if (this.searchType == 0) {
			this.friendAdapter = new ListMessageAdapter(context, this.messageResults);
			list.setAdapter(friendAdapter);
			list.setOnItemClickListener(new SearchItemClickListener(this));
		} else if (this.searchType == 1) { // 搜索好友
			this.groupAdapter = new SearchFriendAdapter(context, this.userResults);
			list.setAdapter(groupAdapter);
			list.setOnItemClickListener(new FriendListClickListener(this));
		} else { // 搜索群组
			this.groupAdapter = new SearchFriendAdapter(context, this.userResults);
			list.setAdapter(groupAdapter);
			list.setOnItemClickListener(new GroupListClickListener(this));
		}
		// The thread is started on every build and not joined here.
		new Thread(new ChatInputHolder(this)).start();
	}

	/**
	 * Matches friends whose name or account contains the text (case-sensitive). Each match gets a
	 * row whose info defaults to "From:" plus the friend's category name and whose time is empty;
	 * if the database holds a stored message for that friend, its info and mesgTime replace them.
	 */
	void searchMessages(String searchVal) {
		Map<String, FriendInfo> map = FriendFactory.FACTORY.getFriends();
		for (Map.Entry<String, FriendInfo> e : map.entrySet()) {
			if (e.getValue().getName().contains(searchVal)
					|| e.getValue().getAccount().contains(searchVal)) {
				ListMessage msg = new ListMessage();
				msg.setType(21);
				msg.setImg(e.getValue().getHeadImg());
				msg.setMesgInfo("来自:"
						+ FriendFactory.FACTORY.getCategory(
								e.getValue().getCategoryId()).getName());
				msg.setMesgTime("");
				msg.setTitle(e.getValue().getName());
				msg.setSendAccount(e.getValue().getAccount());
				msg.setSendId(e.getValue().getId());
				msg.setSendName(e.getValue().getName());
				msg.setUnReadNum(0);
				// Filtering on a single other value and grouping by it returns at most one row, so
				// the loop runs zero or one times.
				Cursor cursor = GoobleService.session.getDatabase().rawQuery(
						"select json from chatmesg where account =? and other=? group by other",
						new String[] { GoobleService.session.getCurrentUser().getAccount(),
								e.getValue().getAccount() });
				while (cursor.moveToNext()) {
					JSONObject js = JSON.parseObject(cursor.getString(0));
					msg.setMesgInfo(js.getString("info"));
					msg.setMesgTime(js.getString("mesgTime"));
				}
				cursor.close();
				messageResults.add(msg);
			}
		}
	}

	/**
	 * Same friend match as searchMessages, but each hit becomes a map row with its id stored as a
	 * string.
	 */
	final void searchFriends(String searchVal) {
		Map<String, FriendInfo> map = FriendFactory.FACTORY.getFriends();
		for (Map.Entry<String, FriendInfo> e : map.entrySet()) {
			if (e.getValue().getName().contains(searchVal)
					|| e.getValue().getAccount().contains(searchVal)) {
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("img", e.getValue().getHeadImg());
				map2.put("name", e.getValue().getName());
				map2.put("group",
						FriendFactory.FACTORY.getCategory(
								e.getValue().getCategoryId()).getName());
				map2.put("account", e.getValue().getAccount());
				map2.put("userId", e.getValue().getId() + "");
				userResults.add(map2);
			}
		}
	}

	/**
	 * 搜索群组
	 */
	final void searchGroups(String searchVal) {
		// Matches on group name only. Each row gets the same fixed image and a label: created by
		// the current user, managed by them, or otherwise joined.
		List<GroupInfo> groups = GroupFactory.FACTORY.getUserGroups();
		for (GroupInfo group : groups) {
			if (group.getName().contains(searchVal)) {
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("img", "head/0.png");
				map2.put("name", group.getName());
				map2.put("groupId", group.getId() + "");
				if (group.getCreateAccount().equals(GoobleService.session.getCurrentUser().getAccount())) {
					map2.put("group", "我的群");
				} else if (group.getManageAccount() != null && group.getManageAccount().contains(GoobleService.session.getCurrentUser().getAccount())) {
					map2.put("group", "我管理的群");
				} else {
					map2.put("group", "我加入的群");
				}
				userResults.add(map2);
			}
		}
	}

	/**
	 * The first call builds the content and the window and attaches the dismiss listener once;
	 * later calls only show the existing window again at the top centre of the root.
	 */
	public void show(View root) {
		if (popupWindow != null) {
			popupWindow.showAtLocation(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			initSearchView();
			popupWindow = new PopupWindow();
			popupWindow.setWidth(LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LayoutParams.FILL_PARENT);
			// A background is set so the outside-touch setting takes effect on platform versions
			// that need one.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(searchView);
			popupWindow.showAtLocation(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			PopupDismissListener pdl = new PopupDismissListener(this, root);
			popupWindow.setOnDismissListener(pdl);
		}
	}
}
