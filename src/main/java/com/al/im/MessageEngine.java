/*
 * Prints a marker, calls setChanged and then passes each dispatched object to notifyObservers.
 */
package com.al.im;

import com.al.social.observer.Observable2;

public class MessageEngine extends Observable2 {

	public void dispatch(Object object) {

		System.out.println("MessageEngine");
		super.setChanged();
		notifyObservers(object);
	}
}
