/*
 * Lists the attributes of a product category beside a left slide-out menu, turning a loaded
 * attribute tree into flat row maps for the term list. The static attrValues and attrList are the
 * shared state: onCreate resets attrValues, the two term-set activities read and write entries in
 * it, and onDestroy clears both. The list is rebuilt from sourceAttrs and attrValues in onResume
 * once dataLoaded is nonzero, so states saved by a term-set screen's onPause show up when the user
 * returns.
 */
package com.al.inquiryrelease.activity;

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
import com.al.index.adapter.MenuAdapter;
import com.al.index.adapter.OnActiveViewChangedListener;
import com.al.stockmanagement.attribute.AttributeSetAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * 产品属性设置Activity.
 *
 */
public class InquiryAttrSetActivity extends BaseActivity implements OnActiveViewChangedListener {
	//属性ID -> 属性状态，依次为是否启用 是否锁定 默认值 是否显示
	static Map attrValues ;
	/**
	 * Read by both term-set activities to build their rows; onDestroy sets it to null, so it can
	 * only be used while this activity lives.
	 */
	static List attrList = null;//当前属性分类属性集合

	AttributeSetAdapter termAdapter = null;
	private ListView termListView = null;
	/**
	 * Each element is a HashMap with the keys state, name, val, attr, id, childAttr and type,
	 * filled by buildItems; the adapter holds this same list, so it is cleared and refilled in
	 * place rather than replaced.
	 */
	List displayItems;//属性集合显示部分集合

	List sourceAttrs = null;//属性树形集合
	List selectedAttrs = null;

	/*********左侧菜单选择相关参数************/

	MenuDrawer menuDrawer;
	ListView menuList;
	MenuAdapter menuAdapter;
	List menuItems = new ArrayList();
	/**
	 * -1 means no menu item starts out highlighted.
	 */
	int selectedIndex = -1;

	/*********左侧菜单选择相关参数************/

	String filterText = "";
	int dataLoaded = 0;//数据源是否加载完毕标记  0-未加载

	private AdapterView.OnItemClickListener menuItemClickListener = new AttrItemClickListener(
			this);

	public static Map getAttrValues(){
		return attrValues;
	}

	public static List getAttrList(){
		return attrList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A fresh map on each creation, so states left by an earlier instance are dropped.
		attrValues = new HashMap();
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		menuDrawer = MenuDrawer.attach(this,
				MenuDrawer.Type.BEHIND, Position.LEFT, 0);
		menuDrawer.setContentView(R.layout.com_search_terms);// 底层的内容显示

		menuDrawer.setAllowIndicatorAnimation(true);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		// The menu takes a third of the screen width, e.g. 240 px on a 720 px wide screen.
		menuDrawer.setMenuSize(GoobleService.session.getScreenWidth() / 3);

		menuList = new ListView(this);
		menuList.setBackgroundColor(0xfff7f7f7);

		menuAdapter = new MenuAdapter(this, menuItems);
		menuAdapter.setOnActiveViewChangedListener(this);
		menuAdapter.setActivePosition(selectedIndex);
		menuList.setOnItemClickListener(menuItemClickListener);
		menuDrawer.setMenuView(menuList);

		menuDrawer.openMenu(true);
		// Category loading runs on the shared executor rather than the UI thread, so sourceAttrs
		// may still be unset when onCreate returns.
		new SortLoadTask(this).executeOnExecutor(ExecutorHolder.getExecutor(), new String[] { "" });

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.global_title);
		termListView = (ListView) this.findViewById(R.id.terms);
		displayItems = new ArrayList();
		termAdapter = new AttributeSetAdapter(this,
				displayItems);
		termListView.setAdapter(termAdapter);
		termListView
				.setOnItemClickListener(new InquiryAttrItemClickListener(this));

		super.onCreate(savedInstanceState);
	}

	/**
	 * 构建属性列表
	 */
	final void buildItems() {
		// Each child of the "规格" category becomes its own row, and every other category becomes
		// one row; a row's state is "0" only when a stored entry exists whose enable slot isn't
		// "1", so attributes with no entry count as enabled.
		displayItems.clear();

		for (Iterator iterator = sourceAttrs.iterator(); iterator.hasNext();) {
			ProductQuery subCategory = (ProductQuery) iterator.next();//属性类别

			//类别为规格时
			if ("规格".equals(subCategory.getKeyword())) {
				for (Iterator itemIterator = subCategory.getItems().iterator(); itemIterator
						.hasNext();) {
					ProductQuery category = (ProductQuery) itemIterator.next();//属性

					Map map = new HashMap();
					String[] attrV = (String[]) attrValues.get(category.getTitle());

					//当前属性已设置且未启用，状态为0
					if(attrV !=null && !"1".equals(attrV[0])){
						map.put("state", "0");
					}else{//否则状态为1
						map.put("state", "1");
					}

					// val is empty when there is no entry or its default is empty, else the
					// default followed by the unit from getSortName, e.g. default "10" and unit
					// "mm" give "10mm".
					map.put("name", category.getKeyword());//属性名
					//属性默认值及单位
					map.put("val",  attrValues.get(category.getTitle()) == null ? "" : ((String[])attrValues.get(category.getTitle()))[2].equals("") ?
							"" : ((String[])attrValues.get(category.getTitle()))[2] +category.getSortName());

					map.put("attr", category);

					map.put("id", category.getTitle());//属性ID
					List attrs = new ArrayList();
					attrs.add(category);
					map.put("childAttr", attrs);
					map.put("type", "0");
					displayItems.add(map);

				}
			} else {
				Map map = new HashMap();
				String[] attrV = (String[]) attrValues.get(subCategory.getTitle());
				if(attrV !=null && !"1".equals(attrV[0])){
					map.put("state", "0");
				}else{
					map.put("state", "1");
				}


				map.put("name", subCategory.getKeyword());
				map.put("id", subCategory.getTitle());
				String[] attrV1 = 	(String[])attrValues.get(subCategory.getTitle());

				// pageSize 1 marks a multi-value category: slot 2 of its state holds excluded item
				// ids, and val lists the keywords of the items not excluded. With items 3 (红) and
				// 5 (蓝) and slot 2 "3", val1 is ",3,", only item 5 passes, sb becomes ", 蓝 " and
				// substring(1) gives " 蓝 ". The surrounding commas stop id 3 from matching inside
				// ",13,".
				if(subCategory.getPageSize() ==1){
					List sttributes = new ArrayList();
					if(attrV1 != null){
						String val1 = ","+attrV1[2]+",";
						for(Iterator ite3 = subCategory.getItems().iterator(); ite3.hasNext();){
							ProductQuery attr = (ProductQuery)ite3.next();
							if(!val1.contains(","+attr.getTitle()+",")){
								sttributes.add(attr);
							}
						}
					}else{
						// With no stored state every item is listed.
						sttributes = subCategory.getItems();
					}

					StringBuilder sb = new StringBuilder();
					for(Iterator ite3 = sttributes.iterator(); ite3.hasNext();){
						ProductQuery attr = (ProductQuery)ite3.next();
						sb.append(",");
						sb.append(" ");
						sb.append(attr.getKeyword());
						sb.append(" ");
					}
					String val = sb.length() == 0 ? "" : sb.toString().substring(1);

					map.put("val",val);

					map.put("type", "1");

				}else{
					// Other categories show the stored default as it is.
					map.put("type", "0");
					if(attrV1 !=null){
						map.put("val", attrV1[2]);
					}else{
						map.put("val","");
					}
				}
				map.put("attr", subCategory);
				List attrs = new ArrayList();
				attrs.add(subCategory);
				// childAttr falls back to a one-element list holding the category itself when it
				// has no items.
				map.put("childAttr", subCategory.getItems() == null? attrs
						: subCategory.getItems());
				displayItems.add(map);
			}
		}

	}

	@Override
	public void onActiveViewChanged(View v) {

	}

	@Override
	public void onDestroy() {
		// The term-set activities dereference getAttrValues and getAttrList directly, so they must
		// not run after this.
		attrValues = null;
		attrList = null;
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A term-set screen's onPause runs before this onResume, so the rebuild picks up the state
		// it just stored.
		displayItems.clear();
		if (dataLoaded != 0) {

			buildItems();
			termAdapter.notifyDataSetChanged();

		}
	}
}
