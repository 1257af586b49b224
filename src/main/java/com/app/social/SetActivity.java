/*
 * Settings screen with three on/off switches: receive news, night mode and location. Each state is
 * read from the userset table by row id and keeps the field's default when no row exists. Each
 * switch is a RelativeLayout whose children at index 1 and 2 are the background and the knob.
 * bindSwitch sets the background and animates the knob for a given state. Clicks on each layout go
 * to a toggle listener that receives this activity and that layout.
 */
package com.app.social;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;

import java.util.Observable;

// 设置 界面。
public class SetActivity extends BaseActivity {

	/**
	 * 按状态切换开关背景并移动开关按钮。
	 * 
	 * @param state
	 * @param bgView
	 * @param switchView
	 */
	private void updateSwitch(int state, ImageView bgView, ImageView switchView) {
		// State 0 means off: it shows the off background and slides the knob from 0 to
		// -19*density, so density 2 moves it 38 px left. Any other value is treated as on and
		// slides the knob from -19*density back to 0. Fill-after keeps the knob where it ends.
		if (state == 0) {
			bgView.setImageResource(R.drawable.set_switch_bg_off);
			Animation animation = new TranslateAnimation(0, -19
					* getDensity(), 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			switchView.startAnimation(animation);
		} else {
			bgView.setImageResource(R.drawable.set_switch_bg_on);
			Animation animation = new TranslateAnimation(-19
					* getDensity(), 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			switchView.startAnimation(animation);
		}
	}

	void bindSwitch(RelativeLayout parent, int state) {
		// This relies on the layout's child order: index 1 is the background and index 2 is the
		// knob.
		ImageView bgView = ((ImageView) parent.getChildAt(1));
		ImageView switchView = ((ImageView) parent.getChildAt(2));
		this.updateSwitch(state, bgView, switchView);
	}

	/**
	 * 初始化界面。
	 */
	private void initViews() {
		View clearIMView = this.findViewById(R.id.set_clear_im);
		View clearSYSView = this.findViewById(R.id.set_clear_sys);
		RelativeLayout newsLayout=(RelativeLayout)this.findViewById(R.id.set_news);
		RelativeLayout modeLayout=(RelativeLayout)this.findViewById(R.id.set_mode);
		clearIMView.setOnClickListener(new ClearChatClickListener(this));
		clearSYSView.setOnClickListener(new ClearSysMesgClickListener(this));
		//设置消息的接收。
		Cursor cursor=GoobleService.session.getDatabase().query("select state from userset where id=?", new String[]{"accept_news"});
		// With no "accept_news" row, newsOn keeps its default of 1.
		if(cursor.moveToNext()){
			this.newsOn=cursor.getInt(0);
		}
		cursor.close();
		this.bindSwitch(newsLayout, newsOn);
		//绑定夜间模式。
		cursor=GoobleService.session.getDatabase().query("select state from userset where id=?", new String[]{"night_mode"});
		// With no "night_mode" row, nightModeOn keeps its default of 0.
		if(cursor.moveToNext()){
			this.nightModeOn=cursor.getInt(0);
		}
		cursor.close();
		this.bindSwitch(modeLayout, nightModeOn);
		newsLayout.setOnClickListener(new AcceptNewsToggleListener(this,newsLayout));
		modeLayout.setOnClickListener(new NightModeToggleListener(this,modeLayout));
		
	}

	/**
	 * These defaults are set when the activity is constructed, before onCreate: location and news
	 * are 1 (on) and night mode is 0 (off).
	 */
	int locationOn=1;//默认开启定位。
	int newsOn=1;//默认接收新闻消息。
	int nightModeOn=0;//默认关闭夜间模式。
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_social);
		setHeaderTitle("设置");
		this.initViews();
		//获取开启定位。
		RelativeLayout locationLayout = (RelativeLayout) this
				.findViewById(R.id.set_location);
		// The location switch is read the same way, but here in onCreate after initViews rather
		// than inside it.
		Cursor cursor = GoobleService.session
				.getDatabase()
				.query("select state from userset where id=?",
						new String[] { "open_location" });
		if (cursor.moveToNext()) {
			this.locationOn = cursor.getInt(0);
		}
		cursor.close();
		this.bindSwitch(locationLayout, locationOn);

		locationLayout
				.setOnClickListener(new OpenLocationToggleListener(this,locationLayout));

	}

	@Override
	public void update(Observable observable, Object data) {

	}
	


}
