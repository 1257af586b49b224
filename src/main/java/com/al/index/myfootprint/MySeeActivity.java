/*
 * Lists the signed-in user's recently viewed records in search_all rows through SimpleMapAdapter;
 * taps go to SeeItemClickListener, and update ignores notifications.
 */
package com.al.index.myfootprint;

import android.os.Bundle;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.SearchHistoryDao;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MySeeActivity extends BaseActivity {

	private ListView listView = null;
	private SimpleMapAdapter adapter = null;
	List records = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_all);
		setTitleText("最近浏览");

		listView = (ListView) this.findViewById(R.id.serach_o_l);
		// Without a signed-in user the list starts empty and no records are loaded.
		if (GoobleService.session.getUser() != null) {
			records = SearchHistoryDao.loadSeeRecords();
		} else {
			records = new ArrayList();
		}

		// Each record's "info" value goes to iterm_info.
		adapter = new SimpleMapAdapter(this, records,
				R.layout.search_all_iterm, new String[] { "info" },
				new int[] { R.id.iterm_info });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SeeItemClickListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
