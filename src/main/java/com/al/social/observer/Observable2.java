package com.al.social.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification round happens only after setChanged, and each setChanged gives at most one round.
 */
public class Observable2 {
	boolean changed = false;
	List observers;
	public Observable2(){
		observers = new ArrayList();
	}
	protected void clearChanged() {
		changed = false;
	}
	/**
	 * Null is rejected, and an observer already registered is not added twice, so it gets each
	 * notification once.
	 */
	public void addObserver(Observer2 observer) {
		if (observer == null){
          throw new NullPointerException("observer == null");
      }
      synchronized(this){
          if (!observers.contains(observer))
               observers.add(observer);
      }
		
	}
	/**
	 * Removing an observer that was never added has no effect.
	 */
	public synchronized void deleteObserver(Observer2 observer) {
		observers.remove(observer);		
	}
	/**
	 * This does nothing unless setChanged was called since the last round. The flag is cleared
	 * before callbacks run, so a setChanged made inside update leads to a new round on the next
	 * call.
	 */
	public void notifyObservers(Object data) {
		int size = 0;  
        Observer2[] arrays = null;  
          
        synchronized(this) {  
            // We don't want the Observer doing callbacks into  
            // arbitrary code while holding its own Monitor.  
            // Copying the observers out of the list needs  
            // synchronization, but notifying observers  
            // does not (should not).  The worst result of any  
            // potential race-condition here is that:  
            // 1) a newly-added Observer will miss a  
            //   notification in progress  
            // 2) a recently unregistered Observer will be  
            //   wrongly notified when it doesn't care  
            if (hasChanged()) {  
                clearChanged();  
                size = observers.size();  
                arrays = new Observer2[size];  
                observers.toArray(arrays);  
            }  
        }  
          
        if (arrays != null) {  
            for (Observer2 observer : arrays) {  
                observer.update(this, data);  
            }  
        }  
		
	}
	public boolean hasChanged() {
		return changed;
	}
	protected void setChanged() {
		changed = true;
	}

}
