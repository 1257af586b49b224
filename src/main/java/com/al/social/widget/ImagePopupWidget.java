/*
 * Shows an image file full screen in a PopupWindow anchored to a view. setImagePath must be called
 * before show, because both branches of show decode imagePath at that moment. The first show
 * inflates the layout, wires the close button and creates the popup. Later shows reuse the popup
 * and only reload the bitmap into the same ImageView.
 */
package com.al.social.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.app.R;
import com.al.widget.image.ImageDisplayHelper;

public class ImagePopupWidget {
    private Context context;
    private ImageView imageView;
    private View contentView = null;
    /**
     * Package visible so ImagePopupCloseListener can dismiss it; null until the first show, which
     * show uses to tell first build from reuse.
     */
    PopupWindow popup = null;
    private String imagePath;

    public ImagePopupWidget(Context context) {
        this.context = context;
    }

    private void createView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.social_show_img_widget, null);

        imageView = (ImageView) contentView.findViewById(R.id.img);
        contentView.findViewById(R.id.dismiss).setOnClickListener(new ImagePopupCloseListener(this));
        String imgPath = imagePath;
        // decodeFile returns null for a missing or undecodable file, which leaves the ImageView
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        this.imageView.setImageBitmap(bitmap);
        // The helper is built after the bitmap is set, and no reference to it is kept here.
        ImageDisplayHelper imageDisplayHelper =
                new ImageDisplayHelper(this.imageView);
    }

    public void show(View anchorView) {
        if (popup != null) {
            String imgPath = imagePath;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            this.imageView.setImageBitmap(bitmap);
            ImageDisplayHelper imageDisplayHelper =
                    new ImageDisplayHelper(this.imageView);
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            createView();
            popup = new PopupWindow();
            popup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popup
                    .setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            // A background drawable, outside touch and focus are set together so a touch outside
            // or the back key can close the popup.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setContentView(contentView);
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.setOnDismissListener(new ImagePopupDismissListener(this));
        }


    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
