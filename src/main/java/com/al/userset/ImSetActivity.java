/*
 * Activity holding fields for a title view, list view, adapter and item list. Its update override
 * does nothing.
 */
package com.al.userset;

import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.app.BaseActivity;

import java.util.List;
import java.util.Observable;

public class ImSetActivity extends BaseActivity {

	private TextView titleView = null;
	private ListView listView = null;
	private SimpleAdapter adapter = null;
	private List items = null;

	@Override
	public void update(Observable observable, Object data) {

	}
}
