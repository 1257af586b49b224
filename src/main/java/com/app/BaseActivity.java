/*
 * Base screen that stays registered with HttpRequestTask's shared observable for its whole
 * lifetime. It wraps every content view in a RelativeLayout under a built-in blue title bar, and
 * it implements LoadingDialog with one lazily made ProgressDialog. The bar stays hidden until
 * setTitleText, setRightButton or setRightImageButton puts something in it. The first two write to
 * the content layout's own views where it has ones with the same ids. The many short methods at
 * the end forward to these few.
 */
package com.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.al.common.util.http.HttpRequestTask;
import com.al.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 所有界面的基类：接收HTTP请求结果（HttpRequestTask.observer），显示加载框，以及顶部的标题栏。
 */
public class BaseActivity extends FragmentActivity implements Observer, LoadingDialog {
	private ProgressDialog loadingView;
	private RelativeLayout titleBar;
	private TextView titleView;
	private Button rightButton;
	private ImageButton rightImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every instance joins the one shared observable, so update runs for results of requests
		// from any screen, not only this one.
		HttpRequestTask.observer.addObserver(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before destruction so the shared observable holds no finished screen, and the
		// loading dialog is closed so no dialog outlives its activity's window.
		HttpRequestTask.observer.deleteObserver(this);
		hideLoading();
		super.onDestroy();
	}

	/** 请求结果，子类按tag取用 */
	public void update(Observable observable, Object data) {
	}

	/** 页面内容放在标题栏之下；标题栏在设置标题或右侧按钮后才显示 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent so it can be placed in the wrapper built below.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		RelativeLayout root = new RelativeLayout(this);
		titleBar = new RelativeLayout(this);
		// These ids let the title and button setters find the bar's views and let the content be
		// laid out below the bar.
		titleBar.setId(R.id.globletitlelayout);
		titleBar.setBackgroundColor(Color.rgb(30, 111, 217));
		titleBar.setVisibility(View.GONE);
		ImageButton back = new ImageButton(this);
		back.setId(R.id.global_back);
		back.setImageResource(R.drawable.title_back);
		back.setContentDescription("返回");
		back.setOnClickListener(new BackClickListener(this));
		titleView = new TextView(this);
		titleView.setId(R.id.global_title_text);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		rightButton = new Button(this);
		rightButton.setId(R.id.global_btn);
		// Invisible rather than gone, so it keeps its place and the icon button laid out left of
		// it keeps its anchor.
		rightButton.setVisibility(View.INVISIBLE);
		titleBar.addView(back, rule(RelativeLayout.ALIGN_PARENT_LEFT));
		titleBar.addView(titleView, rule(RelativeLayout.CENTER_IN_PARENT));
		titleBar.addView(rightButton, rule(RelativeLayout.ALIGN_PARENT_RIGHT));
		rightImage = new ImageButton(this);
		rightImage.setVisibility(View.GONE);
		RelativeLayout.LayoutParams left = rule(RelativeLayout.CENTER_VERTICAL);
		left.addRule(RelativeLayout.LEFT_OF, R.id.global_btn);
		titleBar.addView(rightImage, left);
		// The content comes first among the children, so that where its layout has views of the bar's ids, those
		// are the ones found; it is laid out below the bar.
		RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(-1, -1);
		below.addRule(RelativeLayout.BELOW, R.id.globletitlelayout);
		// While the bar is gone, the BELOW rule falls back to the parent, so the content starts at
		// the top, and once the bar shows the content moves under it.
		below.alignWithParent = true;
		root.addView(view, below);
		RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(-1, -2);
		top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Added after the content, so the bar is drawn on top of it.
		root.addView(titleBar, top);
		super.setContentView(root);
	}

	private static RelativeLayout.LayoutParams rule(int verb) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		params.addRule(verb);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		return params;
	}

	/**
	 * The title and the right button: the layout's own (ids global_title_text and global_btn) where it has them, as on
	 * the screens a menu drawer holds, else those of the bar, which then shows.
	 */
	public void setTitleText(String title) {
		View shown = findViewById(R.id.global_title_text);
		// A view with this id that is not a TextView gets no text, and the bar stays hidden.
		if (shown instanceof TextView) {
			((TextView) shown).setText(title);
		}
		// The bar shows only when the text went to the bar's own title view.
		if (shown != null && shown == titleView) {
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	/** The theme has no title bar: a title set the Activity's way shows where setTitleText puts it. */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		setTitleText(String.valueOf(title));
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		View shown = findViewById(R.id.global_btn);
		// Any TextView, a Button included, qualifies, and the content's own button is made visible
		// here too.
		if (shown instanceof TextView) {
			((TextView) shown).setText(text);
			shown.setOnClickListener(listener);
			shown.setVisibility(View.VISIBLE);
		}
		// The bar shows only when the bar's own button received the text.
		if (shown != null && shown == rightButton) {
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	/** The bar's icon button, beside the right button. */
	public void setRightImageButton(String text, int icon, View.OnClickListener listener) {
		// rightImage is null until setContentView has run, so the call does nothing before that;
		// after it, this always uses the bar's own view and shows the bar.
		if (rightImage != null) {
			rightImage.setImageResource(icon);
			rightImage.setContentDescription(text);
			rightImage.setOnClickListener(listener);
			rightImage.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	public void showLoading() {
		// The dialog is made once, on first use, and reused by later calls.
		if (loadingView == null) {
			loadingView = new ProgressDialog(this);
			loadingView.setMessage("加载中...");
		}
		// Nothing is shown while the activity is finishing, since a dialog can't attach to a
		// closing window.
		if (!isFinishing()) {
			loadingView.show();
		}
	}

	public void hideLoading() {
		// Does nothing if the dialog was never made or is already hidden, so onDestroy can always
		// call it.
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	public int getScreenWidth() {
		// These sizes come from the shared session, not from this activity's display metrics like
		// the methods below.
		return GoobleService.session.getScreenWidth();
	}

	public int getScreenHeight() {
		return GoobleService.session.getScreenHeight();
	}

	public float getDensity() {
		return getResources().getDisplayMetrics().density;
	}

	/** 二维码边长：屏幕宽度的一半 */
	public int getQrSize() {
		// Half the display width in pixels: a 1080 px wide display gives 540.
		return getResources().getDisplayMetrics().widthPixels / 2;
	}

	public int getContentWidth() {
		// The full display width in pixels, with no margins subtracted.
		return getResources().getDisplayMetrics().widthPixels;
	}

	// The other names the screens call the members above by.

	public void setHeaderTitle(String title) {
		setTitleText(title);
	}

	public void setActionTitle(String title) {
		setTitleText(title);
	}

	public void setTabTitle(String title) {
		setTitleText(title);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		setRightButton(text, listener);
	}

	public void setTitleRightButton(String text, View.OnClickListener listener) {
		setRightButton(text, listener);
	}

	public void addRightButton(String text, View.OnClickListener listener) {
		setRightButton(text, listener);
	}

	/**
	 * Despite its name, this sets the title bar's right button like the other aliases.
	 */
	public void setBottomButton(String text, View.OnClickListener listener) {
		setRightButton(text, listener);
	}

	public void showLoadingDialog() {
		showLoading();
	}

	public void dismissLoadingDialog() {
		hideLoading();
	}

	public void dismissLoading() {
		hideLoading();
	}

	public void startLoading() {
		showLoading();
	}

	public void stopLoading() {
		hideLoading();
	}

	public float getScreenDensity() {
		return getDensity();
	}

	public float getScale() {
		// The same as getDensity, for example 2.0 on a screen with 2 px per dp.
		return getDensity();
	}

	public FragmentManager getFragmentManagerCompat() {
		// Both return the support library's FragmentManager, not the platform one from
		// getFragmentManager.
		return getSupportFragmentManager();
	}

	public FragmentManager fragmentManager() {
		return getSupportFragmentManager();
	}
}
