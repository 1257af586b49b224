/*
 * District screen of the address picker: it shows the districts under the addressid extra, loaded
 * by AreaAddressLoadTask, and on a choice returns that district's id and name with result code 1
 * to the screen that started it. The fields that are not private are written and read by that
 * task.
 */
package com.al.common.plug_in.select_address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.PriceEntry;
import com.app.common.util.ToastHelper;

import java.util.List;
import java.util.Observable;

public class Globle_SelectAreaActivity extends BaseActivity{
	ToastHelper messageHelper;
	ListView areaList;
	List areas;
	private TextView checkedName;
	int addressId;
	private String addressName;
	
	private void initViews(){
		// No default is given here, so a missing addressid reads as 0.
		addressId =this.getIntent().getExtras().getInt("addressid");
		addressName = this.getIntent().getExtras().getString("address");
		checkedName = (TextView)this.findViewById(R.id.checkedname);
		areaList = (ListView)this.findViewById(R.id.provicelist);

		checkedName.setText(addressName);
		// Loading starts from onCreate; the task later fills areas and sets the adapter.
		new AreaAddressLoadTask(this,this).execute(new String[0]);
	}
	
	public void onAreaSelected(PriceEntry address) {
		checkedName.setText(addressName + " > " + address.getName());
		Intent intent = new Intent();
		// Only the district is returned; callers add the province and city themselves.
		intent.putExtra("areaid", address.getId());
		intent.putExtra("area", address.getName());
		setResult(1, intent);
		Globle_SelectAreaActivity.this.finish();
		Globle_SelectAreaActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setContentView(R.layout.globle_select_address_widget);
	    setTitleText("选择区/县");
	    initViews();
	}
	@Override
	public void update(Observable observable, Object data) {
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	if (keyCode == KeyEvent.KEYCODE_BACK) {
	   		this.finish();
	   		Globle_SelectAreaActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	   		return true; 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// messageHelper is first set here, after onCreate has started the load task, which uses it
		// to report an empty list.
		messageHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
}
