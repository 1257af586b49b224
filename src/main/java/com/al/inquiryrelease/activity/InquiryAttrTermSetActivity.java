/*
 * Edits one multi-value attribute: each value from InquiryAttrSetActivity's attribute list is
 * shown as a checkbox in two columns, plus three switch rows for enabled, locked and shown.
 * initViews takes the attribute's state array from the shared attrValues map by the intent's
 * attrId, or a default one. onPause writes the ids of unchecked boxes into slot 2, puts the array
 * back in the shared map and posts all four slots to the server, so the parent list shows the
 * change when it resumes. The click listeners receive this activity and the rows they update.
 */
package com.al.inquiryrelease.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 属性分类产品属性集合Activity.
 *
 */
public class InquiryAttrTermSetActivity extends BaseActivity {

	private LinearLayout leftColumn = null;// 左边一列信息
	private LinearLayout rightColumn = null;// 右边一列信息
	/**
	 * Holds the boxes in the order of getAttrList; onPause reads their checked state and tags to
	 * build the excluded id list.
	 */
	private List checkBoxes = new ArrayList();
	int checkedCount = 0;//当前属性值集合数量
	/**
	 * When an entry exists this is the same array object as the one in the shared map, so changes
	 * to it reach the map even before onPause stores it.
	 */
	String[] attrState = null;// 属性状态,依次为是否启用 是否锁定 集合 是否显示

	/**
	 * 设置属性状态信息
	 * @param rl 父容器
	 * @param flag 是否启用
	 * @param string 显示状态
	 */
	 void setRowState(RelativeLayout rl, boolean flag, String string) {
		  // rl must hold a TextView at child 0 and ImageViews at children 1 and 2, or the casts
		  // fail.
		  TextView tv = (TextView)rl.getChildAt(0);
		  tv.setText(string);
		   ImageView iv_bg = (ImageView)rl.getChildAt(1);
		   ImageView iv_img = (ImageView)rl.getChildAt(2);
		   animateSwitch( flag, iv_bg, iv_img);
		  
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
			   TranslateAnimation translateAnimation = new TranslateAnimation(
			     0, -39f * GoobleService.session.getDensity(), 0, 0);
			   // fillAfter keeps the knob where the 200 ms slide ends instead of jumping back; at
			   // density 2 it moves 78 px left.
			   translateAnimation.setFillAfter(true);
			   translateAnimation.setDuration(200);
			   iv_img.startAnimation(translateAnimation);
			 
		  } else {
			   iv_bg.setImageResource(R.drawable.set_switch_bg_on);
			   // 右移动画
			   TranslateAnimation translateAnimation = new TranslateAnimation(
			     -39f * GoobleService.session.getDensity(), 0, 0, 0);
			   // Switching on slides the knob from the left offset back to its layout position.
			   translateAnimation.setFillAfter(true);
			   translateAnimation.setDuration(200);
			   iv_img.startAnimation(translateAnimation);
		  }
	 }

	 /**
	  * 初始化当前布局
	  */
	 private void initViews() {
		  leftColumn = (LinearLayout) findViewById(R.id.add_speic_left);
		  rightColumn = (LinearLayout) findViewById(R.id.add_speic_right);

		
		  RelativeLayout rl_enable = (RelativeLayout) findViewById(R.id.attr_startend);//是否启用布局
		  RelativeLayout rl_isLock = (RelativeLayout) findViewById(R.id.attr_lockfree);//是否锁定布局
		  RelativeLayout rl_isShow = (RelativeLayout) findViewById(R.id.attr_showhiden);//是否显示布局
		 


		String[] attrV =(String[])InquiryAttrSetActivity.getAttrValues().get(getIntent().getStringExtra("attrId")) ;
		attrState = attrV == null ? 
				new String[]{"1","2","","0"} : attrV;
		// Surrounding the stored ids with commas makes contains match whole ids: ",13," does not
		// contain ",3,".
		String attr = attrV != null ? "," + attrV[2]+"," :"";
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

		int i = 0;
		for (Iterator ite = InquiryAttrSetActivity.getAttrList().iterator(); ite
				.hasNext(); i++) {
			ProductQuery attr_one = (ProductQuery) ite
					.next();
			View  view = inflater.inflate(
					R.layout.stock_attrset_checkbox, null);
			
			TextView tv = (TextView) view.findViewById(R.id.attr_name);
			tv.setText(attr_one.getKeyword());

			CheckBox box = (CheckBox) view.findViewById(R.id.attr_check);
			// The tag holds the attribute id so onPause can map a box back to its attribute.
			box.setTag(attr_one.getTitle());
			checkBoxes.add(box);
			// A box starts checked when its id is not excluded; with no stored state every box
			// starts checked.
			if(attrV !=null){
				if(!attr.contains(","+attr_one.getTitle()+",")){
					box.setChecked(true);
					checkedCount++;
				}
			
			}else{
				box.setChecked(true);
				checkedCount++;
			}
			view.setOnClickListener(new CheckBoxClickListener(this, box));

			box.setOnClickListener(new SelectCountClickListener(this, box, rl_isLock, rl_isShow));
			// Even indexes go to the left column, odd ones to the right.
			if (i % 2 == 0) {
				leftColumn.addView(view);
			} else {
				rightColumn.addView(view);
			}
		}
		// After the loop i is the row count; when it is odd, a filler row with a hidden checkbox
		// is added on the right so both columns have the same number of rows. Three values put
		// rows 0 and 2 left, row 1 and the filler right.
		if ((i % 2) != 0) {// 单数
			View view = inflater.inflate(
					R.layout.stock_attrset_checkbox, null);
		
			CheckBox box = (CheckBox) view.findViewById(R.id.attr_check);
			
			box.setVisibility(View.GONE);
			
			rightColumn.addView(view);
		}

		// The switch rows show slots 0, 1 and 3; only "1" counts as on.
		if ("1".equals(attrState[0])) {
			setRowState(rl_enable, true, "当前状态：启用");
		} else {
			setRowState(rl_enable, false,  "当前状态：禁用");
		}
		if ("1".equals(attrState[1])) {
			setRowState(rl_isLock, true,  "当前状态：锁定");
		} else {
			setRowState(rl_isLock, false, "当前状态：释放");
		}
		if ("1".equals(attrState[3])) {
			setRowState(rl_isShow, true, "当前状态：显示");
		} else {
			setRowState(rl_isShow, false, "当前状态：隐藏");
		}

		rl_enable.setOnClickListener(new ToggleEnableClickListener(this, rl_enable));
		rl_isLock.setOnClickListener(new LockClickListener(this, rl_isLock, rl_isShow));
		rl_isShow.setOnClickListener(new ShowClickListener(this, rl_isShow));
	 }

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_attrset_term);
		
		setTitleText(getIntent().getStringExtra("productName") + "—" +
				getIntent().getStringExtra("sortName"));
		initViews();
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < checkBoxes.size(); i++) {
			if(!((CheckBox)checkBoxes.get(i)).isChecked()){
				sb.append(",");
			sb.append( ((CheckBox)checkBoxes.get(i)).getTag().toString());
			}
		}
		// Unchecked ids 3 and 5 give ",3,5", trimmed to "3,5"; with none unchecked slot 2 becomes
		// "".
		attrState[2] =  sb.toString().length() > 1 ? sb.toString().substring(1) : "";
		// The shared map is updated here, apart from the server request, which runs on the thread
		// pool.
		InquiryAttrSetActivity.getAttrValues().put(getIntent().getStringExtra("attrId"), attrState);
		//更新库存属性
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
