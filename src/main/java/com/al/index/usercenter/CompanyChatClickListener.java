/*
 * Opens a one-to-one chat on click, using the company details that CompanyCenterActivity keeps in
 * static fields, and starts it from CompanyInfoActivity.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class CompanyChatClickListener implements View.OnClickListener {
    final CompanyInfoActivity activity;

    CompanyChatClickListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent(activity, OneToOneChatActivity.class);
        // rootId is a static String that must hold a decimal integer here; parseInt throws
        // NumberFormatException on any other text, including null.
        intent.putExtra("userId",  Integer.parseInt(CompanyCenterActivity.rootId));
        intent.putExtra("account", CompanyCenterActivity.userNum);
        intent.putExtra("nickName", CompanyCenterActivity.companyName);
        intent.putExtra("phone", CompanyCenterActivity.telephone);
        activity.startActivity(intent);
    }
}
