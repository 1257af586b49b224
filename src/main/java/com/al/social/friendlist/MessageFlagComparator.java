/*
 * Orders ListMessage rows by getCompareFlag(), largest first.
 */
package com.al.social.friendlist;

import com.al.social.entity.ListMessage;

import java.util.Comparator;

/**
 * 消息排序
 */
class MessageFlagComparator implements Comparator{
	final MessageListFragment fragment;

    MessageFlagComparator(MessageListFragment fragment) {
        this.fragment = fragment;
    }

	public int compareFlags(ListMessage flag1, ListMessage flag2) {
		// Example: flags 5 and 2 give -1, so the message with 5 comes first; equal flags give 0.
		return flag1.getCompareFlag() > flag2.getCompareFlag()?-1:(flag1.getCompareFlag() < flag2.getCompareFlag()?1:0);
	}

	@Override
	public int compare(Object flag1, Object flag2) {
		return compareFlags((ListMessage) flag1, (ListMessage) flag2);
	}
}
