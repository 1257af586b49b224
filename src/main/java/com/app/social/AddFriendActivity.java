/*
 * Screen for finding business friends and groups. It adds an AddFriendFragment and an
 * AddGroupFragment to one frame, shows the friend one first, and passes both fragments to each tab
 * header's click listener so the tabs can swap them. Both fragments report expand and collapse
 * through onStateChanged, which slides the whole root view up by 96dp, or back down, over 300 ms.
 * A launch extra "index" other than 0 clicks the group tab at start. openScanned is static so
 * other screens can send a scan result through it; it reads a JSON card and opens a stranger page
 * or a friend page.
 */
package com.app.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.GoobleService;
import com.app.MessageActivity;
import com.app.R;
import com.al.social.friendlist.AddFriendFragment;
import com.al.social.friendlist.AddGroupFragment;
import com.al.social.friendlist.StateListener;
import com.al.social.observer.Observable2;
import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * @Description:找朋友
 */
public class AddFriendActivity extends MessageActivity implements StateListener {

	ImageView cursorImage;
	int tabIndex = 0;

	/**
	 * 初始化动画条
	 */
	private void initCursor() {
		// The cursor bar is half the screen wide and 1.5 density units tall, truncated to int. For
		// example, a 1080 px wide screen at density 3 gives 540 px by 4 px (4.5 cut to 4).
		cursorImage = (ImageView)findViewById(R.id.cursor);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = (GoobleService.session.getScreenWidth() / 2);
		layoutParams.height = (int) (GoobleService.session.getDensity() * (1.5));
		cursorImage.setLayoutParams(layoutParams);

		Matrix matrix = new Matrix();
		// A zero translation leaves the cursor image at its starting spot on the left.
		matrix.postTranslate(0, 0);
		cursorImage.setImageMatrix(matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_add);
		rootView = findViewById(R.id.social_root);
		rootView = findViewById(R.id.social_root);
		setTitleText("找商友");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		AddFriendFragment friendFragment = new AddFriendFragment();
		AddGroupFragment groupFragment = new AddGroupFragment();

		friendFragment.setListener(this);
		groupFragment.setListener(this);

		ft.add(R.id.social_frame, friendFragment, "friend");
		ft.add(R.id.social_frame, groupFragment, "group");
		// Both fragments are added at once and the group one is hidden, so only the friend
		// fragment shows and switching can show and hide them without recreating either.
		ft.hide(groupFragment);
		ft.commit();
		final View fView[] = new View[2];
		TextView friendTitle = (TextView) findViewById(R.id.social_find_friend);
		TextView groupTitle = (TextView) findViewById(R.id.social_find_group);
		// Listeners go on each title's parent view, so a tap anywhere in the tab area switches
		// tabs, not only on the text.
		fView[0] = (View) friendTitle.getParent();
		fView[1] = (View) groupTitle.getParent();
		//初始化fragment为我的商友
		friendTitle.setTextColor(getResources().getColor(R.color.social_text_color_select_blue));
		//标题1点击监听
		fView[0].setOnClickListener(new AddFriendTabListener(this, friendTitle, groupTitle, fragmentManager, groupFragment, friendFragment));
		//标题2点击监听
		fView[1].setOnClickListener(new TabSwitchClickListener(this, groupTitle, friendTitle, fragmentManager, friendFragment, groupFragment));
		initCursor();
		if(getIntent().getIntExtra("index", 0)!=0) {	//判断是否需要切换为我的商圈
			// performClick runs the group tab's own listener, so opening on the group tab follows
			// the same path as a user tap.
			fView[1].performClick();
		}
	}

	/**
	 * View that onStateChanged animates; it is assigned in onCreate, so it must be set before
	 * either fragment reports a state change.
	 */
	View rootView;
	@Override
	public void onStateChanged(boolean expand) {
		// The offset is 96 scaled by screen density; at density 2 it is 192 px. Collapsing moves
		// the root view from 0 to -offset (upward), and expanding moves it from -offset back to 0.
		// setFillAfter keeps the view at its end position after the 300 ms run.
		int offset = (int) (96 * GoobleService.session.getDensity());
		Animation animation;
		if(!expand){
			animation = new TranslateAnimation(0, 0, 0, -offset);
			animation.setFillAfter(true);
			animation.setDuration(300);
			rootView.startAnimation(animation);
			animation.setAnimationListener(new ExpandAnimationListener(this,offset));


		} else {
			animation = new TranslateAnimation(0, 0, -offset, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			rootView.startAnimation(animation);
			animation.setAnimationListener(new AddFriendAnimationListener(this,offset));
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		openScanned(this, resultCode, data);
	}

	/** A scanned user card {account, name, id} opens that user's page; the home tab's scan comes here too. */
	public static void openScanned(Activity activity, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled scan, returns before the intent's
		// data is read.
		if(resultCode!=RESULT_OK) {
			return;
		}
		// The scanned text is in the "result" extra and is parsed as a JSON object. Text that is
		// not valid JSON throws JSONException and gets the same "unrecognised" toast as a card
		// lacking fields.
		String account = data.getExtras().getString("result");
		JSONObject info = null;
		try {
			info = JSON.parseObject(account);
			// A card needs both "account" and "name"; "id" is not checked and is passed on as it
			// is, possibly null.
			if(info == null || info.getString("account") == null || info.getString("name") == null) {
				Toast.makeText(activity.getApplicationContext(), "不能识别的信息！", Toast.LENGTH_SHORT).show();
			} else {
				// The account is looked up in the local friend list. With no match, the stranger
				// page gets the card's own account, name and id. With a match, the friend page
				// gets the stored friend's id, account and name, and the group name of the
				// category for that friend's categoryId.
				FriendInfo f = FriendFactory.FACTORY.getFriendByAccount(info.getString("account"));
				if(f == null) {
					Intent intent = new Intent(activity, StrangerInfoActivity.class);
					intent.putExtra("account", info.getString("account"));
					intent.putExtra("nickName", info.getString("name"));
					intent.putExtra("userId", info.getString("id"));
					activity.startActivity(intent);
				} else {
					FriendInfo friendInfo = FriendFactory.FACTORY.getFriendByAccount(info.getString("account"));
					Intent intent = new Intent(activity, FriendInfoActivity.class);
					intent.putExtra("userId", friendInfo.getId() + "");
					intent.putExtra("account", friendInfo.getAccount());
					intent.putExtra("nickName", friendInfo.getName());
					intent.putExtra("groupName", FriendFactory.FACTORY.getCategory(friendInfo.getCategoryId()).getName());
					activity.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			Toast.makeText(activity.getApplicationContext(), "不能识别的信息！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This screen takes no action on socket messages.
	 */
	@Override
	public void onSocketEvent(Observable2 o, Object arg) {}
}
