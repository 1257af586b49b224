/*
 * Edits one text-valued stock attribute: its default value plus its enabled, locked and shown
 * switches. initViews loads the four-entry settings array for the intent's attrId from
 * StockAttrSetActivity's shared map, or uses a default. It labels the field from
 * StockAttrSetActivity.getAttrList() and draws the switch rows, whose click listeners are defined
 * elsewhere. On every pause, onPause copies the edited text into slot 2 with commas turned into
 * slashes, stores the array in the shared map and posts all slots to the server.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.view.animation.Animation;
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
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 指定属性相、文本项设置
 */
public class StockAttrTermTextSetActivity  extends BaseActivity {
	private TextView nameView = null;
	private TextView unitView = null;
	EditText valueEdit=null;
	/**
	 * Slots 0 (enabled), 1 (locked) and 3 (shown) are active only when "1"; slot 2 is the default
	 * text.
	 */
	String[] attrValues =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_attrset_text);
		setTitleText(getIntent().getStringExtra("productName")+"—"+getIntent().getStringExtra("sortName"));
		initViews();
	}
 
 /**
  * The row's children must be a caption TextView, a background ImageView and a knob ImageView, in
  * that order.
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
           // Moves the knob 39 scaled pixels left to the off position and holds it there after the
           // 200 ms animation.
           Animation animation = new TranslateAnimation(0, GoobleService.session.getScale() * -39, 0, 0);
           animation.setFillAfter(true);
           animation.setDuration(200);
           swButton.startAnimation(animation);

       } else {
           swBg.setImageResource(R.drawable.set_switch_bg_on);
           Animation animation = new TranslateAnimation(GoobleService.session.getScale() * -39, 0, 0, 0);
           animation.setFillAfter(true);
           animation.setDuration(200);
           swButton.startAnimation(animation);
       }
 }	
	private void initViews(){
		nameView = (TextView) findViewById(R.id.attr_name);
		unitView = (TextView) findViewById(R.id.attr_unit);
		valueEdit = (EditText) findViewById(R.id.attr_vlue);
		
		RelativeLayout isEnableLayout = (RelativeLayout)findViewById(R.id.attr_startend);
	    RelativeLayout lockLayout = (RelativeLayout)findViewById(R.id.attr_lockfree);	
		RelativeLayout isShowLayout = (RelativeLayout)findViewById(R.id.attr_showhiden);
		// This local shadows the field, so the text box is filled below only when values were
		// saved before.
		String[] attrValues=(String[]) StockAttrSetActivity.getAttrValues().get(getIntent().getStringExtra("attrId"));
		if(attrValues==null){
			this.attrValues=new String[]{"1","2","","0"};
			//默认为启用、不锁定、无默认值、隐藏
		}else{
			this.attrValues=attrValues;
		}
  
		// Each pass overwrites the same views, so the labels and tag come from the last entry; an
		// empty list leaves them as laid out.
		for(ProductQuery q:(List<ProductQuery>) StockAttrSetActivity.getAttrList()){
			// The unit label keeps its earlier text when sortName is null.
			if (q.getSortName()!=null) {
				unitView.setText(q.getSortName());
		
			}
			nameView.setText(q.getKeyword()+"：");
			valueEdit.setTag(q.getTitle());
			if (attrValues!=null) {//如果有值的，填入已保存的值
				valueEdit.setText(attrValues[2]);
				
			}
		}
		
		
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
		 
		// The default shown value "0" draws the hidden state.
		if("1".equals(this.attrValues[3])){
			setRowState(isShowLayout, true, "当前状态：显示");
		}else{
			setRowState(isShowLayout, false, "当前状态：隐藏");
		}
		 
		isEnableLayout.setOnClickListener(new TextEnableToggleListener(this,isEnableLayout));
		lockLayout.setOnClickListener(new TextLockToggleListener(this,lockLayout,isShowLayout));
		isShowLayout.setOnClickListener(new ToggleStatusClickListener(this,isShowLayout));
		 
	 
	} 
	 
	@Override
	public void update(Observable observable, Object data) {
		 
		
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		// 中英文逗号都替换为斜杠
		attrValues[2]=valueEdit.getText().toString().replaceAll(",", "/").replaceAll("，", "/");
		 
		// The same array, now holding the slash-joined text (typed 红,蓝，绿 becomes 红/蓝/绿), goes back
		// into the shared map.
		StockAttrSetActivity.getAttrValues().put(getIntent().getStringExtra("attrId"), attrValues);
///////////////////////////向服务请求更改//////////////////////////////
		Map<String,String> reqMap = new HashMap<String,String>();
		reqMap.put("productSort", getIntent().getStringExtra("productSort"));
		reqMap.put("myAttr.id",  getIntent().getStringExtra("attrId"));
		reqMap.put("myAttr.defaultVal",  attrValues[2]);
		reqMap.put("myAttr.isUsed",  attrValues[0]);
		reqMap.put("myAttr.isLock",  attrValues[1]);
		reqMap.put("myAttr.isShow",  attrValues[3]);
		// ThreadPool runs the save request, so leaving the screen does not wait for the reply.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_stock/addstocksaveStockSet.htmls",2,reqMap,"attrset", 1));
	  
	}
	@Override
	protected void onResume() {
	 super.onResume();
	 // Ends the screen once the session has lost its user info.
	 if(GoobleService.session.getUserInfo()==null){
		finish();
	 } 
	}
 
}
