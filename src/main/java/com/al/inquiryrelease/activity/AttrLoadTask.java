package com.al.inquiryrelease.activity;

import android.os.AsyncTask;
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

    /**
     * Kept for the task's whole run; the two steps below read and write its fields.
     */
    final PublishInquiryActivity activity;

    AttrLoadTask(PublishInquiryActivity publishinquiryactivity)
    {
        super();
        activity = publishinquiryactivity;
    }

    /**
     * Runs off the UI thread. The tag on sortView must parse as an integer sort id. This method
     * builds the attribute list for that sort, then fills extraMap from the server, keyed by
     * attribute id. It always returns null.
     */
    protected String loadAttrs(String... as)
    {
        activity.companyList = AttrFactory.getinstance().getAttrList(Integer.parseInt(activity.sortView.getTag().toString()), 3);
        Map map = new HashMap();
        map.put("productSort", activity.sortView.getTag().toString());
        try
        {
            // Each entry becomes [isUsed, isLock, defaultVal, isShow], and showAttrViews reads
            // these indexes, so keep this order.
            JSONArray jsonarray = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_stock/addstockgetInquiryAttrSet.htmls").toString(), 2, map, "sellpro", 1)).request().getJSONArray("result");
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String as1
                [] = {
                        jsonobject.getString("isUsed"), jsonobject.getString("isLock"), jsonobject.getString("defaultVal"), jsonobject.getString("isShow")
                };
                // Entries are put by id over earlier values; ids missing from this response keep
                // whatever they held.
                activity.extraMap.put(jsonobject.getString("id"), as1);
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
     * Runs on the UI thread. Both columns are cleared first so a reload does not stack duplicate
     * rows. The argument is not used.
     */
    protected void showAttrViews(String s)
    {
        activity.hideLoading();
        activity.specRightLayout.removeAllViews();
        activity.specLeftLayout.removeAllViews();
        List list;
        // i counts only rows actually added and picks the column: even goes left, odd goes right.
        // Skipped attributes do not advance it, so the columns stay balanced.
        int i = 0;
        int j = 0;

        for(list = (List)activity.companyList; j < list.size(); j++)
        {
            ProductQuery productquery1 = (ProductQuery)list.get(j);
            View view1;
            Iterator iterator;
            EditText edittext;
            // An attribute with this keyword is not shown itself. Each of its children gets its
            // own numeric text row.
            if("\u89C4\u683C".equals(productquery1.getKeyword()))
            {
                for(Iterator iterator1 = productquery1.getItems().iterator(); iterator1.hasNext();)
                {
                    ProductQuery productquery5 = (ProductQuery)iterator1.next();
                    String as3[] = (String[])activity.extraMap.get(productquery5.getTitle());
                    // A row appears when the server sent no settings for it, or when its isUsed
                    // flag is "1".
                    if(as3 != null && !"1".equals(as3[0]))
                        continue;
                    view1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.stock_attr_left, null);
                    ((TextView)view1.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(productquery5.getKeyword()))).append(":").toString());
                    edittext = (EditText)view1.findViewById(R.id.attr_val);
                    // 8194 is numeric input with decimals allowed.
                    edittext.setInputType(8194);
                    if(as3 != null)
                    {
                        edittext.setText(as3[2]);
                        // The default goes into paramMap as well as the field, so paramMap holds
                        // it before any edit.
                        activity.paramMap.put(productquery5.getTitle(), as3[2]);
                    }
                    edittext.addTextChangedListener(new AttrTextWatcher(activity, productquery5.getTitle(), edittext));
                    if(productquery5.getSortName() != null)
                        ((TextView)view1.findViewById(R.id.attr_unit)).setText(productquery5.getSortName());
                    if(i % 2 == 0)
                        activity.specLeftLayout.addView(view1);
                    else
                        activity.specRightLayout.addView(view1);
                    i++;
                }

            } else
            {
                String as2[] = (String[])activity.extraMap.get(productquery1.getTitle());
                if(as2 != null && !"1".equals(as2[0]))
                    continue;
                LayoutInflater layoutinflater = LayoutInflater.from(activity.getApplicationContext());
                View view;
                // A page size of 1 builds a pick-from-list row; any other value builds a free text
                // row.
                if(productquery1.getPageSize() == 1)
                {
                    view = layoutinflater.inflate(R.layout.stock_attr_right, null);
                    ((TextView)view.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(productquery1.getKeyword()))).append(":").toString());
                    TextView textview = (TextView)view.findViewById(R.id.attr_val);
                    List list1 = new ArrayList();
                    if(as2 != null)
                    {
                        // Commas on both sides make matches whole titles. With defaultVal "15", s1
                        // is ",15,", and item "5" tests ",5,", which is not found, so "5" stays
                        // selectable.
                        String s1 = (new StringBuilder(",")).append(as2[2]).append(",").toString();
                        for(iterator = productquery1.getItems().iterator(); iterator.hasNext();)
                        {
                            ProductQuery productquery2 = (ProductQuery)iterator.next();
                            // Items named in defaultVal are left out of the choices; all others
                            // are offered.
                            if(!s1.contains((new StringBuilder(",")).append(productquery2.getTitle()).append(",").toString()))
                            {
                                list1.add(productquery2);
                                // When locked, each offered item is written in turn, so the last
                                // one offered ends up shown and stored in paramMap.
                                if("1".equals(as2[1]))
                                {
                                    textview.setText(productquery2.getKeyword());
                                    activity.paramMap.put(productquery1.getTitle(), productquery2.getTitle());
                                }
                            }
                        }

                    } else
                    {
                        // With no server settings for this attribute, every item is offered.
                        list1 = productquery1.getItems();
                    }

                    view.setOnClickListener(new SelectOptionClickListener(activity, productquery1.getTitle(), productquery1.getKeyword(), list1, textview));
                } else
                {
                    view = layoutinflater.inflate(R.layout.stock_attr_left, null);
                    ((TextView)view.findViewById(R.id.attr_name)).setText((new StringBuilder(String.valueOf(productquery1.getKeyword()))).append(":").toString());
                    EditText edittext1 = (EditText)view.findViewById(R.id.attr_val);
                    if(as2 != null)
                    {
                        edittext1.setText(as2[2]);
                        activity.paramMap.put(productquery1.getTitle(), as2[2]);
                    }
                    edittext1.addTextChangedListener(new AttrTextWatcher(activity, productquery1.getTitle(), edittext1));
                    if(productquery1.getSortName() != null)
                        ((TextView)view.findViewById(R.id.attr_unit)).setText(productquery1.getSortName());
                }
                if(i % 2 == 0)
                    activity.specLeftLayout.addView(view);
                else
                    activity.specRightLayout.addView(view);
                i++;
            }
        }

        // 0 is View.VISIBLE.
        activity.specLayout.setVisibility(0);
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return loadAttrs((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showAttrViews((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }
}
