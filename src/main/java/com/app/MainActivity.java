package com.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.LinearLayout;

import com.al.account.logregactivity.AccountLoginActivity;
import com.al.index.IndexFragment;
import com.al.membercenter.business.BuyCenterFragment;
import com.al.membercenter.business.SellCenterFragment;
import com.al.social.entity.UserInfo;
import com.al.social.friendlist.SocialMainFragment;
import com.al.social.observer.Observable2;
import com.al.tradenews.TradeAndPriceAction;
import com.alibaba.fastjson.JSONObject;

/**
 * 主界面：首页、买家中心、卖家中心、资讯、消息五个标签。
 */
public class MainActivity extends MessageActivity {
	/** 资讯 (tab 3) opens the news and prices screen; the other tabs host a fragment. */
	static final String[] TAB_NAMES = { "首页", "买家中心", "卖家中心", "资讯", "消息" };
	private static int currentTab = 0;
	private static MainActivity instance;
	public final Handler handler = new Handler();
	private final Fragment[] tabs = new Fragment[5];
	private final Button[] tabButtons = new Button[5];
	/** The tab in main_content, and the one chosen while nobody was signed in (shown once the login returns). */
	private int shownTab = -1, loginTab;
	private boolean inFront;
	/** The account that tabs 1, 2 and 4 were made for. */
	private String tabsAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabs);
		instance = this;
		GoobleService.session.setLoggedIn(true);
		LinearLayout bar = (LinearLayout) findViewById(R.id.main_tab_bar);
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i] = new Button(this);
			tabButtons[i].setText(TAB_NAMES[i]);
			tabButtons[i].setOnClickListener(new TabClickListener(this, i));
			bar.addView(tabButtons[i], new LinearLayout.LayoutParams(0, -2, 1));
		}
		new Thread(new UpdateCheckTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inFront = true;
		showTab(currentTab);
	}

	@Override
	protected void onPause() {
		inFront = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	void showTab(int index) {
		if (index == 3) {
			currentTab = shownTab >= 0 ? shownTab : 0;
			startActivity(new Intent(this, TradeAndPriceAction.class));
			return;
		}
		if (index != 0 && GoobleService.session.getUser() == null) {
			loginTab = index;
			currentTab = 0;
			startActivityForResult(new Intent(this, AccountLoginActivity.class), 100);
			return;
		}
		currentTab = index;
		FragmentTransaction change = getSupportFragmentManager().beginTransaction();
		UserInfo user = GoobleService.session.getUser();
		String account = user == null ? null : user.getAccount();
		if (!TextUtils.equals(account, tabsAccount)) {
			// Tabs made for one signed-in user are not shown to the next. They are detached rather than
			// removed, so replies still on their way find their activity.
			tabsAccount = account;
			for (int i = 1; i < tabs.length; i++) {
				if (tabs[i] != null) {
					change.detach(tabs[i]);
					tabs[i] = null;
					shownTab = shownTab == i ? -1 : shownTab;
				}
			}
		}
		if (index == shownTab) {
			change.commitAllowingStateLoss();
			return;
		}
		// The other tabs stay attached, hidden: their replies and IM frames arrive at any time.
		if (shownTab >= 0) {
			change.hide(tabs[shownTab]);
		}
		shownTab = index;
		if (tabs[index] == null) {
			tabs[index] = index == 0 ? new IndexFragment() : index == 1 ? new BuyCenterFragment()
					: index == 2 ? new SellCenterFragment() : new SocialMainFragment();
			change.add(R.id.main_content, tabs[index]);
		} else if (index == 1 || index == 2) {
			// 买家中心 and 卖家中心 load their header and counts in onCreateView, each time they are shown.
			change.detach(tabs[index]).attach(tabs[index]);
		}
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setSelected(i == index);
			tabButtons[i].setBackgroundColor(i == index ? 0xFF1E6FD9 : 0xFFE0E0E0);
			tabButtons[i].setTextColor(i == index ? 0xFFFFFFFF : 0xFF333333);
		}
		change.show(tabs[index]).commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && GoobleService.session.getUser() != null) {
			currentTab = loginTab;
		}
	}

	/** Selects the tab shown when the main screen next comes to the front (now, if it is in front). */
	public static void setCurrentTab(int index) {
		currentTab = index;
		MainActivity main = instance;
		if (main != null && main.inFront) {
			main.handler.post(new TabClickListener(main, index));
		}
	}

	public static void switchTab(int index) {
		setCurrentTab(index);
	}

	public static void setCurrentPage(int index) {
		setCurrentTab(index);
	}

	/** IM frames reach the social tab, which keeps its friends and conversations current with them. */
	@Override
	public void onMessageReceived(Observable2 observable, Object data) {
		handler.post(new MessagePushTask(this, (JSONObject) data));
	}

	void pushToSocialTab(JSONObject message) {
		if (tabs[4] != null && tabs[4].isAdded()) {
			((SocialMainFragment) tabs[4]).onMessagePushed(message);
		}
	}

	static int getCurrentTab() {
		return currentTab;
	}
}
