/*
 * Comparator over Integer values that puts larger values first.
 */
package com.al.stockorder.sell.activity;

import java.util.Comparator;

/**
 * 降序比较<br>
 */
class DescendingComparator implements Comparator {

    final StockOrderSellActivity activity;

    DescendingComparator(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be Integers; the casts throw ClassCastException for any other type.
        return compareDescending((Integer) a, (Integer) b);
    }

    public int compareDescending(Integer a, Integer b) {
        // Subtracting a from b reverses natural order: compare(3, 7) returns 4, a positive result,
        // so 7 sorts ahead of 3.
        return (b.intValue() - a.intValue());
    }
}
