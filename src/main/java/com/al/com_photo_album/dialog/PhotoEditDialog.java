/*
 * Builds and shows the photo edit dialog by reusing the album form layout. It relabels the
 * layout's two field captions for photos and prefills the current name and remark. It holds the
 * tip and input views that PhotoEditConfirmListener reads. PhotoEditTask writes the submitted
 * description, remark text and id into its photo fields so the result step can pass them to the
 * viewing activity.
 */
package com.al.com_photo_album.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.widget.LoadingDialog;

public class PhotoEditDialog {
    Context context;
    LoadingDialog listener;
    TextView tipView;
    TextView nameEdit;
    TextView remarkEdit;

    String photoDesc;
    String photoElaborate;
    String photoId;

    public PhotoEditDialog(Context context, LoadingDialog listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showEditDialog(int id, String name, String remark) {
        DialogBuilder builder = new DialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.company_photo_album_createoredit, null);
        tipView = (TextView) dialogView.findViewById(R.id.tip);
        // Only this dialog overrides these captions; the album dialog keeps the layout's own
        // labels.
        TextView textName = (TextView) dialogView.findViewById(R.id.photoname);
        TextView textRemark = (TextView) dialogView.findViewById(R.id.photoremark);
        textName.setText("照片名称：");
        textRemark.setText("照片描述：");
        nameEdit = (EditText) dialogView.findViewById(R.id.name);
        remarkEdit = (EditText) dialogView.findViewById(R.id.remark);
        nameEdit.setText(name);
        remarkEdit.setText(remark);
        builder.setDialogTitle("编辑照片");
        builder.setDialogView(dialogView);
        builder.setCancelButton("取消", new PhotoEditCancelListener(this));
        builder.setConfirmButton("确定", new PhotoEditConfirmListener(this, id));
        builder.show();
    }
}
