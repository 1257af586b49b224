/*
 * Collects a new delivery address and submits it to the server. The area is picked on another
 * screen, and onActivityResult stores the chosen area id in areaEdit's tag. The tag starts as "0",
 * meaning nothing has been chosen yet. The confirm button leads to validateAndSubmit, which either
 * shows a message or calls submitAddress. submitAddress sends the form on a background thread with
 * the tag "addconsigneeaddress", and update reads isok from the reply to post the success or
 * message runnable on the static handler. selectMode comes from the launching intent or saved
 * state and is written back in onSaveInstanceState.
 */
package com.al.com_reciever_address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRecieverAddressAddnewActivity extends BaseActivity {
	/**
	 * Static, so it is shared across instances; HttpRequestTask receives it and update posts every
	 * result runnable to it.
	 */
	private static Handler handler = new AddnewHandler();

	private EditText linkmanEdit;
	private EditText cellphoneEdit;
	private EditText phoneEdit;
	private EditText areaEdit;
	private EditText streetEdit;
	private CheckBox isDefaultBox;
	private Button confirmButton;

	/**
	 * Holds the last isok from the server. The onActivityResult parameter of the same name shadows
	 * it.
	 */
	int resultCode = 0;

	String addressStr = "";
	String street = "";
	String linkman = "";
	String phone = "";
	String cellphone = "";

	int selectMode;

	ToastHelper session;
	Runnable showSuccessRunnable = new AddnewResultFinisher(this);

	Runnable showMessageRunnable = new AddnewDataLoader(this);
	String message;

	/**
	 * Sets message before posting, so showMessageRunnable is posted with the field already filled
	 * in.
	 */
	public void showMessage(String msg) {

		message = msg;
		handler.post(showMessageRunnable);
	}

	private void initViews() {

		setHeaderTitle("新增收货地址");
		linkmanEdit = (EditText) this.findViewById(R.id.linkman);
		cellphoneEdit = (EditText) this.findViewById(R.id.cellphone);
		phoneEdit = (EditText) this.findViewById(R.id.phone);
		areaEdit = (EditText) this.findViewById(R.id.area);
		// Sentinel area id: validateAndSubmit rejects any id below 1, so the user must pick an
		// area before submitting.
		areaEdit.setTag("0");
		streetEdit = (EditText) this.findViewById(R.id.street);
		isDefaultBox = (CheckBox) this.findViewById(R.id.isdefault);

		confirmButton = (Button) this.findViewById(R.id.confirm);

		areaEdit.setOnClickListener(new AddnewSelectAddressClickListener(this));
	}

	/**
	 * Checks run in a fixed order, and only the first failure is shown: contact, street, area, at
	 * least one phone field, then mobile format. The landline is never format-checked. For
	 * example, an empty cellphone with phone "12345" submits, while cellphone "2380000000" is
	 * rejected.
	 */
	final void validateAndSubmit() {
		if (linkmanEdit.getText().toString().trim().length() < 1) {
			showMessage("联系人不能为空");
		} else if (streetEdit.getText().toString().trim().length() < 1) {
			showMessage("收货地址街道不能为空");
		} else if (Integer.parseInt(areaEdit.getTag().toString().trim()) < 1) {
			showMessage("请选择收货地址区域");
		} else if (cellphoneEdit.getText().toString().trim().length() == 0
				&& phoneEdit.getText().toString().trim().length() == 0) {
			showMessage("手机号和电话至少填写一项");
		} else if (cellphoneEdit.getText().toString().trim().length() != 0) {
			// The regex requires a leading 1 followed by ten digits, so "13800000000" passes.
			if (cellphoneEdit.getText().toString().trim().length() == 11
					&& ValidateUtil.matchesRegex(cellphoneEdit.getText()
							.toString().trim(), "^1\\d{10}$")) {
				submitAddress();
			} else {
				showMessage("手机号格式不正确");
			}
		} else {
			submitAddress();
		}
	}

	/**
	 * The area is sent twice: the numeric id from the tag, and the displayed "province|city|area"
	 * text as addressStr.
	 */
	private void submitAddress() {

		Map<String, String> map = new HashMap<String, String>();
		// 开始提交
		addressStr = areaEdit.getText().toString();
		street = streetEdit.getText().toString();
		linkman = linkmanEdit.getText().toString();
		cellphone = cellphoneEdit.getText().toString();
		phone = phoneEdit.getText().toString();

		map.put("name", linkman);
		map.put("street", street);
		map.put("area", areaEdit.getTag().toString());
		map.put("addressStr", addressStr);
		map.put("cellphone", cellphone);
		map.put("phone", phone);
		if (isDefaultBox.isChecked()) {
			map.put("isdefault", "1");
		} else {
			map.put("isdefault", "0");
		}

		ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_user/addConsigneeAddress.htmls",
				2, map, "addconsigneeaddress", 1, this,
				handler, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 marks a completed area pick. data and its extras are read without a null
		// check, so the picker must always supply them. The text becomes, for example, "A|B|C".
		if (1 == resultCode) {
			Bundle b = data.getExtras();
			areaEdit.setTag(b.getInt("areaid"));
			areaEdit.setText(b.getString("provice") + "|" + b.getString("city")
					+ "|" + b.getString("area"));
			streetEdit.requestFocus();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.company_reciever_address_addnew_or_edit);

		// Saved state wins over the intent. On a fresh launch the intent must carry extras, or
		// getExtras() returns null.
		if (savedInstanceState != null) {
			selectMode = savedInstanceState.getInt("isselectuse", 0);
		} else {
			selectMode = getIntent().getExtras().getInt("isselectuse", 0);
		}

		initViews();

		confirmButton.setOnClickListener(new AddnewLoadClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		session = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	/**
	 * isok 2 means the address limit was reached. Any other positive value counts as success, and
	 * zero or a negative value is reported as a server error. Example: isok 1 posts
	 * showSuccessRunnable, and isok 2 shows the limit message. A missing isok key makes toString
	 * throw a NullPointerException, which is not caught here.
	 */
	public void update(Observable observable, Object data) {

		Object[] objs = (Object[]) data;
		String type = objs[0].toString();
		if (objs[1] != null) {
			if (type.equals("addconsigneeaddress")) {
				try {
					Map<String, Object> map = JsonUtils
							.parseMap((JSONObject) objs[1]);
					resultCode = Integer.parseInt(map.get("isok").toString());
					if (resultCode > 0 && resultCode != 2) {
						handler.post(showSuccessRunnable);
					} else if (resultCode == 2) {
						message = "最多添加10个收货地址，请删除一个后再添加";
						handler.post(showMessageRunnable);
					} else {
						message = "服务器出错！";
						handler.post(showMessageRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(showMessageRunnable);
				}
			}
		} else {
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written after the superclass call so a recreated activity can restore selectMode in
		// onCreate.
		outState.putInt("isselectuse", selectMode);
	}

}
