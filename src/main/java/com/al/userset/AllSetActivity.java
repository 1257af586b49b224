/*
 * Builds the settings screen. onCreate loads the layout and calls helper methods, each of which
 * gives a group of entries click listeners that hold this activity. The news and night-mode
 * switches take their saved state from the userset table, show it through updateSwitch, and keep
 * it in two package-visible fields. The toggle listeners flip those fields and write them back.
 * The logout button is hidden when the session has no user info.
 */
package com.al.userset;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.social.entity.UserInfo;

import java.util.Observable;

public class AllSetActivity extends BaseActivity {

	/**
	 * Switch states, 1 for on and 0 for off. The defaults (news on, night mode off) stand until a
	 * userset row is read, and NewsToggleListener and NightModeToggleListener change these fields
	 * directly.
	 */
	int acceptNewsState = 1;
	int nightModeState = 0;

	/**
	 * 切换开关按钮的背景并播放滑块动画
	 * 
	 * @param state
	 *            开关状态，0 为关
	 */
	private void animateSwitch(int state, ImageView imgBg, ImageView imgSwitch) {
		// Any state other than 0 is treated as on.
		if (state == 0) {
			imgBg.setImageResource(R.drawable.set_switch_bg_off);
			// 标志向左移动
			Animation animation = new TranslateAnimation(0, -19 * getScale(), 0, 0);
			// setFillAfter(true) keeps the knob at its end offset after the 200 ms run. For
			// example, with a scale of 2 it stays 38 pixels left instead of snapping back.
			animation.setFillAfter(true);
			animation.setDuration(200);
			imgSwitch.startAnimation(animation);
		} else {
			imgBg.setImageResource(R.drawable.set_switch_bg_on);
			// The on branch plays the reverse path, from the left offset back to 0, so the knob
			// returns to its resting place.
			Animation animation = new TranslateAnimation(-19 * getScale(), 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			imgSwitch.startAnimation(animation);
		}
	}

	/**
	 * 更新布局
	 */
	void updateSwitch(RelativeLayout layout, int state) {
		// Depends on the switch layout holding the background image at child index 1 and the knob
		// at index 2. Both settings switches pass layouts in this shape.
		ImageView imgBg = (ImageView) layout.getChildAt(1);
		ImageView imgSwitch = (ImageView) layout.getChildAt(2);
		animateSwitch(state, imgBg, imgSwitch);
	}

	/**
	 * 绑定分享和附近按钮点击事件
	 */
	private void bindShareNearbyButtons() {
		View shareBtn = findViewById(R.id.set_share);
		View nearbyBtn = findViewById(R.id.set_nearby);
		shareBtn.setOnClickListener(new OpenShareAppListener(this));
		nearbyBtn.setOnClickListener(new OpenNearbyListener(this));
	}

	/**
	 * 绑定库存和询价按钮点击事件
	 */
	private void bindStockInquiryButtons() {
		View stockBtn = findViewById(R.id.set_stock);
		View inquiryBtn = findViewById(R.id.set_inquiry);
		stockBtn.setOnClickListener(new StockSetClickListener(this));
		inquiryBtn.setOnClickListener(new InquirySetClickListener(this));
	}

	/**
	 * 绑定清除按钮、消息通知和夜间模式切换开关
	 */
	private void bindNewsAndModeSwitches() {
		View clearChatBtn = findViewById(R.id.set_clear_im);
		View clearSysBtn = findViewById(R.id.set_clear_sys);
		RelativeLayout newsLayout = (RelativeLayout) findViewById(R.id.set_news);
		RelativeLayout modeLayout = (RelativeLayout) findViewById(R.id.set_mode);

		clearChatBtn.setOnClickListener(new ClearChatClickListener(this));
		clearSysBtn.setOnClickListener(new ClearSysClickListener(this));

		// Each switch reads its state from its own userset row. When the row is missing, the field
		// keeps its default. The cursor is closed before the variable is reused for the next
		// query.
		Cursor cr = GoobleService.session.getDbHelper().query("select state from userset where id=?", new String[] { "accept_news" });
		if (cr.moveToNext()) {
			acceptNewsState = cr.getInt(0);
		}
		cr.close();
		// updateSwitch also plays the slide animation on first display, so a stored 0 shows the
		// knob moving to the off side.
		updateSwitch(newsLayout, acceptNewsState);

		cr = GoobleService.session.getDbHelper().query("select state from userset where id=?", new String[] { "night_mode" });
		if (cr.moveToNext()) {
			nightModeState = cr.getInt(0);
		}
		cr.close();
		updateSwitch(modeLayout, nightModeState);

		newsLayout.setOnClickListener(new NewsToggleListener(this, newsLayout));
		modeLayout.setOnClickListener(new NightModeToggleListener(this, modeLayout));
	}

	/**
	 * 绑定更新、关于和服务条款按钮
	 */
	private void bindUpdateAboutButtons() {
		View updateBtn = findViewById(R.id.set_update);
		View aboutBtn = findViewById(R.id.set_about);
		View agreeBtn = findViewById(R.id.set_agree);
		updateBtn.setOnClickListener(new UpdateClickListener(this));
		aboutBtn.setOnClickListener(new OpenAboutListener(this));
		agreeBtn.setOnClickListener(new OpenServiceTermsListener(this));
	}

	/**
	 * 绑定反馈、帮助、客服按钮
	 */
	private void bindOpinionHelpButtons() {
		View opinionBtn = findViewById(R.id.set_opinion);
		View helpBtn = findViewById(R.id.set_help);
		helpBtn.setVisibility(View.GONE);
		View serviceBtn = findViewById(R.id.set_service);
		opinionBtn.setOnClickListener(new OpenFeedbackListener(this));
		helpBtn.setOnClickListener(new HelpClickListener(this));
		serviceBtn.setOnClickListener(new ServiceClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_all);
		setTitleText("设置");
		bindShareNearbyButtons();
		bindStockInquiryButtons();
		bindNewsAndModeSwitches();
		bindUpdateAboutButtons();
		bindOpinionHelpButtons();
		Button logoutBtn = (Button) findViewById(R.id.set_out);
		UserInfo userInfo = GoobleService.session.getUserInfo();
		// With no logged-in user the logout button is hidden. Its listener is attached in either
		// case.
		if (userInfo == null) {
			logoutBtn.setVisibility(View.GONE);
		}
		logoutBtn.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
