/*
 * City screen of the address picker: it lists the cities under the addressid extra, loaded by
 * CityAddressLoadTask, and with onlyprovice 1 it also shows an "all" button handled by
 * AllCityClickListener. With deep 1 a chosen city is returned straight away. With deep 2 the city
 * is kept in selectedCityId and selectedCityName and the district screen is opened, and its result
 * is merged with that city before this screen finishes with result code 1.
 */
package com.al.common.plug_in.select_address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.PriceEntry;
import com.app.common.util.ToastHelper;

import java.util.List;
import java.util.Observable;

public class Globle_SelectCityActivity extends BaseActivity{

	ToastHelper messageHelper;
	ListView cityList;
	List cities;
	private TextView checkedName;
	int addressId;
	int deep;
	private int selectedCityId;
	private String selectedCityName;
	private String addressName;
	private int onlyProvince;
	private void initViews(){
		deep = this.getIntent().getExtras().getInt("deep",1);
		addressId =this.getIntent().getExtras().getInt("addressid",0);
		onlyProvince = this.getIntent().getExtras().getInt("onlyprovice",0);
		addressName = this.getIntent().getExtras().getString("address");
		checkedName = (TextView)this.findViewById(R.id.checkedname);
		cityList = (ListView)this.findViewById(R.id.provicelist);

		checkedName.setText(addressName);
		new CityAddressLoadTask(this,this).execute(new String[0]);
	}
	private void initAllButton(){
		// Runs after setContentView and initViews in onCreate, since it looks up the all view in
		// the inflated layout.
		if (onlyProvince==1){
			((TextView)findViewById(R.id.all)).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.all)).setOnClickListener(new AllCityClickListener(this));
		}
	}
	
	
	public void onCitySelected(PriceEntry address) {
		checkedName.setText(addressName +" > " +address.getName());
		// Any deep other than 1 or 2 only updates the header and stays on this screen.
		if (deep ==1){
			Intent intent = new Intent();
			intent.putExtra("cityid", address.getId());
			intent.putExtra("city", address.getName());
			intent.putExtra("areaid", 0);
			// Area id 0 with a whole-city label stands for no single district.
			intent.putExtra("area", "全市");
			setResult(1, intent);
			Globle_SelectCityActivity.this.finish();
			Globle_SelectCityActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}else if (deep ==2){
			selectedCityId = address.getId();
			selectedCityName = address.getName();
			
			Intent intent = new Intent(this, Globle_SelectAreaActivity.class);
			intent.putExtra("addressid", this.selectedCityId);
			// The header text, province and city joined by " > ", becomes the district screen's
			// header.
			intent.putExtra("address", this.checkedName.getText().toString());
			startActivityForResult(intent, 1);
			Globle_SelectCityActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from the district screen is joined with the city saved in onCitySelected; a
		// back press there leaves this screen open.
		if (1==resultCode){
			Intent intent = new Intent();
			intent.putExtra("cityid", this.selectedCityId);
			intent.putExtra("city", this.selectedCityName);
			intent.putExtra("areaid", data.getExtras().getInt("areaid", 0));
			intent.putExtra("area", data.getExtras().getString("area", ""));
			setResult(1, intent);
			Globle_SelectCityActivity.this.finish();
			Globle_SelectCityActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setContentView(R.layout.globle_select_address_widget);
	    setTitleText("选择城市");
	    initViews();
	    initAllButton();
	}
	@Override
	public void update(Observable observable, Object data) {
		
	}

	/**
	 * Back finishes with no result, so the province screen stays open.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	if (keyCode == KeyEvent.KEYCODE_BACK) {
	   		this.finish();
	   		Globle_SelectCityActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	   		return true; 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// The load task started in onCreate reads this field when the list is empty.
		messageHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
}
