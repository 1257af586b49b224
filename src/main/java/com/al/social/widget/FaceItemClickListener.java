/*
 * Handles taps on the face grid under the chat input, where the face list holds one Integer entry
 * per grid cell. The tapped cell's entry either acts as a backspace or inserts a face. For a face,
 * the entry names a PNG in the assets face folder. The decoded bitmap is shrunk and attached as an
 * ImageSpan over a text code, so the edit text shows the picture while its text holds the code.
 */
package com.al.social.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.social.util.ImageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final ChatInputPanel chatInputPanel;
    private List faces;
    private Context context;

    public FaceItemClickListener(ChatInputPanel chatInputPanel, List faces, Context context) {
        this.chatInputPanel = chatInputPanel;
        this.faces = faces;
        this.context = context;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // item 100 is the delete key
            if ((Integer) faces.get(position) == 100) {
                // A synthetic key-down goes straight to the edit text so it deletes as a hardware
                // backspace would; no key-up is sent.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);

                this.chatInputPanel.messageEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);

            } else {
                InputStream in = this.context.getAssets().open("face/" + faces.get(position) + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();

                // For entry 5 the inserted text is "/.5." with length 4, and the span covers all
                // of it, so the image stands in for the whole code on screen.
                SpannableString spannableString = new SpannableString("/." + faces.get(position).toString() + ".");
                // Both sides are a tenth of the screen width, e.g. 72 px on a 720 px wide screen.
                ImageSpan span = new ImageSpan(ImageUtil.extractThumbnail(bitmap, GoobleService.session.getScreenWidth() / 10, GoobleService.session.getScreenWidth() / 10), ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.chatInputPanel.messageEditText.append(spannableString);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
