/*
 * Builds the add-friend screen once and wires each entry to its own listener in this package:
 * phone book, search popup, code scan, the user's own QR code, and nearby friends. The
 * SearchWidget is created with the view and shared with AddFriendSearchClickListener, which flips
 * searchShown and reports to the StateListener. setListener must be called before the search entry
 * is tapped, because that listener is used without a check.
 */
package com.al.social.friendlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;

/**
 * 添加好友内容
 */
public class AddFriendFragment extends Fragment {

	private View rootView;		// 当前Fragment的根"视图"
	StateListener listener;
	/**
	 * Flipped by AddFriendSearchClickListener; false means the next tap opens the popup.
	 */
	boolean searchShown = false;
	
	public AddFriendFragment() {
	
	}
	
	public void setListener(StateListener listener) {
		this.listener = listener;
	}

    /**
     * 初始化View
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only on the first call. Later calls return the same view
		// after removing it from its old parent, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.social_add_friend, container ,false);
			rootView.findViewById(R.id.social_link_book).setOnClickListener(new PhoneBookClickListener(this));
			final com.al.social.widget.SearchWidget searchPopup = new com.al.social.widget.SearchWidget(getActivity(), 0);
			rootView.findViewById(R.id.social_search).setOnClickListener(new AddFriendSearchClickListener(this, searchPopup));
			rootView.findViewById(R.id.social_scan_code).setOnClickListener(new ScanCodeClickListener(this));
			rootView.findViewById(R.id.social_user_code).setOnClickListener(new UserQrCodeClickListener(this));
			rootView.findViewById(R.id.social_nearby).setOnClickListener(new AddFriendNearbyClickListener(this));
		} else {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}


}
