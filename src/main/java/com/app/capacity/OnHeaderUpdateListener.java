/*
 * Passes the activity's spareMap, the attribute key and the field to MapTextWatcher, adding no
 * behavior of its own.
 */
package com.app.capacity;

import android.widget.EditText;

import com.app.common.util.MapTextWatcher;

/**
 * 规格属性的输入：内容按属性记入spareMap，提交时读取
 */
class OnHeaderUpdateListener extends MapTextWatcher {
	OnHeaderUpdateListener(AddCapacityActivity activity, String key, EditText text) {
		super(activity.spareMap, key, text);
	}
}
