/*
 * Filter screen for the company capacity search. Chosen criteria live in the static searchParams
 * map, which CompanyCapacityListActivity copies into its own request once this screen returns. If
 * the intent carries a "sortId", that sort goes into the map, its name is shown and LoadAttrTask
 * is started. Without one, the sort chooser opens at once. The attribute list and the confirm
 * button are handled by listeners that get this activity.
 */
package com.al.index.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class CompanyCapacitySearchActivity extends BaseActivity {

	/**
	 * Static, so values outlive this screen and are shared with the list activity until
	 * overwritten.
	 */
	public static Map searchParams = new HashMap();
	SimpleMapAdapter termAdapter = null;
	List termItems = null;
	List valueItems = null;

	/**
	 * -2 means no sort was given; it is also the default passed to getIntExtra.
	 */
	static int sortId = -2;
	static String sortName = null;
	int selectedPosition;

	LayoutInflater inflater = null;

	private View nameView = null;

	TextView valueView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.s_search_terms);
		ListView list = (ListView) findViewById(R.id.terms);
		termItems = new ArrayList();
		termAdapter = new SimpleMapAdapter(getBaseContext(), termItems, R.layout.s_term, new String[] { "name", "val" }, new int[] { R.id.s_term_name, R.id.s_term_val });
		list.setAdapter(termAdapter);
		// The title uses the product name left by an earlier search, or nothing.
		String proName = searchParams.get("proname") == null ? "" : (String) searchParams.get("proname");
		setTitleText(proName + "厂商-筛选条件");
		valueView = (TextView) findViewById(R.id.s_term_val);
		// Both static values are replaced on every create.
		sortId = getIntent().getIntExtra("sortId", -2);
		sortName = getIntent().getStringExtra("sortName");

		if (sortId != -2) {
			searchParams.put("productSort", sortId + "");
			valueView.setText(sortName);
			new LoadAttrTask(this).execute(new String[] { "" });
		}
		nameView = findViewById(R.id.s_term_name);
		nameView.setOnClickListener(new ProductSortClickListener(this));

		// Without a preselected sort, open the sort chooser right away
		if (sortId == -2) {
			// The click runs only after the listener is attached above, so these two steps must
			// keep this order.
			nameView.performClick();
		}

		setRightButton("完成", new SearchConfirmClickListener2(this));
		list.setOnItemClickListener(new AttrItemClickListener2(this));
	}

	@Override
	public void update(Observable observable, Object data) {
	}

}
