/*
 * Screen for editing a friend's remark. It puts the current remark from the launch intent into the
 * input and hides the clear button when that remark is empty. Its right-hand 完成 button uses
 * RemarkSubmitListener, and a text watcher and clear listener manage the clear button and input. A
 * socket reply of type 208 posts RemarkResultRunnable on the main thread.
 */
package com.app.social;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.MessageActivity;
import com.app.R;
import com.al.social.observer.Observable2;
import com.alibaba.fastjson.JSONObject;

/**
 * @Description:修改商友备注
 */
public class ChangUserRemarkActivity extends MessageActivity{

	EditText 			remarkInput;				//备注输入框
	private Handler				handler = new Handler();

	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject o2 = (JSONObject) arg;
		if(o2.getIntValue("type") == 208) {
			handler.post(new RemarkResultRunnable(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_change_user_remark);
		setTitleText("备注");
		remarkInput = (EditText)findViewById(R.id.social_remark);
		final TextView clear = (TextView)findViewById(R.id.social_clear);
		// Only an empty string hides the clear button; a missing "remark" extra is null, which
		// does not equal "", so the button stays visible.
		if("".equals(getIntent().getStringExtra("remark"))) {
			clear.setVisibility(View.INVISIBLE);
		}
		remarkInput.setText(getIntent().getStringExtra("remark"));
		setRightButton("完成", new RemarkSubmitListener(this));
		remarkInput.addTextChangedListener(new RemarkTextWatcher(this, clear));
		clear.setOnClickListener(new RemarkClearListener(this));
	}
}
