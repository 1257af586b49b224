/*
 * Drives auto scrolling: each SCROLL_WHAT message moves the pager one page and queues the next
 * message after the pager's interval, until stopAutoScroll removes pending messages.
 */
package com.al.index.widget.scrollpage;

import android.os.Handler;
import android.os.Message;

/**
 * 用来处理消息的Handler
 */
class PageHandler extends Handler {

	final AutoScrollViewPager pager;

	PageHandler(AutoScrollViewPager autoScrollViewPager) {
		this.pager = autoScrollViewPager;
	}

	/**
	 * 收到滚动消息后先切换到下一个画面，再发送一个同样的延时消息，形成连续的消息循环。
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case AutoScrollViewPager.SCROLL_WHAT:
			pager.scrollToNextPage();
			pager.scheduleNext(pager.interval);
			break;
		default:
			break;
		}
	}
}
