/*
 * Screen for setting stock attribute values. A left MenuDrawer a third of the screen wide holds a
 * menu list, and the content shows one row per attribute from termList. onCreate starts
 * LoadSellProductsTask on the shared executor and a TermLoader thread. buildTermList turns
 * specList and the entered values in attrValues into row maps for AttributeSetAdapter. attrValues
 * is created in onCreate and both static fields are nulled in onDestroy, so the static getters
 * return them only while this screen exists.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.ExecutorHolder;
import com.al.common.entity.ProductQuery;
import com.al.common.entity.SortInfo;
import com.al.stockmanagement.attribute.AttributeSetAdapter;
import com.al.index.adapter.MenuAdapter;
import com.al.index.adapter.OnActiveViewChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

public class StockAttrSetActivity extends BaseActivity implements OnActiveViewChangedListener {

	MenuDrawer menuDrawer;
	MenuAdapter menuAdapter;
	ListView menuList;
	
	List<Map<String, Object>> termList;
	AttributeSetAdapter termAdapter = null;
	ListView termListView = null;
	
	List specList = null;
	List<SortInfo> valueList = null;
	static Map attrValues;
	static List<Map<String, String>> attrList = null;
	
	List<com.al.index.adapter.MenuItem> selectedList = new java.util.ArrayList();
	/**
	 * -1 means no menu entry is active.
	 */
	int selectedIndex = -1;
	
	String searchText = "";
	
	/** 刷新标记 */
	int refreshFlag = 0;

	public static Map getAttrValues() {
		return attrValues;
	}

	public static List getAttrList() {
		return attrList;
	}

	@Override
	public void onActiveViewChanged(View v) {
	}

	
	private AdapterView.OnItemClickListener menuItemClick = 
			new AttrItemClickListener(this);
	
	
	/**
	 * Each attrValues entry is keyed by a query title and holds a String array. Element 0 equal to
	 * "1", or no entry at all, gives state "1", anything else gives "0", and element 2 holds the
	 * entered value. A 规格 query yields one row per child; every other query yields one row.
	 */
	final void buildTermList() {
		this.termList.clear();
		for (ProductQuery pquery : (List<ProductQuery>) specList) {
			if ("规格".equals(pquery.getKeyword())) {
				for (ProductQuery child : pquery.getItems()) {
					Map term = new HashMap();
					String tmp[] = (String[]) attrValues.get(child.getTitle());
					if (tmp != null && !"1".equals(tmp[0])) {
						term.put("state", "0");
					} else {
						term.put("state", "1");
					}
					term.put("name", child.getKeyword());
					if (tmp != null) {
						if (tmp[2].equals("")) {
							term.put("val", "");
						} else {
							// The value gets the child's sort name appended, e.g. entered 5 and
							// sort name kg gives 5kg.
							term.put("val", tmp[2] + child.getSortName());
						}
					} else {
						term.put("val", "");
					}
					term.put("attr", child);
					term.put("id", child.getTitle());
					List childs = new ArrayList();
					childs.add(child);
					term.put("childAttr", childs);
					term.put("type", "0");
					this.termList.add(term);
				}
			} else {
				Map term = new HashMap();
				String tmp[] = (String[]) attrValues.get(pquery.getTitle());
				if (tmp != null && !"1".equals(tmp[0])) {
					term.put("state", "0");
				} else {
					term.put("state", "1");
				}
				term.put("name", pquery.getKeyword());
				term.put("id", pquery.getTitle());
				
				String tmp1[] = (String[]) attrValues.get(pquery.getTitle());
				// Page size 1 marks a type 1 row whose value lists the children not already
				// chosen. Padding with commas keeps ids whole: stored 2,3 becomes ,2,3, so a child
				// titled 12 is not taken as 2. With children 1, 2 and 3 named A, B and C, only A
				// is left, and the text ", A " minus its first character gives " A ".
				if (pquery.getPageSize() == 1) {
					List list = new ArrayList();
					if (tmp1 != null) {
						String cmpStr = "," + tmp1[2] + ",";
						for (ProductQuery child : pquery.getItems()) {
							if (!cmpStr.contains("," + child.getTitle() + ",")) {
								list.add(child);
							}
						}
					} else {
						list = pquery.getItems();
					}
					
					StringBuilder sb = new StringBuilder();
					for (ProductQuery child : (List<ProductQuery>) list) {
						sb.append(",").append(" ").append(child.getKeyword()).append(" ");
					}
					
					// 去掉开头的逗号，列表为空时为空串
					term.put("val", sb.length() > 0 ? sb.toString().substring(1) : "");
					term.put("type", "1");
				} else {
					term.put("type", "0");
					if (tmp1 != null) {
						term.put("val", tmp1[2]);
					} else {
						term.put("val", "");
					}
				}
				term.put("attr", pquery);
				List childs = new ArrayList();
				childs.add(pquery);
				// Rows without child items fall back to a one-element list holding the query
				// itself.
				term.put("childAttr", pquery.getItems() == null ? childs : pquery.getItems());
				this.termList.add(term);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaced on every onCreate, so values from an earlier instance of this screen are
		// dropped.
		attrValues = new HashMap();
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.LEFT, 0);
		menuDrawer.setContentView(R.layout.com_search_terms);
		menuDrawer.setAllowIndicatorAnimation(true);
		menuDrawer.setTouchMode(2);
		menuDrawer.setMenuSize(GoobleService.session.getScreenWidth() / 3);
		
		menuList = new ListView(this);
		menuList.setBackgroundColor(0xfff7f7f7);
		menuAdapter = new MenuAdapter(this, selectedList);
		menuAdapter.setOnActiveViewChangedListener(this);
		menuAdapter.setActivePosition(selectedIndex);
		menuList.setOnItemClickListener(menuItemClick);
		menuDrawer.setMenuView(menuList);
		
		menuDrawer.openMenu(true);
		
		//加载现货大类
		new LoadSellProductsTask(this)
			.executeOnExecutor(ExecutorHolder.getExecutor(), new String[] { "" });
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.global_title);
		
		termListView = (ListView) findViewById(R.id.terms);
		termList = new ArrayList();
		termAdapter = new AttributeSetAdapter(this, termList);
		termListView.setAdapter(termAdapter);
		termListView.setOnItemClickListener(new AttrEntryClickListener(this));
		
		new Thread(new TermLoader(this)).start();
	}

	@Override
	public void onDestroy() {
		attrValues = null;
		attrList = null;
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The rows are always cleared on resume but rebuilt only when refreshFlag is nonzero, so
		// with 0 the list stays empty until something else fills it.
		termList.clear();
		if (refreshFlag != 0) {
			buildTermList();
			termAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
	}
	
	
}
