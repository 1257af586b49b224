/*
 * First screen of the address picker: it lists provinces and, from a chosen province, either
 * returns at once or opens the city or district screen for a result, then merges that child result
 * with the province into its own result code 1 before finishing. The extras deep and onlyprovince
 * steer the flow, while provinceId, provinceName and cityId are held in fields between
 * onAddressSelected and onActivityResult, so the child's result is joined with the province chosen
 * last.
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
import com.al.common.entity.AddressFactory;
import com.al.common.entity.PriceEntry;
import com.al.common.plug_in.select_address.adapter.AddressListAdapter;

import java.util.List;
import java.util.Observable;

public class Globle_SelectAddressActivity extends BaseActivity {
	private ListView provinceList;
	private TextView checkedName;
	private List provinces;
	private int deep ;
	private int onlyProvince;
	private String provinceName;
	private int provinceId;
	private int cityId;
	private void initViews(){
		// getExtras() must be non-null, so the caller has to pass at least one extra; deep falls
		// back to 1 and onlyprovince to 0.
		deep = this.getIntent().getExtras().getInt("deep",1);
		onlyProvince = this.getIntent().getExtras().getInt("onlyprovince",0);
		
		checkedName = (TextView)this.findViewById(R.id.checkedname);
		provinceList = (ListView)this.findViewById(R.id.provicelist);
		provinces = AddressFactory.getInstance(). getProvinceList();
		// With no provinces no adapter is set and the list stays blank.
		if (provinces.size()>0){
			provinceList.setAdapter(new AddressListAdapter(this,provinces,this.getLayoutInflater(),1, deep));
		}
	
	}
	public void onAddressSelected(PriceEntry address) { 
		provinceId = address.getId();
		provinceName = address.getName();
		checkedName.setText(address.getName());
		//ID为1至4的省份直接对应固定的城市ID
		if (provinceId>0 && provinceId<5){
			cityId = 0;
			// For example, provinceId 3 gives cityId 37, and the city screen is skipped for these
			// provinces.
			if (provinceId==1)cityId = 35;  if (provinceId==2)cityId = 36;  if (provinceId==3)cityId = 37;  if (provinceId==4)cityId = 38;
			if (deep == 1){
				Intent intent = new Intent();
				intent.putExtra("proviceid", this.provinceId);
				intent.putExtra("provice", this.provinceName);
				intent.putExtra("cityid", this.cityId);
				intent.putExtra("city", "");
				
				intent.putExtra("areaid",0);
				intent.putExtra("area","");
				
				setResult(1, intent);
				Globle_SelectAddressActivity.this.finish();
				
				Globle_SelectAddressActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}else{
				// Request code 2 tells onActivityResult to use the fixed cityId with a blank city
				// name.
				Intent intent = new Intent(this, Globle_SelectAreaActivity.class);
				intent.putExtra("addressid", this.cityId);
				intent.putExtra("address", this.provinceName);
				
				startActivityForResult(intent, 2); 
				Globle_SelectAddressActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}else{
			Intent intent = new Intent(this,Globle_SelectCityActivity.class);
			
			intent.putExtra("deep", this.deep);
			intent.putExtra("addressid", this.provinceId);
			intent.putExtra("address", provinceName);
			// Read from the extra onlyprovince but sent under the key onlyprovice, which is the
			// key the city screen reads.
			intent.putExtra("onlyprovice", this.onlyProvince);
			
			startActivityForResult(intent, 1);
			Globle_SelectAddressActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
       
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Children leaving by the back key finish without setting a result, so resultCode is not 1
		// and this screen stays open.
		if (1==resultCode){
			Intent intent = new Intent();
			
			intent.putExtra("proviceid", this.provinceId);
			intent.putExtra("provice", this.provinceName);

			if (requestCode == 1){
				intent.putExtra("cityid", data.getExtras().getInt("cityid",0));
				intent.putExtra("city", data.getExtras().getString("city"));
			}else if (requestCode ==2){
				intent.putExtra("cityid", this.cityId);
				intent.putExtra("city", "");
			}
			
			// Both children put areaid and area; the city screen with deep 1 sends areaid 0.
			intent.putExtra("areaid", data.getExtras().getInt("areaid", 0));
			intent.putExtra("area", data.getExtras().getString("area"));
			
			setResult(1, intent);
			Globle_SelectAddressActivity.this.finish();
			
			Globle_SelectAddressActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setContentView(R.layout.globle_select_address_widget);
	    setTitleText("选择地址");
	    initViews();
	}
	@Override
	public void update(Observable observable, Object data) {
		
	}
	/**
	 * Back ends the picker with no result set, so the caller receives a cancelled result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	if (keyCode == KeyEvent.KEYCODE_BACK) {
	   		this.finish();
	   		Globle_SelectAddressActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	   		return true; 
		}
		return super.onKeyDown(keyCode, event);
	}
}
