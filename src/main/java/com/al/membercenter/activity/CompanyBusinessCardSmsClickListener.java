/*
 * Builds a text message from the business card's fields and opens the platform's SMS compose
 * screen with it. Company name and business mode are always added. Each later field is added only
 * when its text is non-empty, and every added field ends with a newline.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//名片
class CompanyBusinessCardSmsClickListener implements View.OnClickListener {
	final CompanyBusinessCardActivity activity;

	CompanyBusinessCardSmsClickListener(
			CompanyBusinessCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The bare smsto: URI names no recipient, so the compose screen opens with the recipient
		// left empty.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		StringBuffer text=new StringBuffer();
		text.append(activity.companyName.getText()+"\n");
		text.append(activity.businessMode.getText()+"\n");
		// Empty optional fields are skipped so the body has no blank lines. For example, with an
		// empty fax the qq line follows the telephone line directly.
		if (activity.sellProduct.getText().length()>0) {
			text.append(activity.sellProduct.getText()+"\n");
		}
		if (activity.buyProduct.getText().length()>0) {
			text.append(activity.buyProduct.getText()+"\n");
		}
		if (activity.linkman.getText().length()>0) {
			text.append(activity.linkman.getText()+"\n");
		}
		if (activity.telephone.getText().length()>0) {
			text.append(activity.telephone.getText()+"\n");
		}
		if (activity.fax.getText().length()>0) {
			text.append(activity.fax.getText()+"\n");
		}
		if (activity.qq.getText().length()>0) {
			text.append(activity.qq.getText()+"\n");
		}
		if (activity.address.getText().length()>0) {
			text.append(activity.address.getText()+"\n");
		}
		intent.putExtra("sms_body", text.toString());//设置短信内容
		activity.startActivity(intent);
	}
}
