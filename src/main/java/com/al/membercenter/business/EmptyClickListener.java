/*
 * Keeps a reference to its fragment but does nothing on click, so a view given this listener does
 * not react.
 */
package com.al.membercenter.business;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
    final BuyCenterFragment owner;
    
    EmptyClickListener(BuyCenterFragment buyCenterFragment) {
        owner = buyCenterFragment;
    }
    
    @Override
    public void onClick(View view) {
    }
}
