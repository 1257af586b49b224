/*
 * Builds the attribute input rows of PublishInquiryActivity for the sort stored as sortView's tag.
 * onPreExecute shows the loading indicator. loadAttrs then fetches the attribute list and the
 * server's per-attribute settings off the UI thread, and showAttrViews lays out one row per shown
 * attribute, alternating between a left and a right column. The two phases share data only through
 * fields of the activity: companyList and extraMap are written in the background and read on the
 * UI thread. paramMap receives default values as the rows are built.
 */
package com.al.inquiryrelease.activity;

import android.os.AsyncTask;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//后台加载属性
class AttrLoadTask extends AsyncTask {

    final PublishInquiryActivity activity;

    AttrLoadTask(PublishInquiryActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Runs off the UI thread. The tag on sortView must parse as an integer sort id. This method
     * builds the attribute list for that sort, then fills extraMap from the server, keyed by
     * attribute id. It always returns null.
     */
    protected String loadAttrs(String... params)
    {
        activity.companyList = AttrFactory.getinstance().getAttrList(Integer.parseInt(activity.sortView.getTag().toString()), 3);
        Map map = new HashMap();
        map.put("productSort", activity.sortView.getTag().toString());
        try
        {
            JSONArray jsonarray = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_stock/addstockgetInquiryAttrSet.htmls").toString(), 2, map, "sellpro", 1)).request().getJSONArray("result");
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // Each settings array has the fixed layout [isUsed, isLock, defaultVal, isShow].
                // showAttrViews reads index 0 as the use flag, index 1 as the lock flag and index
                // 2 as the default value.
                String settings
                [] = {
                        jsonobject.getString("isUsed"), jsonobject.getString("isLock"), jsonobject.getString("defaultVal"), jsonobject.getString("isShow")
                };
                // A repeated id overwrites the earlier entry. showAttrViews looks entries up by
                // attribute title, so an attribute only gets settings when its title equals a
                // server id.
                activity.extraMap.put(jsonobject.getString("id"), settings);
            }

        }
        catch(JSONException jsonexception)
        {
            // A bad entry stops the loop. Entries read before it stay in extraMap, and the rows are
            // still built afterwards.
            jsonexception.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after loadAttrs, and the result argument is unused. Both columns are
     * emptied first so that rows from an earlier sort do not remain.
     */
    protected void showAttrViews(String result)
    {
        activity.hideLoading();
        activity.specRightLayout.removeAllViews();
        activity.specLeftLayout.removeAllViews();
        List list;
        // i counts rows actually placed across all attributes, so the columns alternate by placed
        // row, not by list position. j walks companyList.
        int i = 0;
        int j = 0;

        for(list = activity.companyList; j < list.size(); j++)
        {
            ProductQuery attr = (ProductQuery)list.get(j);
            View specView;
            Iterator iterator;
            EditText edittext;
            // An attribute whose keyword equals this fixed label is a group: each of its children
            // becomes its own numeric row. Any other attribute becomes one row.
            if("\u89C4\u683C".equals(attr.getKeyword()))
            {
                for(Iterator childIterator = attr.getItems().iterator(); childIterator.hasNext();)
                {
                    ProductQuery child = (ProductQuery)childIterator.next();
                    String childSettings[] = (String[])activity.extraMap.get(child.getTitle());
                    // When a settings entry exists, the row is skipped unless isUsed is exactly
                    // "1". Without an entry, the child is always shown.
                    if(childSettings != null && !"1".equals(childSettings[0]))
                        continue;
                    specView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.stock_attr_left, null);
                    ((TextView)specView.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(child.getKeyword()))).append(":").toString());
                    edittext = (EditText)specView.findViewById(R.id.attr_val);
                    edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if(childSettings != null)
                    {
                        edittext.setText(childSettings[2]);
                        // The default is also put into paramMap under the child's title, which is
                        // the same key the watcher below is given.
                        activity.paramMap.put(child.getTitle(), childSettings[2]);
                    }
                    edittext.addTextChangedListener(new AttrTextWatcher(activity, child.getTitle(), edittext));
                    if(child.getSortName() != null)
                        ((TextView)specView.findViewById(R.id.attr_unit)).setText(child.getSortName());
                    // An even count goes to the left column and an odd count to the right, so
                    // placed rows 0, 1 and 2 go left, right, left.
                    if(i % 2 == 0)
                        activity.specLeftLayout.addView(specView);
                    else
                        activity.specRightLayout.addView(specView);
                    i++;
                }

            } else
            {
                String settings[] = (String[])activity.extraMap.get(attr.getTitle());
                if(settings != null && !"1".equals(settings[0]))
                    continue;
                LayoutInflater layoutinflater = LayoutInflater.from(activity.getApplicationContext());
                View view;
                // pageSize 1 makes a choice row backed by a list of options. Any other value makes
                // a free-text row.
                if(attr.getPageSize() == 1)
                {
                    view = layoutinflater.inflate(R.layout.stock_attr_right, null);
                    ((TextView)view.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(attr.getKeyword()))).append(":").toString());
                    TextView textview = (TextView)view.findViewById(R.id.attr_val);
                    List options = new ArrayList();
                    if(settings != null)
                    {
                        // Commas on both sides make matches whole titles. With defaultVal "15", defaults
                        // is ",15,", and item "5" tests ",5,", which is not found, so "5" stays
                        // selectable.
                        String defaults = (new StringBuilder(",")).append(settings[2]).append(",").toString();
                        for(iterator = attr.getItems().iterator(); iterator.hasNext();)
                        {
                            ProductQuery item = (ProductQuery)iterator.next();
                            if(!defaults.contains((new StringBuilder(",")).append(item.getTitle()).append(",").toString()))
                            {
                                options.add(item);
                                // When locked (isLock "1"), every remaining option overwrites the
                                // shown text and paramMap, so the last non-default item wins. For
                                // items A, B, C with defaultVal "B", C ends up selected.
                                if("1".equals(settings[1]))
                                {
                                    textview.setText(item.getKeyword());
                                    activity.paramMap.put(attr.getTitle(), item.getTitle());
                                }
                            }
                        }

                    } else
                    {
                        // Without settings, the attribute's own item list is offered unfiltered.
                        options = attr.getItems();
                    }

                    // The picker gets the filtered list, so items named in defaultVal cannot be
                    // chosen.
                    view.setOnClickListener(new SelectOptionClickListener(activity, attr.getTitle(), attr.getKeyword(), options, textview));
                } else
                {
                    view = layoutinflater.inflate(R.layout.stock_attr_left, null);
                    ((TextView)view.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(attr.getKeyword()))).append(":").toString());
                    EditText valueInput = (EditText)view.findViewById(R.id.attr_val);
                    if(settings != null)
                    {
                        valueInput.setText(settings[2]);
                        activity.paramMap.put(attr.getTitle(), settings[2]);
                    }
                    valueInput.addTextChangedListener(new AttrTextWatcher(activity, attr.getTitle(), valueInput));
                    if(attr.getSortName() != null)
                        ((TextView)view.findViewById(R.id.attr_unit)).setText(attr.getSortName());
                }
                if(i % 2 == 0)
                    activity.specLeftLayout.addView(view);
                else
                    activity.specRightLayout.addView(view);
                i++;
            }
        }

        // The spec area becomes visible only after every row has been added.
        activity.specLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return loadAttrs((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showAttrViews((String)result);
    }

    @Override
    protected void onPreExecute()
    {
        // Paired with hideLoading at the start of showAttrViews.
        activity.showLoading();
    }
}
