/*
 * Opens one fixed activity class when its view is clicked. The owning fragment serves as both the
 * intent's context source and the starter.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ActivityStarterListener implements OnClickListener {
    final BuyCenterFragment owner;
    private Class targetClass;

    public ActivityStarterListener(BuyCenterFragment fragment, Class cls) {
	owner = fragment;
        targetClass = cls;
    }

    @Override
    public void onClick(View view) {
	// The fragment must still be attached here, because its activity is the context of the intent.
	Intent intent = new Intent(owner.getActivity(), targetClass);
	owner.startActivity(intent);
    }
}
