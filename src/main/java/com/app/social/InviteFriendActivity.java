/*
 * Shows a contact's name and phone number from the "name" and "num" intent extras, and passes the
 * send button to InviteSmsClickListener.
 */
package com.app.social;

import android.os.Bundle;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

public class InviteFriendActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_invitefriend);
		this.setTitleText("详细信息");
		TextView ls = (TextView) this.findViewById(R.id.social_linkmen_info);
		// A missing extra shows as the text "null", because Java string concatenation renders null
		// that way.
		ls.setText(getIntent().getStringExtra("name") + "\n手机"
				+ getIntent().getStringExtra("num"));
		this.findViewById(R.id.social_send).setOnClickListener(
				new InviteSmsClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}

}
