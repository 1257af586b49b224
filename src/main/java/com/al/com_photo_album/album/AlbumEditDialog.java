/*
 * Builds and shows the create-or-edit album dialog and holds the state shared by its two button
 * listeners and AlbumSaveTask. showAlbumDialog inflates the form and stores the tip, name and
 * remark views in fields that the confirm listener reads. It fills the inputs only when editing.
 * AlbumSaveTask later writes the submitted id, name and remark into the album fields so its
 * completion step can pass them to the calling activity.
 */
package com.al.com_photo_album.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.widget.LoadingDialog;

public class AlbumEditDialog {
    Context context;
    LoadingDialog listener;
    String albumId;
    String albumName;
    String albumRemark;
    TextView tipView;
    TextView nameEdit;
    TextView remarkEdit;

    public AlbumEditDialog(Context context, LoadingDialog listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showAlbumDialog(int albumId, String name, String remark) {
        DialogBuilder builder = new DialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.company_photo_album_createoredit, null);
        tipView = (TextView) dialogView.findViewById(R.id.tip);
        nameEdit = (EditText) dialogView.findViewById(R.id.name);
        remarkEdit = (EditText) dialogView.findViewById(R.id.remark);
        if(albumId > 0) {
            nameEdit.setText(name);
            remarkEdit.setText(remark);
            builder.setDialogTitle("编辑相册");
        }else {
            builder.setDialogTitle("新建相册");
        }
        builder.setDialogView(dialogView);
        builder.setCancelButton("取消", new AlbumCancelListener(this));
        builder.setConfirmButton("确定", new AlbumConfirmListener(this,albumId));
        builder.show();
    }

}
