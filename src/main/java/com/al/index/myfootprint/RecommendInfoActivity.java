/*
 * Shows the recommendations screen as a ViewPager holding one FootprintListFragment, which is
 * given this activity as its host; page changes go to IndicatorPageListener.
 */
package com.al.index.myfootprint;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class RecommendInfoActivity extends BaseActivity {

	private ViewPager pager;
	private Handler handler = new Handler();
	private int selectedPage = 0;
	/**
	 * currentPage, pageCount and coverImage have package access, so other classes in this package
	 * can reach them.
	 */
	int currentPage = 0;
	int pageCount;
	ImageView coverImage;

	private void initPager() {

		pager = (ViewPager) this.findViewById(R.id.page_info);
		List fragments = new ArrayList();

		FootprintListFragment fragment = new FootprintListFragment();
		fragment.setHostActivity(this);

		fragments.add(fragment);

		pager.setAdapter(new FragmentListPagerAdapter(this.fragmentManager(), fragments));

		pager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.recommend_center);
		this.setTitleText("猜你喜欢");
		// initPager must run after setContentView, since it looks up the pager in that layout.
		initPager();
	}

	@Override
	public void update(Observable observable, Object data) {

	}

}
