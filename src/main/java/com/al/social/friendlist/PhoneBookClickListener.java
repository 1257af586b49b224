/*
 * Opens PhoneBookActivity when the phone-book entry of AddFriendFragment is tapped, starting it
 * through that fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.PhoneBookActivity;

class PhoneBookClickListener implements View.OnClickListener {

	final AddFriendFragment fragment;

	PhoneBookClickListener(AddFriendFragment fragment) { this.fragment = fragment; }
    
	@Override
	public void onClick(View v) {
      Intent intent = new Intent(fragment.getActivity(), PhoneBookActivity.class);
      fragment.startActivity(intent);
	}
}
