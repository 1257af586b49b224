/*
 * Lists the members of one group, with an input box that filters them. onCreate reads the
 * "account" extra, builds the views and an adapter over an empty members list, then starts
 * LoadGroupMembersTask to load the members. Typing goes to GroupMemberSearchWatcher, taps go to
 * GroupMemberItemClickListener, and the back button goes to GroupMemberBackListener.
 */
package com.app.social;

import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 群组中的好友列表
 */
public class GroupMemberActivity extends BaseActivity {

	/** call to acitivity UI objects **/
	private ListView memberList = null;// 好友列表
	SimpleMapAdapter adapter = null;
	List<HashMap<String, String>> members = null;// 要显示的成员集合。
	List filteredMembers = null;// 经过搜索后的好友数据
	private Button searchButton = null;// 搜索按钮
	EditText searchInput = null;// 搜索用的输入框
	private TextView titleText = null;// 标题
	
	
	String account = null;
	
	/**
	 * 初始化 UI
	 */
	public void initViews() {
		memberList = (ListView) this.findViewById(R.id.social_list);
		searchButton = (Button) this.findViewById(R.id.global_btn);
		searchInput = (EditText) findViewById(R.id.linkman_info);
		titleText = (TextView) findViewById(R.id.global_title_text);
		searchButton.setText("搜索");
		// The title text is hidden and the search input is shown in its place in the title bar.
		titleText.setVisibility(View.GONE);
		searchInput.setVisibility(View.VISIBLE);
		members = new ArrayList();
		// Each row map binds "name" to f_linkname and "status" to f_add. The adapter is built over
		// this very members list instance.
		adapter = new SimpleMapAdapter(this, members,
				R.layout.social_phonebook_list_item, new String[] { "name",
						"status" }, new int[] { R.id.f_linkname, R.id.f_add });
		memberList.setAdapter(adapter);
		memberList.setOnItemClickListener(new GroupMemberItemClickListener(this));
		searchInput.addTextChangedListener(new GroupMemberSearchWatcher(this));
		findViewById(R.id.global_back)
				.setOnClickListener(new GroupMemberBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_group_member);
		account = this.getIntent().getStringExtra("account");
		this.initViews();
		// The task is started with a single empty-string argument.
		new LoadGroupMembersTask(this).execute(new String[]{"" });
	}

	@Override
	public void update(Observable observable, Object data) {
	
	}

}
