/*
 * Edits one free-text attribute: shows its name, unit and stored default value, plus the same
 * three switch rows as the checkbox screen. State comes from InquiryAttrSetActivity's shared
 * attrValues map, keyed by the intent's attrId, and goes back there in onPause, which copies the
 * typed text into slot 2 and posts all four slots to the server.
 */
package com.al.inquiryrelease.activity;

import android.os.Bundle;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;

/**
 * 属性分类产品属性值输入Activity.
 *
 */
public class InquiryAttrTermTextSetActivity extends BaseActivity {

	private TextView nameView = null;//属性名称
	private TextView unitView = null;//属性单位
	EditText valueInput = null;//属性值
	/**
	 * When an entry exists this is the same array object as the one in the shared map.
	 */
	String[] attrState = null;// 属性状态，依次为是否启用 是否锁定 集合 是否显示

	/**
	 * 设置属性状态信息
	 * @param rl 父容器
	 * @param flag 是否启用
	 * @param string 显示状态
	 */
	void setRowState(RelativeLayout rl, boolean flag, String string) {
		// rl must hold a TextView at child 0 and ImageViews at children 1 and 2, or the casts
		// fail.
		TextView tv = (TextView) rl.getChildAt(0);
		tv.setText(string);
		ImageView iv_bg = (ImageView) rl.getChildAt(1);
		ImageView iv_img = (ImageView) rl.getChildAt(2);
		animateSwitch(flag, iv_bg, iv_img);

	}

	/**
	 * 属性启用动画
	 * @param flag 是否启用
	 * @param iv_bg 背景图片
	 * @param iv_img 当前值布局
	 */
	private void animateSwitch(boolean flag, ImageView iv_bg, ImageView iv_img) {
		// 根据参数判断显示的，同时根据不同的参数显示不同的动画
		if (!flag) {
			iv_bg.setImageResource(R.drawable.set_switch_bg_off);
			// 左移动画
			TranslateAnimation translateAnimation = new TranslateAnimation(0,
					-39f * GoobleService.session.getDensity(), 0, 0);
			// fillAfter keeps the knob where the 200 ms slide ends; at density 2 it moves 78 px
			// left.
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(200);
			iv_img.startAnimation(translateAnimation);

		} else {
			iv_bg.setImageResource(R.drawable.set_switch_bg_on);
			// 右移动画
			TranslateAnimation translateAnimation = new TranslateAnimation(
					-39f * GoobleService.session.getDensity(), 0, 0, 0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(200);
			iv_img.startAnimation(translateAnimation);
		}
	}

	/**
	 * 初始化当前布局
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.attr_name);
		unitView = (TextView) findViewById(R.id.attr_unit);
		valueInput = (EditText) findViewById(R.id.attr_vlue);

		RelativeLayout rl_enable = (RelativeLayout) findViewById(R.id.attr_startend);
		RelativeLayout rl_isLock = (RelativeLayout) findViewById(R.id.attr_lockfree);
		RelativeLayout rl_isShow = (RelativeLayout) findViewById(R.id.attr_showhiden);

		String	[] attrV = (String[])InquiryAttrSetActivity
		.getAttrValues().get(
				getIntent().getStringExtra("attrId"));

		// The default state is enabled "1", lock "2" (not "1", so released), an empty value and
		// hidden "0".
		attrState = attrV == null ? new String[] { "1", "2", "", "0" } : attrV;

		// Each pass overwrites the name, tag and value, so the last attribute in getAttrList
		// decides what is shown; the unit keeps an earlier pass's text when getSortName is null.
		for (Iterator ite = InquiryAttrSetActivity.getAttrList()
				.iterator(); ite.hasNext();) {
				ProductQuery attr_one = (ProductQuery) ite
						.next();

				if (attr_one.getSortName() != null) {
					unitView.setText(attr_one.getSortName());

				}
				nameView.setText(attr_one.getKeyword() + "：");

				valueInput.setTag(attr_one.getTitle());
				if(attrV !=null){
					// The stored value in slot 2 is the same on every pass.
					valueInput.setText(attrV[2]);
				}
		}

		// The switch rows show slots 0, 1 and 3; only "1" counts as on.
		if ("1".equals(attrState[0])) {
			setRowState(rl_enable, true, "当前状态：启用");
		} else {
			setRowState(rl_enable, false, "当前状态：禁用");
		}
		if ("1".equals(attrState[1])) {
			setRowState(rl_isLock, true, "当前状态：锁定");
		} else {
			setRowState(rl_isLock, false, "当前状态：释放");
		}
		if ("1".equals(attrState[3])) {
			setRowState(rl_isShow, true, "当前状态：显示");
		} else {
			setRowState(rl_isShow, false, "当前状态：隐藏");
		}

		rl_enable.setOnClickListener(new ToggleEnableTextClickListener(this,
				rl_enable));
		rl_isLock.setOnClickListener(new LockTextClickListener(this, rl_isLock,
				rl_isShow));
		rl_isShow.setOnClickListener(new ShowTextClickListener(this, rl_isShow));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_attrset_text);
		setTitleText(getIntent().getStringExtra("productName") + "—"
				+ getIntent().getStringExtra("sortName"));
		initViews();
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// ASCII and full-width commas both become "/", e.g. "10,20" is stored as "10/20", which
		// keeps commas out of slot 2, where the multi-value screens use them as id separators.
		attrState[2] = valueInput.getText().toString().replaceAll(",", "/")
				.replaceAll("，", "/");

		// The shared map is updated here, so the parent list shows the value on resume; the server
		// request runs separately on the thread pool.
		InquiryAttrSetActivity.getAttrValues().put(getIntent().getStringExtra("attrId"), attrState);
		// 更新库存属性
		Map postParameters = new HashMap();
		postParameters.put("productSort", getIntent().getStringExtra("productSort"));
		postParameters.put("myAttr.id", getIntent().getStringExtra("attrId"));
		postParameters.put("myAttr.defaultVal", attrState[2]);
		postParameters.put("myAttr.isUsed", attrState[0]);
		postParameters.put("myAttr.isLock", attrState[1]);
		postParameters.put("myAttr.isShow", attrState[3]);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_stock/addstocksaveInquirySet.htmls",
				2, postParameters, "attrset",
				1));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no current user in the session the screen closes.
		if(GoobleService.session.getCurrentUser() ==null){
			finish();
		}
	}

}
