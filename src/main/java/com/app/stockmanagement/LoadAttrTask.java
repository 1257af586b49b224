/*
 * Loads the attribute definitions for the selected sort and builds input rows for them. In the
 * background, loadAttrs puts the local attribute list into tempList and fetches per-attribute
 * settings from the server into itemMap by id. On the UI thread, showAttrs turns tempList into
 * rows alternating between two columns, seeds tagMap with default values, and reveals the spec
 * area. sortText's tag must hold an integer string before the task runs.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.entity.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadAttrTask extends AsyncTask {
	final AddStockActivity activity;

	LoadAttrTask(AddStockActivity activity) {
		super();
		this.activity = activity;
	}

	protected String loadAttrs(String[] params) {
		// parseInt throws unless sortText's tag is a plain integer string.
		activity.tempList = AttrFactory.getinstance().getAttrList(Integer.parseInt(activity.sortText.getTag().toString()), 1);

		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("productSort", activity.sortText.getTag().toString());

		HttpRequestTask getTask = new HttpRequestTask(
				AppConfig.baseUrl+"android_stock/addstockgetAttrSet.htmls",
				2, valueMap, 
				"sellpro", 1);

		try {
			JSONObject json = getTask.request();
			JSONArray jar = json.getJSONArray("result");
			// itemMap is only added to here, so settings from an earlier sort remain unless the
			// same id is overwritten.
			for (int i = 0; i < jar.length(); i++) {
				JSONObject j = jar.getJSONObject(i);
				// per attribute id: isUsed, isLock, defaultVal, isShow
				String[] values = new String[4];
				values[0] = j.getString("isUsed");
				values[1] = j.getString("isLock");
				values[2] = j.getString("defaultVal");
				values[3] = j.getString("isShow");

				activity.itemMap.put(j.getString("id"), values);
			}
		} catch (JSONException e) {
			// A JSON error stops the loop, keeping the settings already stored. Attributes left
			// without settings are shown by showAttrs with no defaults.
			e.printStackTrace();
		}

		// The result is always null, and showAttrs does not read it.
		return null;
	}

	/**
	 * Clears both columns first, so running again for another sort replaces the old rows instead
	 * of adding to them.
	 */
	protected void showAttrs(String result) {
		activity.hideLoading();
		activity.specRightLayout.removeAllViews();
		activity.specLeftLayout.removeAllViews();

		int count = 0;
		for (ProductQuery p : activity.tempList) {
			// Each child of the group with this keyword becomes a numeric input row; every other
			// attribute becomes one row whose kind depends on its page size.
			if ("规格".equals(p.getKeyword())) {
				for (ProductQuery item : p.getItems()) {
					String[] values = (String[]) activity.itemMap.get(item.getTitle());
					// The item is skipped only when settings exist with isUsed other than "1"; an
					// item without settings is still shown.
					if (values != null && !("1".equals(values[0])))
						continue;

					LayoutInflater inflater = LayoutInflater
							.from(activity.getApplicationContext());
					View attrView = inflater.inflate(
							R.layout.stock_attr_left, null);
					TextView keyText = (TextView) attrView
							.findViewById(R.id.attr_name);
					keyText.setText(new StringBuilder().append(
							item.getKeyword()).append(":").toString());

					EditText valueText = (EditText) attrView
							.findViewById(R.id.attr_val);
					valueText.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					// The default fills both the field and tagMap, so tagMap holds the value even
					// if the field is never edited.
					if (values != null) {
						valueText.setText(values[2]);
						activity.tagMap.put(item.getTitle(), values[2]);
						
						// A row hidden by isShow "2" is still added to a column and counted,
						// unlike hidden rows in the branch below.
						if("2".equals(values[3])){
							attrView.setVisibility(View.GONE);
						}
					}
					valueText.addTextChangedListener(new OnHeaderUpdateListener(
							activity, item.getTitle(), valueText));

					if (item.getSortName() != null) {
						TextView unitText = (TextView) attrView
								.findViewById(R.id.attr_unit);
						unitText.setText(item.getSortName());
					}

					// alternate between the left and right columns
					if (count % 2 == 0)
						activity.specLeftLayout.addView(attrView);
					else
						activity.specRightLayout.addView(attrView);
					
					count++;
				}
			} else {
				String[] values = (String[]) activity.itemMap.get(p.getTitle());
				if (values != null && !("1".equals(values[0])))
					continue;

				LayoutInflater inflater = LayoutInflater
						.from(activity.getApplicationContext());
				View attrView = null;

				// Page size 1 builds a tap-to-pick row backed by AttrSelectClickListener; any
				// other size builds a free-text row.
				if (p.getPageSize() == 1) {
					attrView = inflater.inflate(
							R.layout.stock_attr_right, null);
					TextView keyText = (TextView) attrView
							.findViewById(R.id.attr_name);
					keyText.setText(new StringBuilder().append(
							p.getKeyword()).append(":").toString());

					TextView valueText = (TextView) attrView
							.findViewById(R.id.attr_val);

					List<ProductQuery> readonlyList=new ArrayList<ProductQuery>();
					if(values!=null){
						// options whose ids are listed in defaultVal are left out
						String temp = "," + values[2].toString() + ",";
						// The comma wrapping makes each id match exactly. For example, defaultVal
						// "3,12" becomes ",3,12,", which excludes id 12 but keeps ids 1 and 2.
						for (ProductQuery q : p.getItems()) {
							if (!temp.contains("," + q.getTitle() + ",")) {
								readonlyList.add(q);
								
								// With isLock "1", each kept option overwrites the text and tagMap
								// in turn, so the last kept option ends up selected.
								if("1".equals(values[1])){
									valueText.setText(q.getKeyword());
									activity.tagMap.put(p.getTitle(), q.getTitle());
								}
							}
						}
						if("2".equals(values[3])){
							attrView.setVisibility(View.GONE);
						}
					}else{
						// Without settings, every option is offered and nothing is preselected.
						readonlyList=p.getItems();
					}

					// When opened, the dialog filters readonlyList again against itemMap using
					// each option's own title.
					attrView.setOnClickListener(new AttrSelectClickListener(
							activity, p.getTitle(), p.getKeyword(), readonlyList, valueText));
				} else {
					attrView = inflater.inflate(
							R.layout.stock_attr_left, null);

					TextView keyText = (TextView) attrView
							.findViewById(R.id.attr_name);
					keyText.setText(new StringBuilder().append(
							p.getKeyword()).append(":").toString());

					EditText valueText = (EditText) attrView
							.findViewById(R.id.attr_val);
					
					if (values != null){
						valueText.setText(values[2]);
						activity.tagMap.put(p.getTitle(), values[2]);
						
						if("2".equals(values[3])){
							attrView.setVisibility(View.GONE);
						}
					}
					valueText
							.addTextChangedListener(new OnHeaderUpdateListener(
									activity, p.getTitle(), valueText));

					if (p.getSortName() != null) {
						TextView unitText = (TextView) attrView
								.findViewById(R.id.attr_unit);
						unitText.setText(p.getSortName());
					}
				}
				// Hidden rows here are neither added nor counted, so the visible rows keep
				// alternating between the columns.
				if(attrView.getVisibility()==View.VISIBLE){
					if (count % 2 == 0)
						activity.specLeftLayout.addView(attrView);
					else
						activity.specRightLayout.addView(attrView);
					
					count++;
				}
			}
		}

		activity.specLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs off the UI thread; params are passed through but loadAttrs never reads them.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		return loadAttrs((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAttrs((String) result);
	}

	/**
	 * Shows the loading indicator before loadAttrs starts; showAttrs hides it first thing.
	 */
	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}
}
