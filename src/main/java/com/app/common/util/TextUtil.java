package com.app.common.util;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;

/**
 * Names of a comma list of product sort ids ("3,7" or ",3,7,"), as the company pages show them.
 */
public class TextUtil {

	/** The sorts' names joined by ","; an id the sort list lacks is left out. */
	public static String format(String sortIds) {
		StringBuilder names = new StringBuilder();
		SortFactory.getinstance().getAllsort();
		for (String id : sortIds.split(",")) {
			SortInfo sort = null;
			try {
				sort = SortFactory.getinstance().getSortById(Integer.parseInt(id.trim()));
			} catch (NumberFormatException e) {
				// an empty piece of ",3,7," or a name: nothing to look up
			}
			if (sort != null) {
				names.append(names.length() > 0 ? "," : "").append(sort.getName());
			}
		}
		return names.toString();
	}
}
