/*
 * Comparator that orders Integers from largest to smallest; any non-Integer argument fails the
 * cast in compare.
 */
package com.al.stockorder.buy.activity;

import java.util.Comparator;

/**
 * 降序Integer比较器
 */
class DescendingIntegerComparator implements Comparator {
	final StockOrderBuyActivity activity;
	DescendingIntegerComparator(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	public int compareIntegers(Integer a, Integer b) {
		// compare(3, 7) returns 4, so 7 is placed before 3.
		return b - a;
	}
	@Override
	public int compare(Object o1, Object o2) {
		return compareIntegers((Integer) o1, (Integer) o2);
	}
}
