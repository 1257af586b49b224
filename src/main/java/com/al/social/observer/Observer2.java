/*
 * Callback that Observable2 invokes with itself and the data given to notifyObservers.
 */
package com.al.social.observer;

public interface Observer2 {
	public void update(Observable2 observable, Object data) ;
}
