/*
 * Receives the image popup's dismiss callback and does nothing, so closing leaves the widget's
 * state untouched.
 */
package com.al.social.widget;

import android.widget.PopupWindow;

class ImagePopupDismissListener implements PopupWindow.OnDismissListener {
    final ImagePopupWidget imagePopupWidget;

    ImagePopupDismissListener(ImagePopupWidget imagePopupWidget) {
        this.imagePopupWidget = imagePopupWidget;
    }

    public void onDismiss() {

    }
}
