/*
 * Opens a one-to-one chat with the company from the capacity list's bottom bar. The company's id,
 * account and name come from static fields on CompanyCenterActivity.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;
import com.app.social.OneToOneChatActivity;

/**
 * 底部栏在线洽谈按钮监听
 */
class CapacityChatClickListener implements View.OnClickListener{
			final CapacityListFragment fragment;

			CapacityChatClickListener(CapacityListFragment fragment) {
				super();
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				Intent i=  new Intent(fragment.getActivity(),OneToOneChatActivity.class);
				// rootId is held as a String and parsed here, so a non-numeric value throws
				// NumberFormatException before the chat starts.
				i.putExtra("userId", Integer.parseInt(CompanyCenterActivity.rootId));//rootId：uid
				i.putExtra("account", CompanyCenterActivity.userNum);
				i.putExtra("nickName", CompanyCenterActivity.companyName);
				fragment.startActivity(i);		
			}
		
}
