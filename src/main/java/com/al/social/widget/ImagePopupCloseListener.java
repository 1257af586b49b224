/*
 * Dismisses the image popup owned by ImagePopupWidget when the bound view is clicked; show must
 * have built the popup.
 */
package com.al.social.widget;

import android.view.View;

class ImagePopupCloseListener implements View.OnClickListener {
    final ImagePopupWidget imagePopupWidget;

    ImagePopupCloseListener(ImagePopupWidget imagePopupWidget) {
        this.imagePopupWidget = imagePopupWidget;
    }

    public void onClick(View v) {
        this.imagePopupWidget.popup.dismiss();
    }
}
