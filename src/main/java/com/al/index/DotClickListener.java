/*
 * Receives clicks on an ad page and holds the page listener it was built with; the click itself
 * triggers no action.
 */
package com.al.index;

import android.view.View;

class DotClickListener implements View.OnClickListener{
    final PageChangeListener pageListener;

    DotClickListener(PageChangeListener pageListener){
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View v) {
    }
}
