/*
 * Filter screen for stock product searches. Picking a sort in the popup calls loadData, which
 * resets the shared page cache to that sort and reloads the filter terms through a task. The
 * picked sort is kept in static fields, so a reopened screen restores it and loads its terms at
 * once instead of starting the initial sort loader thread. The wherefrom source survives state
 * saves.
 */
package com.al.index.sortsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.index.adapter.SimpleMapAdapter;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 搜索产品
 */
public class ProductSearchTermsActivity extends BaseActivity implements
		FilterChangeListener {
	LayoutInflater inflater;
	List terms;
	private TextView valueView = null;
	EditText companyValueEdit = null;
	View nameView = null;
	int selectedIndex;
	SortFilterPopup dropdown;
	SimpleMapAdapter termsAdapter = null;

	List pendingItems = null;

	/**
	 * Static, so the choice outlives this activity instance; -1 means no sort has been chosen yet.
	 */
	private static int selectedSortId = -1;
	private static String selectedSortName = null;

	/**
	 * 来源页面标记，对应 wherefrom 参数
	 */
	int fromSource = 0;

	@Override
	public void loadData() {
		valueView.setText(this.dropdown.getSelected().getName());
		// The cache is rebuilt only for a positive id that differs from the cached productSort; id
		// 0 resets it to productSort -2, and any other id keeps it. The terms task runs in every
		// case.
		if (this.dropdown.getSelected().getId() > 0
				&& !(new StringBuilder().append(this.dropdown.getSelected().getId()))
						.toString()
						.equals(AppConfig.pageCache.get("productSort"))) {
			selectedSortId = this.dropdown.getSelected().getId();
			selectedSortName = this.dropdown.getSelected().getName();
			// Clearing drops filters that belonged to the previous sort.
			AppConfig.pageCache.clear();
			AppConfig.pageCache.put("productSort", new StringBuilder()
					.append(selectedSortId).toString());
			AppConfig.pageCache.put("proname", selectedSortName);
		} else if (this.dropdown.getSelected().getId() == 0) {
			AppConfig.pageCache.clear();
			AppConfig.pageCache.put("productSort", "-2");
		}
		new ProductSearchTermsTask(this).execute(new String[] { "" });
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflater = LayoutInflater.from(this);
		setContentView(R.layout.s_search_terms);
		companyValueEdit = (EditText) findViewById(R.id.s_term_com_val);
		final ListView termsList = (ListView) this.findViewById(R.id.terms);
		this.terms = new ArrayList();

		termsAdapter = new SimpleMapAdapter(this.getBaseContext(), this.terms,
				R.layout.s_term, new String[] { "name", "val" }, new int[] {
						R.id.s_term_name, R.id.s_term_val });
		termsList.setAdapter(termsAdapter);

		// 判断Activiy是从哪一个页面传入过来的
		if (savedInstanceState != null) {
			this.fromSource = savedInstanceState.getInt("wherefrom", 0);
		} else {
			this.fromSource = this.getIntent().getIntExtra("wherefrom", 0);
		}
		this.setTitleText("现货产品-筛选条件");
		valueView = (TextView) findViewById(R.id.s_term_val);
		// With a remembered sort its id is put back into the cache and the terms load right away.
		if (selectedSortId != -1) {
			AppConfig.pageCache.put("productSort", new StringBuilder()
					.append(selectedSortId).toString());
			valueView.setText(selectedSortName);
			new ProductSearchTermsTask(this).execute(new String[] { "" });
		}
		nameView = findViewById(R.id.s_term_name);
		nameView.setOnClickListener(new SortFilterButtonListener(this));
		setRightButton("完成", new SearchSubmitListener(this));
		termsList.setOnItemClickListener(new SearchTermItemClickListener(this));

		if (selectedSortId == -1) {
			// Started only when no sort is remembered, after all listeners are set.
			new Thread(new InitialSortLoader(this)).start();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存fromSoure
		outState.putInt("wherefrom", this.fromSource);
	}

	@Override
	public void update(final Observable observable, final Object data) {
	}

}
