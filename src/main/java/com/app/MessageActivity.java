/*
 * A screen that extends this is registered with GoobleService.messageNotifier from onCreate until
 * onDestroy, so each dispatched message reaches update while the screen lives. update calls the
 * three empty hooks in a fixed order. A subclass that overrides more than one has each run for the
 * same message.
 */
package com.app;

import android.os.Bundle;

import com.al.social.observer.Observable2;
import com.al.social.observer.Observer2;

/**
 * 接收即时消息的界面：在GoobleService.messageNotifier上登记，消息到达时调用子类的回调。
 */
public class MessageActivity extends BaseActivity implements Observer2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoobleService.messageNotifier.addObserver(this);
	}

	@Override
	protected void onDestroy() {
		GoobleService.messageNotifier.deleteObserver(this);
		super.onDestroy();
	}

	/** The one hook, under the three names the screens override it by. */
	public void update(Observable2 observable, Object data) {
		onSocketEvent(observable, data);
		onMessageReceived(observable, data);
		onMessage(observable, data);
	}

	public void onSocketEvent(Observable2 observable, Object data) {
	}

	public void onMessageReceived(Observable2 observable, Object data) {
	}

	public void onMessage(Observable2 observable, Object data) {
	}
}
