/*
 * Publishes a new capacity in two steps on a background thread. First it posts the form values in
 * AddCapacityActivity.params; then, if the server answers "suc", it uploads each selected
 * attachment under the returned capacityId. The server's result string becomes the task result, or
 * "error" when no response or unparsable JSON came back. onResult hides the loading indicator and
 * shows a toast. On success it also sets result code 1, which
 * CapacityManagerActivity.onActivityResult answers by reloading.
 */
package com.app.capacity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http2.ImageUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCapacityTask extends AsyncTask {
    UploadCapacityTask(AddCapacityActivity activity) {
        this.activity = activity;
    }

    protected String uploadCapacity(String[] args) {
        String result = "error";
        try {
            HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_capacity/capacityaddCapacity.htmls", 2, this.activity.params, "savecap", 1);
            JSONObject json = task.request();
            if (json == null) {
                return result;
            }
            if (json.getString("result").equals("suc")) {
                ImageUploader uploader = new ImageUploader();
                // The same map is reused for every upload; each pass overwrites picName, fileType
                // and num, while capacityId stays.
                Map uploadMap = new HashMap();
                uploadMap.put("capacityId", json.getString("capacityId"));
                // count numbers only the selected slots, so with slots 0 and 2 selected the
                // uploads are named pic1 and pic2.
                int count = 0;
                for (int i = 0; i < 3; i++) {
                    if (!this.activity.imageSelected[i]) {
                        continue;
                    }
                    count++;
                    uploadMap.put("picName", "pic" + count);
                    // a slot holds either a file path or a bitmap
                    try {
                        String img = (String) this.activity.imageBitmaps.get(Integer.valueOf(i));
                        File file = new File(img);
                        // The type is the text after the last dot, so "/a/b.jpg" gives "jpg"; a
                        // path with no dot yields the whole path, since -1 + 1 is 0.
                        uploadMap.put("fileType", img.substring(img.lastIndexOf(".") + 1));
                        uploadMap.put("num", new StringBuilder(String.valueOf(count)).toString());
                        uploader.uploadFile(AppConfig.baseUrl + "android_capacity/capacityaddCapacityFile.htmls", file, uploadMap);
                    } catch (ClassCastException castException) {
                        byte[] data = ImageUploader.bitmapToPng((Bitmap) this.activity.imageBitmaps.get(Integer.valueOf(i)));
                        uploadMap.put("fileType", "png");
                        uploadMap.put("num", new StringBuilder(String.valueOf(count)).toString());
                        try {
                            uploader.uploadBytes(AppConfig.baseUrl + "android_capacity/capacityaddCapacityFile.htmls", data, uploadMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached for both success and failure answers, so the returned string is whatever the
            // server sent.
            result = json.getString("result");
        } catch (JSONException e) {

            e.printStackTrace();
            result = "error";
        }

        return result;
    }

    public void onResult(String result) {
        this.activity.hideLoading();
        // Only the server result "suc" counts as success; "error", "fail" and anything else fail.
        if (!"suc".equals(result)) {
            Toast.makeText(this.activity.getApplicationContext(), "发布失败！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "发布成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity.getBaseContext(), CapacityManagerActivity.class);
            this.activity.setResult(1, intent);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return uploadCapacity((String[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        onResult((String) result);
    }

    @Override
    public void onPreExecute() {
        // The loading indicator shown here is hidden again in onResult.
        this.activity.showLoading();
        super.onPreExecute();
    }

    final AddCapacityActivity activity;
}
