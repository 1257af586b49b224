/*
 * Fills the sell-set page from the activity's companyInfo JSON. It loads the logo, draws a QR code
 * for a company center URL built from the session user's rootId, shows the user name and a masked
 * cell phone, and wires the password and logo rows. A missing JSON key stops the fill at that step
 * and posts showErrorTask through the activity's static handler.
 */
package com.al.membercenter.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.QrCodeDrawableLoader;
import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;

//供应精选设置页面
class CompanySellSetLoadRunnable implements Runnable {

	final CompanySellSetActivity activity;

	CompanySellSetLoadRunnable(CompanySellSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.companyLogo.setTag(activity.companyInfo.getString("comlogo"));
			new ImageLoadTask(activity, true).execute(
					new ImageView[] { activity.companyLogo });
			// The QR code encodes a full URL. For rootId 42 it is the base URL followed by
			// android_user/qrcodetocomcenter.htmls?rootId=42.
			String qrUrl = AppConfig.baseUrl + "android_user/qrcodetocomcenter.htmls"+"?rootId="+GoobleService.session.getUserInfo().getRootId();
			activity.qrImage.setImageDrawable(QrCodeDrawableLoader
					.getQrCodeDrawable(qrUrl, activity, null));
			activity.text = activity.companyInfo.getString("userName");
			activity.userNameView.setText(activity.text);
			Bundle bundle = new Bundle();
			bundle.putString("uname", activity.text);
			// The password row opens UpdatePasswordActivity, passing the user name in the bundle
			// under the key uname.
			activity.passwordLayout.setOnClickListener(new ActivityClickListener(
					activity, UpdatePasswordActivity.class, bundle));
			activity.newPhone = activity.companyInfo.getString("cellphone");
			// Digits 4 to 7 are masked, so "13812345678" shows as "138****5678". A newPhone shorter
			// than 7 characters is shown as it is.
			activity.phoneNumView.setText(activity.newPhone.length() < 7 ? activity.newPhone
					: new StringBuilder(String
					.valueOf(activity.newPhone.substring(0, 3))).append("****")
					.append(activity.newPhone.substring(7)).toString());
			// The logo listener is given this runnable and reaches the activity through its
			// activity field.
			activity.logoLayout.setOnClickListener(new CompanySellSetLogoClickListener(this));
		} catch (JSONException e) {
			activity.errorMessage = ("信息解析错误！");
			CompanySellSetActivity.handler.post(activity.showErrorTask);
			e.printStackTrace();
		}
	}
}
