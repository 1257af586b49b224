/*
 * ListView subclass that adds a package-visible recyclable flag, true from construction. Its three
 * constructors only forward to the matching ListView constructors, so it can be built from code or
 * inflated from XML.
 */
package com.al.index.Dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyAlertController$RecycleListView extends ListView {
    boolean recyclable = true;

    public MyAlertController$RecycleListView(Context context) {
        super(context);
    }

    public MyAlertController$RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAlertController$RecycleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
