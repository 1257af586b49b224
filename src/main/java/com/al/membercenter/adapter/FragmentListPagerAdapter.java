/*
 * Pager adapter that serves fragments by position from a caller-owned list, with the page count
 * equal to the list size.
 */
package com.al.membercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter
{
	private ArrayList fragments;
	
	public FragmentListPagerAdapter(FragmentManager fm, ArrayList fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getItemPosition(Object object) {
		// The inherited default reports positions unchanged, so notifyDataSetChanged keeps pages
		// already created.
		return super.getItemPosition(object); 
	}
	
	@Override
	public Fragment getItem(int position)
	{
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments.size();		
	}
}
