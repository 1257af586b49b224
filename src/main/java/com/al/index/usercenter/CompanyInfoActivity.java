/*
 * Company info screen with three ViewPager pages (intro, credit and link fragments) under a tab
 * row whose cursor is one third of the screen wide. Tabs sit at even child positions of the nav
 * layout, each wired to CompanyInfoTabClickListener with its page index.
 * CompanyInfoPageChangeListener follows swipes, and both receive this activity with its
 * package-private pager, cursor and index fields. A foot bar adds four buttons whose listeners
 * also get this activity.
 */
package com.al.index.usercenter;

import com.al.index.usercenter.view.IconClickListener;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.adapter.FragmentListPagerAdapter;
import com.al.index.usercenter.companycenter.CompanyCreditFragment;
import com.al.index.usercenter.companycenter.CompanyIntroFragment;
import com.al.index.usercenter.companycenter.CompanyLinkFragment;
import com.al.index.usercenter.view.FootBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CompanyInfoActivity extends BaseActivity {

	ViewPager pager;

	ImageView cursorView;

	private int cursorOffset = 0;

	/**
	 * Set to one third of the screen width by initCursor, presumably the step the cursor moves per
	 * tab.
	 */
	int cursorWidth;

	int currentIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_center_info);

		setTitleText("公司信息");

		initCursor();

		initPager();

		// Tabs sit at even child positions; the odd ones are separators
		LinearLayout nav = (LinearLayout) findViewById(R.id.com_nav);
		// Five children give positions 0, 2 and 4, that is tabs 0, 1 and 2, matching the three
		// pages.
		for (int i = 0; i < nav.getChildCount(); i++) {
			if (i % 2 != 0) {
				continue;
			}
			final int index = i / 2;
			nav.getChildAt(i).setOnClickListener(new CompanyInfoTabClickListener(this, index));
		}

		FootBarView footBar = (FootBarView) findViewById(R.id.com_footbar);

		View.OnClickListener[] clickListeners = { new CompanyInfoBackListener(this), new CompanyInfoCloseListener(this), new CompanyChatClickListener(this), new IconClickListener(this) };
		// Labels, the all-zero int array, layouts and listeners are matched by index, so all four
		// arrays must keep length four.
		footBar.addButtons(new String[] { "公司库存", "公司产能", "在线洽谈", "icon_show" }, new int[4], new int[] { R.layout.com_center_foot_text, R.layout.com_center_foot_text, R.layout.com_center_foot_text,
				R.layout.com_center_foot_icon }, clickListeners);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_bar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		"p_005".equals(result[0]);
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.com_info);
		List fragments = new ArrayList();

		CompanyIntroFragment fragment = new CompanyIntroFragment();
		CompanyCreditFragment digitCertFragment = new CompanyCreditFragment();
		CompanyLinkFragment creditRecoFragment = new CompanyLinkFragment();

		fragments.add(fragment);
		fragments.add(digitCertFragment);
		fragments.add(creditRecoFragment);

		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new CompanyInfoPageChangeListener(this));
		// Starts on the intro page, the first fragment added.
		pager.setCurrentItem(0);
	}

	private void initCursor() {

		cursorView = (ImageView) findViewById(R.id.cursor);

		LinearLayout.LayoutParams mpS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Integer division drops the remainder: 1080 gives 360, and so does 1081.
		mpS.width = this.getScreenWidth() / 3;
		mpS.height = (int) (this.getScreenHeight() * 1.5);
		cursorView.setLayoutParams(mpS);

		cursorWidth = this.getScreenWidth() / 3;

		final Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		// cursorOffset is 0 here, so the cursor starts under the first tab.
		cursorView.setImageMatrix(matrix);
	}

}
