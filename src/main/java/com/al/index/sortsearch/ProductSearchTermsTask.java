/*
 * Builds the rows of the product search-terms list off the UI thread and hands them to the
 * activity. onPreExecute shows the loading view. doInBackground reads the product's attribute
 * groups and the current selections in AppConfig.pageCache into maps with name, val and attr keys.
 * onPostExecute hides the loading view and replaces the activity's terms with the new rows. Chosen
 * values show in red, and unchosen ones read 全部.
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

class ProductSearchTermsTask extends AsyncTask {
    final ProductSearchTermsActivity activity;
    private List terms = new ArrayList();

    ProductSearchTermsTask(ProductSearchTermsActivity activity) {
        this.activity = activity;
    }

    protected String loadSearchTerms(String... params) {
        // productSort in pageCache must be a decimal integer string, or parseInt throws on the
        // background thread.
        activity.pendingItems = AttrFactory.getinstance().getAttrList(Integer.parseInt((String) AppConfig.pageCache.get("productSort")), 1);
        for (ProductQuery pq : ((List<ProductQuery>) activity.pendingItems)) {
            // The group whose keyword is 规格 is flattened, so each of its items becomes its own row
            // with a range value.
            if ("规格".equals(pq.getKeyword())) {
                for(ProductQuery attr : pq.getItems()) {
                    HashMap map = new HashMap();
                    map.put("name", attr.getKeyword());
                    Object val = "全部";
                    // The range reads the keys formed by the title plus L and R, and only when the
                    // L key exists. L 10 with R 20 gives 10-20, L 10 with an empty R gives 10, and
                    // an empty L with R 20 gives 20.
                    if(AppConfig.pageCache.get(attr.getTitle() + "L") != null) {
                        if(!"".equals(AppConfig.pageCache.get(attr.getTitle() + "L")) && !"".equals(AppConfig.pageCache.get(attr.getTitle() + "R"))) {
                            val = AppConfig.pageCache.get(attr.getTitle() + "L") + "-" + AppConfig.pageCache.get(attr.getTitle() + "R");
                        } else if(!"".equals(AppConfig.pageCache.get(attr.getTitle() + "L"))) {
                            val = AppConfig.pageCache.get(attr.getTitle() + "L");
                        } else if(!"".equals(AppConfig.pageCache.get(attr.getTitle() + "R"))) {
                            val = AppConfig.pageCache.get(attr.getTitle() + "R");
                        }
                    }
                    // Only chosen values are wrapped in red, so an unchosen row keeps the plain
                    // string 全部.
                    if(!val.equals("全部")) {
                        val = Html.fromHtml("<font color=\"#F83434\">" + val + "</font>");
                    }
                    map.put("val", val);
                    map.put("attr", attr);
                    terms.add(map);
                }
            } else {
                HashMap map = new HashMap();
                map.put("name", pq.getKeyword());
                // A page size of 1 marks a pick-one group: the cached value is matched against the
                // item titles and the matching item's keyword is shown. If nothing matches, the
                // row gets no val.
                if (pq.getPageSize() == 1) {
                    if(AppConfig.pageCache.get(pq.getTitle()) != null) {
                        for(ProductQuery attr : pq.getItems()) {
                            if(attr.getTitle().equals(AppConfig.pageCache.get(pq.getTitle()))) {
                                map.put("val", Html.fromHtml("<font color=\"#F83434\">" + attr.getKeyword() + "</font>"));
                            }
                        }
                    } else {
                        map.put("val", "全部");
                    }
                } else {
                    // Other groups show the cached value itself in red, or 全部 when nothing is
                    // cached.
                    Object val = AppConfig.pageCache.get(pq.getTitle()) == null ? "全部" : Html.fromHtml("<font color=\"#F83434\">" + AppConfig.pageCache.get(pq.getTitle()) + "</font>");
                    map.put("val", val);
                }
                map.put("attr", pq);
                terms.add(map);
            }
        }

        return null;
    }


    /**
     * Called from onPostExecute on the UI thread after the background work, so the adapter is
     * notified only after the list has been replaced.
     */
    protected void applyTerms(String message) {
        activity.hideLoading();
        if (activity.terms != null) {
            activity.terms.clear();
        }
        activity.terms.addAll(terms);
        activity.termsAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadSearchTerms((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        applyTerms((String) object);
    }
}
