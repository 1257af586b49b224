/*
 * Opens the SMS composer addressed to the num extra of the launching intent, with an invitation
 * text and a download link filled in.
 */
package com.app.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InviteSmsClickListener implements View.OnClickListener {
    final InviteFriendActivity activity;
    InviteSmsClickListener(InviteFriendActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                + activity.getIntent().getStringExtra("num")));
        intent.putExtra("address", activity.getIntent().getStringExtra("num"));
        // The link host comes from the app.shopDownloadHost system property, or from the default
        // given here if that property is not set.
        intent.putExtra("sms_body", "我在使用铝信，买卖铝材很方便。手机随时可接单、采购，车间即可录库存，下载地址" + System.getProperty("app.shopDownloadHost", "www.shop-download.example") + "/mobile/app.apk");
        activity.startActivity(intent);
    }
}
