package com.al.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.u;

import java.util.List;

/**
 * This is a adapter of Fragments to the viewPager
 */
public
class FragmentListPagerAdapter extends u {

	@Override
	public
	int a(Object object) {
		return super.a(object);
	}

	public
	FragmentListPagerAdapter(
			FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public
	Fragment a(int position) {
		// Fragments come straight from the supplied list; a position outside it throws.
		return (Fragment) fragments.get(position);
	}

	@Override
	public
	int b() {
		// Always the list's current size.
		return fragments.size();
	}

	private List fragments;
}
