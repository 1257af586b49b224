/*
 * Filter screen for manufacturer search terms, showing name/value rows through a SimpleMapAdapter.
 * The chosen product sort is held in static fields, so it carries over into later instances of
 * this screen. It is also kept in the shared AppConfig.pageCache under "productSort" and
 * "proname". loadData runs after the sort filter changes, updates the shared cache and starts
 * AttrLoadTask. onCreate either restores a stored sort and starts that task, or starts
 * InitialSortLoader when none is stored.
 */
package com.al.index.sortsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.index.adapter.SimpleMapAdapter;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CapacitySearchTermsActivity extends BaseActivity implements FilterChangeListener{

	SortFilterPopup filter;
	
	SimpleMapAdapter adapter = null;
	List items = null;
	List<ProductQuery> selectedItems = null;
	/**
	 * -2 means no sort is chosen. The value lasts as long as the class, not just one activity.
	 */
	private static int selectedSort = -2;
	private static String selectedName = null;
	LayoutInflater inflater = null;
	int index;
	EditText searchEdit = null;
	View nameView = null;
	private TextView valueView = null;

	@Override
	public void loadData() {

		valueView.setText(filter.getSelectedSort().getName());
		// The cache is reset only when the sort id is above zero and differs from the cached one.
		// With "5" cached, choosing 5 keeps the cache, while choosing 7 clears it and stores 7 and
		// its name.
		if(filter.getSelectedSort().getId() > 0
				&& !(filter.getSelectedSort().getId()+"").equals(AppConfig.pageCache.get("productSort"))){
			selectedSort = filter.getSelectedSort().getId();
			selectedName = filter.getSelectedSort().getName();
			AppConfig.pageCache.clear();
			AppConfig.pageCache.put("productSort", selectedSort+"");
			AppConfig.pageCache.put("proname", selectedName);
		}else if(filter.getSelectedSort().getId() == 0){
			AppConfig.pageCache.clear();
			AppConfig.pageCache.put("productSort", "-2");
			selectedSort = -2;
		}
		
		// Attributes reload after every filter change, even when the cache was kept.
		new AttrLoadTask(this).execute(new String[] { "" });
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.s_search_terms);
		
		searchEdit = (EditText)findViewById(R.id.s_term_com_val);
		ListView listView = (ListView)findViewById(R.id.terms);
		
		
		items = new ArrayList();
		adapter = new SimpleMapAdapter(this.getBaseContext(), items, R.layout.s_term, new String[]{"name","val"}, new int[]{R.id.s_term_name, R.id.s_term_val});
		listView.setAdapter(adapter);
		
        // With no "proname" cached, the title is just the suffix.
        setTitleText(((String)(AppConfig.pageCache.get("proname") == null ? "" : AppConfig.pageCache.get("proname"))) + "厂商-筛选条件");
        
        valueView = (TextView)findViewById(R.id.s_term_val);
        
        // A sort kept from an earlier instance is written back into the shared cache before its
        // attributes load.
        if(selectedSort != -2){
        	AppConfig.pageCache.put("productSort", selectedSort+"");
        	valueView.setText(selectedName);
        	new AttrLoadTask(this).execute(new String[] { "" });
        }

        nameView = findViewById(R.id.s_term_name);
        nameView.setOnClickListener(new CapacitySearchTermsPopupListener(this));

        setRightButton("完成",new CapacitySearchTermsConfirmListener(this));
        
        listView.setOnItemClickListener(new CapacitySearchTermsItemClickListener(this));
        
        
		// With no stored selection, loading runs on a plain thread through InitialSortLoader, so
		// each onCreate starts exactly one of the two loads.
		if(selectedSort == -2)
			new Thread(new InitialSortLoader(this)).start();
		
    }

	@Override
	public void update(Observable observable, Object data) {
		
	}
}
