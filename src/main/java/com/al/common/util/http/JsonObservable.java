/*
 * Calls setChanged first, without which nothing is sent, then gives observers an array of tag then
 * JSON.
 */
package com.al.common.util.http;

import java.util.Observable;

import org.json.JSONObject;

public class JsonObservable extends Observable {
	public void notifyResult(String type, JSONObject json) {
		super.setChanged();
		this.notifyObservers(new Object[] { type, json });
	}
}
