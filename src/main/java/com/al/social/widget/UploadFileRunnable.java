/*
 * Uploads a chat file and sends the message through the IM engine only when the upload returns 1.
 * For sending, the message info is swapped to the given info and then restored, so the object
 * keeps its local value afterwards. For a voice clip, the local info holds the file path while the
 * sent info names the uploaded file.
 */
package com.al.social.widget;

import com.al.common.entity.AppConfig;
import com.al.im.newim.IMEngine;
import com.al.social.entity.OneToOneMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class UploadFileRunnable implements Runnable {
    final ChatInputPanel chatInputPanel;
    private final String fileName;
    private final String filePath;
    private final OneToOneMessage message;
    private final String info;

    UploadFileRunnable(ChatInputPanel chatInputPanel, String fileName, String filePath, OneToOneMessage message, String info) {
        this.chatInputPanel = chatInputPanel;
        this.fileName = fileName;
        this.filePath = filePath;
        this.message = message;
        this.info = info;
    }

    public void run() {
        Map param = new HashMap();
        param.put("fileName", fileName);
        // The file name goes in the fileName field; any result other than 1 sends nothing.
        if (this.chatInputPanel.imageProcessor.upload(AppConfig.baseUrl
                + "android_im/uploadImFile.htmls", new File(filePath), param) == 1) {

            String info_temp = this.message.getInfo();

            this.message.setInfo(this.info);
            this.message.setFontInfo("");
            IMEngine.ENGINE.sendMesg(this.message);

            this.message.setInfo(info_temp);
        }
    }
}
