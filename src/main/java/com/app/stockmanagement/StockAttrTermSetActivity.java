/*
 * Lets the user pick which values of one stock attribute stay active, and set its enabled, locked
 * and shown switches. initViews reads the four-entry settings array for the intent's attrId from
 * StockAttrSetActivity's shared map, or uses a default. It then builds one checkbox row per entry
 * of StockAttrSetActivity.getAttrList(), split across two columns, and draws the three switch
 * rows. Click listeners defined elsewhere receive this activity and the rows. On every pause,
 * onPause writes the unchecked titles into slot 2, stores the array in the shared map and posts
 * all four slots to the server.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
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
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 指定属性项设置
 */
public class StockAttrTermSetActivity extends BaseActivity {
	private LinearLayout leftColumn = null;
	private LinearLayout rightColumn = null;
	/**
	 * Holds each checkbox built in initViews, in list order; onPause reads their checked state and
	 * tags.
	 */
	private List checkBoxes=new ArrayList();
	/**
	 * Counts the checkboxes checked while the rows are built.
	 */
	int checkedCount=0;
	/**
	 * Slots 0 (enabled), 1 (locked) and 3 (shown) are active only when "1"; slot 2 holds the
	 * comma-separated titles left unchecked.
	 */
	String[] attrValues =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_attrset_term);
		setTitleText(getIntent().getStringExtra("productName")+"—"+getIntent().getStringExtra("sortName"));
		
		initViews();
	}
 
 /**
  * The row's children must be, in order, a caption TextView, a switch background ImageView and a
  * knob ImageView; any other layout fails these casts.
  */
 void setRowState(RelativeLayout row,boolean isactive,String caption){
	((TextView) row.getChildAt(0)).setText(caption);
    ImageView swBg= (ImageView)row.getChildAt(1); 
    ImageView swButton = (ImageView)row.getChildAt(2); 
	animateSwitch(isactive, swBg, swButton);
	} 

 
 private void animateSwitch(boolean isactive,ImageView swBg,ImageView swButton){
	   if (!isactive) {
           swBg.setImageResource(R.drawable.set_switch_bg_off);
           // Slides the knob left by 39 scaled pixels, for example 78 at scale 2; fillAfter keeps
           // it there once the 200 ms run ends.
           Animation animation = new TranslateAnimation(0, GoobleService.session.getScale() * -39, 0, 0);
           animation.setFillAfter(true);
           animation.setDuration(200);
           swButton.startAnimation(animation);

       } else {
           swBg.setImageResource(R.drawable.set_switch_bg_on);
           // The reverse slide runs from the off offset back to 0.
           Animation animation = new TranslateAnimation(GoobleService.session.getScale() * -39, 0, 0, 0);
           animation.setFillAfter(true);
           animation.setDuration(200);
           swButton.startAnimation(animation);
       }
 }	
	private void initViews(){
		leftColumn = (LinearLayout) findViewById(R.id.add_speic_left);
		rightColumn = (LinearLayout) findViewById(R.id.add_speic_right);
		RelativeLayout isEnableLayout = (RelativeLayout)findViewById(R.id.attr_startend);
	    RelativeLayout lockLayout = (RelativeLayout)findViewById(R.id.attr_lockfree);	
		RelativeLayout isShowLayout = (RelativeLayout)findViewById(R.id.attr_showhiden);
		
		
		// This local shadows the field, so the null checks below test whether saved values
		// existed, not the default.
		String[] attrValues=(String[]) StockAttrSetActivity.getAttrValues().get(getIntent().getStringExtra("attrId"));
		if(attrValues==null){
			this.attrValues=new String[]{"1","2","","0"};
			//默认为启用、不锁定、无排除项、隐藏
		}else{
			this.attrValues=attrValues;
		}
		String selectedData="";
		if (attrValues!=null) {//如果有值的，对应选中
			 // Wrapping the list in commas makes titles match whole: for "3,7" the string is
			 // ",3,7,", so title 3 matches ",3," but title 13 does not.
			 selectedData=","+attrValues[2]+",";		
		}
		int index=0;
		LayoutInflater inflater=LayoutInflater.from(getApplicationContext());
		for(ProductQuery q:(List<ProductQuery>) StockAttrSetActivity.getAttrList()){
			View rowLayout = inflater.inflate(R.layout.stock_attrset_checkbox,null);
			TextView textView = (TextView) rowLayout.findViewById(R.id.attr_name);
			textView.setText(q.getKeyword());
			CheckBox checkBox=(CheckBox)rowLayout.findViewById(R.id.attr_check);
			// The tag carries the title that onPause writes out for unchecked boxes.
			checkBox.setTag(q.getTitle());
			checkBoxes.add(checkBox);
			if (attrValues!=null) {//如果有值的，对应选中
				// A title found in the saved list starts unchecked; with nothing saved, every box
				// starts checked.
				if (!selectedData.contains(","+q.getTitle()+",")) {
					checkBox.setChecked(true);
					checkedCount++;
				}
			}else{
				checkBox.setChecked(true);
				checkedCount++;
			}
			rowLayout.setOnClickListener(new CheckBoxToggleListener(this,checkBox));
			checkBox.setOnClickListener(new TermCheckListener(this,checkBox,lockLayout,isShowLayout));
			// Even positions go left and odd positions go right, so five entries give three rows
			// on the left and two on the right.
			if(index%2==0){
				leftColumn.addView(rowLayout);
			}else{
				rightColumn.addView(rowLayout);
			}
			index++;
		}
		// An odd count leaves the right column one row short, so a row with its checkbox gone
		// fills the gap; that checkbox is not added to checkBoxes.
		if(index%2!=0){//如果末项不满，补空格容器
			View rowLayout = inflater.inflate(R.layout.stock_attrset_checkbox,null);
			CheckBox checkBox=(CheckBox)rowLayout.findViewById(R.id.attr_check);
			checkBox.setVisibility(View.GONE);
			rightColumn.addView(rowLayout);
		}  
		
		
		// Any value other than "1", such as the default lock value "2", draws the off state.
		if("1".equals(this.attrValues[0])){
			setRowState(isEnableLayout, true, "当前状态：启用");
		}else{
			setRowState(isEnableLayout, false, "当前状态：禁用");
		}
		 
		if("1".equals(this.attrValues[1])){
			setRowState(lockLayout, true, "当前状态：锁定");
		}else{
			setRowState(lockLayout, false, "当前状态：释放");
		}
		 
		if("1".equals(this.attrValues[3])){
			setRowState(isShowLayout, true, "当前状态：显示");
		}else{
			setRowState(isShowLayout, false, "当前状态：隐藏");
		}
		
	    
		isEnableLayout.setOnClickListener(new EnableToggleListener(this,isEnableLayout));
		lockLayout.setOnClickListener(new LockToggleListener(this,lockLayout,isShowLayout));
		isShowLayout.setOnClickListener(new ShowToggleListener(this,isShowLayout));
		
	 
	}
	 
	@Override
	public void update(Observable observable, Object data) {
		 
		
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		// Builds a leading-comma list of unchecked tags: unchecked 3 and 7 give ",3,7", which is
		// cut to "3,7". A length over 1 means at least one title was added; otherwise slot 2
		// becomes "".
		StringBuilder selectedData=new StringBuilder(); 
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (!((CheckBox)checkBoxes.get(i)).isChecked()) { //未选中的，隐藏
				selectedData.append(",");
				selectedData.append(((CheckBox)checkBoxes.get(i)).getTag().toString());
			}
		}
		if (selectedData.toString().length()>1) {
			attrValues[2]=selectedData.toString().substring(1);
		}else{
			attrValues[2]="";
		} 
		// The same array object goes back into the shared map, so StockAttrSetActivity sees the
		// edits.
		StockAttrSetActivity.getAttrValues().put(getIntent().getStringExtra("attrId"), attrValues);
///////////////////////////向服务请求更改//////////////////////////////
		Map<String,String> reqMap = new HashMap<String,String>();
		reqMap.put("productSort", getIntent().getStringExtra("productSort"));
		reqMap.put("myAttr.id",  getIntent().getStringExtra("attrId"));
		reqMap.put("myAttr.defaultVal",  attrValues[2]);
		reqMap.put("myAttr.isUsed",  attrValues[0]);
		reqMap.put("myAttr.isLock",  attrValues[1]);
		reqMap.put("myAttr.isShow",  attrValues[3]);
		// The request is handed to ThreadPool, so onPause returns without waiting for the server.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_stock/addstocksaveStockSet.htmls",2,reqMap,"attrset", 1));
	  
	}
	@Override
	protected void onResume() {
	 super.onResume();
	 // Closes the screen when the session has no user info.
	 if(GoobleService.session.getUserInfo()==null){
		finish();
	 } 
	}
 
}
