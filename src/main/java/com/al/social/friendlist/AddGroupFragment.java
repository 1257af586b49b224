/*
 * Builds the add-group screen once, with a search entry that toggles a SearchWidget and a
 * create-group entry. Like AddFriendFragment, it keeps searchShown for its search listener, and
 * setListener must be called before search is tapped.
 */
package com.al.social.friendlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;

public class AddGroupFragment extends Fragment{
	
	private View rootView;		// 当前Fragment的根"视图"
	StateListener listener;
	/**
	 * Flipped by AddGroupSearchClickListener on each tap.
	 */
	boolean searchShown = false;
	
	public void setListener(StateListener listener) {
		this.listener = listener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate and wire only once; on reuse, detach the view from its previous parent so it can
		// be attached again.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.social_add_group, container ,false);
			final com.al.social.widget.SearchWidget searchPopup = new com.al.social.widget.SearchWidget(getActivity(), 1);
			rootView.findViewById(R.id.social_search).setOnClickListener(new AddGroupSearchClickListener(this, searchPopup));
			rootView.findViewById(R.id.social_create_group).setOnClickListener(new CreateGroupClickListener(this));
		} else {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
}
