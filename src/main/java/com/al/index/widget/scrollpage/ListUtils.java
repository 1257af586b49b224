/*
 * Null-tolerant list size, where a null list counts as zero items.
 */
package com.al.index.widget.scrollpage;

import java.util.List;

public class ListUtils {
	public static int sizeOf(List list) {
		return list == null ? 0 : list.size();
	}
}
