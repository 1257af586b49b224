/*
 * Opens UserQRcodeActivity when the user-code entry of AddFriendFragment is tapped, starting it
 * through that fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.UserQRcodeActivity;

class UserQrCodeClickListener implements View.OnClickListener {
	
	final AddFriendFragment fragment;
	
	UserQrCodeClickListener(AddFriendFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserQRcodeActivity.class);
		fragment.startActivity(intent);
	}
}
