/*
 * Lists phone-book contacts with a search box. initViews sets up the views and an adapter over an
 * empty contacts list, and onCreate then starts ContactSyncTask to load them. The search button
 * goes to ShowSearchClickListener, typing to ContactSearchWatcher, row taps to
 * PhoneBookItemClickListener and the back button to CloseActivityClickListener.
 */
package com.app.social;

import java.util.HashMap;
import android.os.Bundle;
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
 * 电话簿中的好友列表
 */
public class PhoneBookActivity extends BaseActivity {

	/** call to acitivity UI objects **/
	private ListView contactList = null;// 好友列表
	SimpleMapAdapter adapter = null;
	List<HashMap> contacts = null;// 要显示的联系人集合。
	List<HashMap> filteredContacts = null;// 经过搜索后的好友数据
	private Button searchButton = null;// 搜索按钮
	EditText searchInput = null;// 搜索用的输入框
	TextView titleText = null;// 标题

	/**
	 * 初始化 UI
	 */
	public void initViews() {
		contactList = (ListView) this.findViewById(R.id.social_list);
		searchButton = (Button) this.findViewById(R.id.global_btn);
		searchInput = (EditText) findViewById(R.id.linkman_info);
		titleText = (TextView) findViewById(R.id.global_title_text);
		// Unlike the group member screen, the title stays visible and the input is not shown here.
		searchButton.setText("搜索");
		contacts = new ArrayList();
		// Each row map binds "name" to f_linkname and "status" to f_add, and the adapter wraps
		// this very contacts list instance.
		adapter = new SimpleMapAdapter(this,contacts,
				R.layout.social_phonebook_list_item, new String[] { "name",
						"status" }, new int[] { R.id.f_linkname, R.id.f_add });
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new PhoneBookItemClickListener(this));
		searchButton.setOnClickListener(new ShowSearchClickListener(this));
		searchInput.addTextChangedListener(new ContactSearchWatcher(this));
		findViewById(R.id.global_back)
				.setOnClickListener(new CloseActivityClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_phonebook_list);
		this.initViews();
		// The sync task is started with a single empty-string argument.
		new ContactSyncTask(this).execute(new String[]{"" });
	}

	@Override
	public void update(Observable observable, Object data) {
	
	}
}
