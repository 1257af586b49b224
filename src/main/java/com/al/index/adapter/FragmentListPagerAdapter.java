/*
 * Supplies a fixed list of Fragments to a ViewPager through FragmentPagerAdapter. The page count
 * is the list size, and each position returns the fragment at that index.
 */
package com.al.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * This is a adapter of Fragments to the viewPager
 */
public
class FragmentListPagerAdapter extends FragmentPagerAdapter {

	@Override
	public
	int getItemPosition(Object object) {
		// Returns FragmentPagerAdapter's default, so existing pages keep their positions when
		// notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}

	public
	FragmentListPagerAdapter(
			FragmentManager fm, List fragments) {
		super(fm);
		// The list reference is stored as given. Its entries must be Fragments, or the cast in
		// getItem fails.
		this.fragments = fragments;
	}

	@Override
	public
	Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public
	int getCount() {
		return fragments.size();
	}

	private List fragments;
}
