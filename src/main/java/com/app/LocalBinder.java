/*
 * Gives a component that binds to GoobleService the running service instance, through getService.
 */
package com.app;

import android.os.Binder;

/**
 * 绑定GoobleService时返回的对象
 */
public class LocalBinder extends Binder {
	final GoobleService service;

	LocalBinder(GoobleService service) {
		this.service = service;
	}

	public GoobleService getService() {
		return service;
	}
}
