/*
 * A MapTextWatcher bound to the activity's paramMap, so every attribute field writes into the one
 * map the activity holds.
 */
package com.al.inquiryrelease.activity;

import android.widget.EditText;

import com.app.common.util.MapTextWatcher;

/**
 * 规格属性的输入：内容按属性记入paramMap，发布时读取
 */
class AttrTextWatcher extends MapTextWatcher {
	AttrTextWatcher(PublishInquiryActivity activity, String key, EditText text) {
		super(activity.paramMap, key, text);
	}
}
