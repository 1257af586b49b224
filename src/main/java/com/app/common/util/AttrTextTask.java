/*
 * Turns a pipe-separated attribute string into labelled display text off the UI thread and writes
 * it to a TextView. The view is copied from the loader's static field in onPreExecute, so each
 * task keeps its own view even if the loader is called again. Labels come from the category's
 * attribute list.
 */
package com.app.common.util;

import android.os.AsyncTask;
import android.widget.TextView;

import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;

import java.util.List;

class AttrTextTask extends AsyncTask<Object, Void, Object> {

	private TextView target;

	@Override
	protected void onPreExecute() {

		// onPreExecute runs inside execute on the calling thread, right after the loader stores
		// the view, so this copy is the view meant for this task.
		target = AttrTextLoader.target;
	}

	protected String buildAttrText(String... params) {

		String[] items_strs = params[0].split("\\|");

		StringBuilder builder = new StringBuilder();
		
		List<ProductQuery> categories = 
					AttrFactory.getinstance().getAttrList(
							Integer.parseInt(params[1]), 1);

		for (String item_str : items_strs) {

			// Entries with '=' are key/value pairs: the key is matched against category titles, or
			// against the items of a category whose keyword is 规格, which also get that item's sort
			// name appended.
			if (item_str.contains("=")) {

				String[] temp = item_str.split("=");

				for (ProductQuery cate : categories) {

					// A title match appends once and stops scanning categories; a 规格 category
					// appends every matching item and the scan goes on.
					if (temp.length == 2 && cate.getTitle().equals(temp[0])) {

						builder.append(" ").append(cate.getKeyword()).append("：").append(temp[1]);
						
						break;
					}
					
					if(temp.length == 2 && "规格".equals(cate.getKeyword())){
						
						for(ProductQuery standard : cate.getItems()){
							
							if(standard.getTitle().equals(temp[0])){
								
								builder.append(" ").append(standard.getKeyword()).append("：").append(temp[1]).append(standard.getSortName());
							}
						}
					}
				}

			} else if (item_str.contains(":")) {

				// Drops the first and last character, so "[a:b]" is compared as "a:b" against item
				// titles.
				String name_str = item_str.substring(1, item_str.length() - 1);
				
				for (ProductQuery cate : categories) {

					if (cate.getItems() != null) {

						for (ProductQuery item : cate.getItems()) {

							if (item.getTitle().equals(name_str)) {

								builder.append(" ").append(cate.getKeyword()).append("：").append(item.getKeyword());
								break;
							}
						}
					}
				}
			}
		}
		return builder.toString();
	}

	protected void applyText(String text) {
		
		target.setText(text);
		// Clears the static field only if no later call has replaced it.
		if (AttrTextLoader.target == target) {
			AttrTextLoader.target = null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		// The cast holds because the loader passes a String[], which varargs forwards unchanged.
		return buildAttrText((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		
		applyText((String) result);
	}
}
