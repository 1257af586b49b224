/*
 * Menu dialog for a single photo. Its three buttons are looked up by id in the dialog's content
 * view, and each one passes the clicked view to the supplied PhotoMenuListener. Unlike the album
 * menu it keeps the layout's own button texts, so the listener tells the buttons apart by the view
 * it receives.
 */
package com.al.com_photo_album.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.R;

public class PhotoMenuDialog extends Dialog implements View.OnClickListener {
    Context context;
    private PhotoMenuListener listener;

    public PhotoMenuDialog(Context context, int theme, PhotoMenuListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onMenuItemClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button btnTakePhoto = (Button) findViewById(R.id.camera);
        Button btnSystemCamera = (Button) findViewById(R.id.phonephotoalbum);
        Button btnCancle = (Button) findViewById(R.id.cancel);

        btnTakePhoto.setOnClickListener(this);
        btnSystemCamera.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
    }
}
