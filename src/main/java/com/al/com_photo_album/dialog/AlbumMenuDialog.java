/*
 * Menu dialog for an album. Its three buttons are looked up by id in the dialog's content view,
 * and all of their clicks go to the supplied AlbumMenuListener. onCreate relabels the first two
 * buttons with edit-album and batch-manage-photos texts. The listener must tell the buttons apart
 * by the clicked view it receives, for example by its id.
 */
package com.al.com_photo_album.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.R;

public class AlbumMenuDialog extends Dialog implements View.OnClickListener {
    Context context;
    private AlbumMenuListener listener;

    public AlbumMenuDialog(Context context, int theme, AlbumMenuListener listener) {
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

        btnTakePhoto.setText("编辑相册");
        btnSystemCamera.setText("批量管理照片");

        btnTakePhoto.setOnClickListener(this);
        btnSystemCamera.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
    }
}
