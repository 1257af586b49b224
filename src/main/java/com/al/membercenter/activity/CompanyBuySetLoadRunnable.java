/*
 * Fills the buy-set page from the activity's cardJson. It starts the logo image load, draws a QR
 * code from the session user's account, name and id, shows the user name and a masked cell phone,
 * and wires the password and logo rows to their screens. A missing JSON key stops the fill at that
 * step. It then sets a parse error message and posts the activity's errorRunnable through the
 * static handler.
 */
package com.al.membercenter.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.GoobleService;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.QrCodeDrawableLoader;
import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;

//求购精选设置页面
class CompanyBuySetLoadRunnable implements Runnable {
	final CompanyBuySetActivity activity;

	CompanyBuySetLoadRunnable(CompanyBuySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The logo URL goes into the view's tag; the ImageLoadTask receives only the ImageView
			// itself.
			activity.companyLogo.setTag(activity.cardJson.getString("comlogo"));
			new ImageLoadTask(activity, true).execute(new ImageView[] { activity.companyLogo });
			// The QR payload is a single-quoted, JSON-like string built by concatenation, for
			// example {'account':'a1','name':'x','id':'9'}.
			String data="{'account':'" + GoobleService.session.getUserInfo().getAccount() + "','name':'" + GoobleService.session.getUserInfo().getName() + "','id':'" + GoobleService.session.getUserInfo().getUserId() + "'}";
	        activity.qrImage.setImageDrawable(QrCodeDrawableLoader.getQrCodeDrawable(data, activity, null)); 
			activity.phoneText = activity.cardJson.getString("userName");
			activity.username.setText(activity.phoneText);
			Bundle bundle = new Bundle();
			bundle.putString("uname", activity.phoneText);
			// The password row opens UpdatePasswordActivity, passing the user name in the bundle
			// under the key uname.
			activity.passwordLayout.setOnClickListener(new ActivityClickListener(activity, UpdatePasswordActivity.class, bundle));
			activity.newPhone = activity.cardJson.getString("cellphone");
			// "13812345678" shows as "138****5678". A newPhone shorter than 7 characters is
			// shown as it is.
			activity.phoneNum.setText(activity.newPhone.length() < 7 ? activity.newPhone : new StringBuilder(String.valueOf(activity.newPhone.substring(0, 3))).append("****").append(activity.newPhone.substring(7)).toString());
			// The logo listener is given this runnable and reaches the activity through its
			// activity field.
			activity.logoLayout.setOnClickListener(new CompanyBuySetLogoClickListener(this));
		} catch (JSONException e) {
			// The error is not shown here. It is stored on the activity and displayed when
			// errorRunnable runs.
			activity.errorMessage = "信息解析错误！";
			CompanyBuySetActivity.handler.post(activity.errorRunnable);
			e.printStackTrace();
		}
	}
}
