/*
 * Orders FriendInfo entries for Collections.sort within each category, by numeric state.
 */
package com.al.social.friendlist;

import com.al.social.entity.FriendInfo;

import java.util.Comparator;

class FriendStateComparator implements Comparator{
	final FriendListFragment fragment;
	
	FriendStateComparator(FriendListFragment fragment){
		this.fragment = fragment;
	}

	public int compareStates(FriendInfo info1, FriendInfo info2) {
		// States are parsed as ints and ordered descending: "2" against "0" gives -1, so "2" sorts
		// first, and equal states give 0. A state that is not an integer throws
		// NumberFormatException and stops the sort.
		return Integer.parseInt(info1.getState()) > Integer.parseInt(info2.getState())?-1:(Integer.parseInt(info1.getState()) < Integer.parseInt(info2.getState())?1:0);
	}

	@Override
	public int compare(Object info1, Object info2) {
		return compareStates((FriendInfo) info1, (FriendInfo)info2);
	}
}
