/*
 * Lists the signed-in user's search history for the search type passed in the intent's "type"
 * extra, with a filter button, a search box and an optional back button, each handled by a
 * listener class in this package.
 */
package com.al.index.myfootprint;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class MySearchActivity extends Activity {

	private ListView listView = null;
	private SimpleAdapter adapter = null;
	List results = null;
	private Button filterButton = null;
	EditText searchInput = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_mysearch);

		listView = (ListView) this.findViewById(R.id.serach_o_l);
		filterButton = (Button) this.findViewById(R.id.global_btn);
		filterButton.setText("筛选");
		searchInput = (EditText) this.findViewById(R.id.index_search_t);

		filterButton.setOnClickListener(new SearchClickListener(this));

		// Without a signed-in user the list starts empty and no records are loaded.
		if (GoobleService.session.getUser() != null) {
			results = SearchHistoryDao.loadSearchRecords(this.getIntent()
					.getStringExtra("type"));
		} else {
			results = new ArrayList();
		}

		// Each record's "info" value fills iterm_info.
		adapter = new SimpleAdapter(this, results,
				R.layout.search_all_iterm,
				new String[] { "info" }, new int[] {
						R.id.iterm_info });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));

		View backBtn = this.findViewById(R.id.global_back);
		// The back button is wired only if the layout has one.
		if (backBtn != null) {
			backBtn.setOnClickListener(new SearchBackListener(this));
		}
	}

}
