/*
 * Shows a phone contact's details. It reads the number, name and friend id from intent extras and
 * builds a display name. It then inflates the layout, starts PhoneBookLoadTask to fill in the data
 * and wires up the add-friend button. initViews must run after setContentView because it looks up
 * views in that layout.
 */
package com.app.social;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;

import java.util.List;
import java.util.Observable;

//手机通讯录详情界面。
public class PhoneBookManDetailActivity extends BaseActivity{
	TextView phoneView,numView,companyView;
	String number;//手机号码。
	String displayName;//用户名称。
	private Button addButton;//添加好友按钮。
	String friendId;//好友id。
	List list=null;
	ArrayAdapter adapter;
	
	/**
	 * 初始化。
	 */
	private void initViews(){
		setHeaderTitle("详细信息");
		this.numView=(TextView)this.findViewById(R.id.f_num);
		this.companyView=(TextView)this.findViewById(R.id.f_company);
		this.phoneView=(TextView)this.findViewById(R.id.f_phone);
		this.addButton=(Button) this.findViewById(R.id.f_add);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.number=this.getIntent().getStringExtra("num");
		// If "num" parses as a long, the display name is the name extra followed by the number:
		// name "A" and number "123" give "A123". A non-numeric or absent number gives "保密",
		// because parseLong also throws NumberFormatException for null.
		try{
			Long.parseLong(number);
			displayName=this.getIntent().getStringExtra("name")+number;
		}catch(NumberFormatException e){
			displayName="保密";
		}
		this.friendId=this.getIntent().getStringExtra("fid");
		this.setContentView(R.layout.social_phonebook_mandetail);
		this.initViews();
		//开始获取不同的数据显示。
		new PhoneBookLoadTask(this).execute(new String[]{""});
		// The button is wired only after initViews has set addButton.
		this.addButton.setOnClickListener(new AddFriendClickListener(this));
				
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}

}
