/*
 * Builds the attribute filter rows for CapacitySearchTermsActivity off the UI thread. onPreExecute
 * shows the loading view, and doInBackground fills attrList from AttrFactory and the shared
 * AppConfig.pageCache. onPostExecute then copies the rows into activity.items, refreshes the
 * adapter and hides loading. Each row is a map with name, val and attr keys.
 */
package com.al.index.sortsearch;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载属性过滤列表，需要额外处理规格信息，默认全部显示
 */
class AttrLoadTask extends AsyncTask {
    private List attrList = new ArrayList();
    final CapacitySearchTermsActivity activity;
    
    AttrLoadTask(CapacitySearchTermsActivity activity) {
        super();
        this.activity = activity;
    }

    protected String buildAttrs(String... params) {
		// The product sort id is parsed with Integer.parseInt, so productSort must be present in
		// pageCache and numeric, or this throws.
		activity.selectedItems = AttrFactory.getinstance().getAttrList(
				Integer.parseInt((String) AppConfig.pageCache.get("productSort")), 2);
		Map map;
		for(ProductQuery attr : activity.selectedItems){
			// Attributes whose keyword is 规格 are flattened: each of their items becomes its own
			// row instead of the attribute itself.
			if("规格".equals(attr.getKeyword())){
				for(ProductQuery val : attr.getItems()){
					AppConfig.pageCache.remove(val.getTitle());
					map = new HashMap();
					map.put("name", val.getKeyword());
					// val is 全部 when the cached value under the item's category is missing or
					// empty. Otherwise it is that value in a red font tag; for example, a cached
					// 500ml shows as a red 500ml.
					if(!"".equals(AppConfig.pageCache.get(val.getCategory()))) 
						map.put("val", AppConfig.pageCache.get(val.getCategory()) == null ? "全部"
								: Html.fromHtml("<font color=\"#F83434\">" + AppConfig.pageCache.get(val.getCategory()) + "</font>"));
					else
						map.put("val", "全部");
					
					
					map.put("attr", val);
					attrList.add(map);
				}
			}else{
				AppConfig.pageCache.remove(attr.getTitle());
				map = new HashMap();
				map.put("name", attr.getKeyword());
				// When getPageSize() is 1, the cached value is an item title, and the row shows
				// the keyword of the matching item. If no item title matches, the row gets no val
				// key.
				if (attr.getPageSize() == 1) {
					if (AppConfig.pageCache.get(attr.getCategory()) != null) {
						for (ProductQuery at : attr.getItems()) {
							if (at.getTitle().equals(AppConfig.pageCache.get(attr.getCategory()))) {
								map.put("val", Html.fromHtml("<font color=\"#F83434\">" + at.getKeyword() + "</font>"));
							}
						}
					} else {
						map.put("val", "全部");
					}
				} else {
					if(!"".equals(AppConfig.pageCache.get(attr.getCategory()))) 
						map.put("val", AppConfig.pageCache.get(attr.getCategory()) == null ? "全部"
								: Html.fromHtml("<font color=\"#F83434\">" + AppConfig.pageCache.get(attr.getCategory()) + "</font>"));
					else
						map.put("val", "全部");
				}

				map.put("attr", attr);
				attrList.add(map);
			}
		}
        
        return null;
    }
    
    protected void showAttrs(String none) {
        
        if(activity.items != null) {
            activity.items.clear();
        }
        activity.items.addAll(attrList);
        
        activity.adapter.notifyDataSetChanged();
        activity.hideLoading();
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return buildAttrs((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object none) {
        showAttrs((String) none);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }
}
