/*
 * Downloads a chat message's file into the im_file folder of the app's external folder. It then
 * marks the message loaded, stores the local path in its JSON and database row, and posts an
 * adapter refresh. The path in the message's JSON names the remote object, and the part of it
 * before the first ~ names the local file. Exceptions are printed and end the task.
 */
package com.app.social;

import android.os.Environment;

import com.app.GoobleService;
import com.al.social.entity.OneToOneMessage;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.commons.io.FileUtils;

class VoiceFileDownloadTask implements Runnable {
    final ChatItemClickListener clickListener;
    private final JSONObject json;
    private final OneToOneMessage message;

    VoiceFileDownloadTask(ChatItemClickListener clickListener, JSONObject json, OneToOneMessage message) {
        this.clickListener = clickListener;
        this.json = json;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            String path = json.getString("path");
            String baseFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + GoobleService.session.externalAppFolder + "/im_file/";
            // Only the part before the first ~ names the local file; for example, a path
            // docs/a.pdf~123 is saved as im_file/docs/a.pdf.
            String savePath = baseFolder + path.split("~")[0];
            File file = new File(savePath);
            // Returns without downloading when the canonical target path is not under the base
            // folder.
            if (!isInsideFolder(new File(baseFolder), file)) {
                return;
            }
            // The key carries the file's name, often Chinese: percent-encoded, as a device's HTTP client sends it.
            URL url = new URL(System.getProperty("app.filesHost", "http://files.example/") + new URI(null, null, path + ".tmp", null).toASCIIString());
            // The URL is built from the full path with .tmp appended, after a base taken from the
            // app.filesHost system property when that property is set.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream input = conn.getInputStream();
                // Parent folders are created first, because nested parts of the path may not exist
                // yet.
                file.getParentFile().mkdirs();
                FileUtils.copyInputStreamToFile(input, file);
                input.close();
            } finally {
                conn.disconnect();
            }
            // isload is stored as the string 1; ChatItemClickListener reads it back with
            // getIntValue.
            json.put("path", savePath);
            json.put("isload", "1");
            message.setInfo(json.toJSONString());
            // The old row is found by the message's original font info and replaced with the whole
            // message serialized.
            GoobleService.session.getDatabase().execute("update chatmesg set json=? where json=?", new Object[] { JSONObject.toJSONString(message), message.getFontInfo() });
            clickListener.activity.handler.post(new RefreshChatAdapterRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File base, File file) throws IOException {
        // The separator is appended so that a sibling such as im_file2 fails the prefix test.
        // Canonical paths resolve .. segments before the comparison.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }
}
