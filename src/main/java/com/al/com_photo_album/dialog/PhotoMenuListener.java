/*
 * Callback that receives the button view clicked in a photo menu dialog.
 */
package com.al.com_photo_album.dialog;

import android.view.View;

public interface PhotoMenuListener {
    public abstract void onMenuItemClick(View v);
}
