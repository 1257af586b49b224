/*
 * A MapTextWatcher bound to the activity's tagMap, so each edit stores the field's text under key.
 */
package com.app.stockmanagement;

import android.widget.EditText;

import com.app.common.util.MapTextWatcher;

/**
 * 规格属性的输入：内容按属性记入tagMap，发布时读取
 */
class OnHeaderUpdateListener extends MapTextWatcher {
	OnHeaderUpdateListener(AddStockActivity activity, String key, EditText text) {
		super(activity.tagMap, key, text);
	}
}
