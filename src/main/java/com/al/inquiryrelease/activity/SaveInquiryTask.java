/*
 * Publishes an inquiry for PublishInquiryActivity in two steps off the UI thread. First it posts
 * attrMap to the save endpoint. If the server answers with result "suc", it then uploads each
 * selected attachment under the returned inquiry id. onPreExecute sets the publish button's
 * listener to null and shows loading. onSaveResult restores the listener, toasts the outcome and
 * finishes the activity on success. The task's result is the server's result field, or "error"
 * when there was no response or the JSON could not be read.
 */
package com.al.inquiryrelease.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http2.ImageUploader;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//后台提交进行发布询价
class SaveInquiryTask extends AsyncTask
{

    final PublishInquiryActivity activity;

    SaveInquiryTask(PublishInquiryActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected String saveInquiry(String... params)
    {
        String result = "";
        try
        {
            JSONObject jsonobject = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_inquiry_b/inquirysave.htmls").toString(), 2, activity.attrMap, "saveinq", 1)).request();
            // A null response counts as a failure before any JSON is read.
            if(jsonobject == null)
            {
                result = "error";
            } else
            {
                if(jsonobject.getString("result").equals("suc"))
                {
                    ImageUploader imageuploader = new ImageUploader();
                    HashMap hashmap = new HashMap();
                    hashmap.put("inquiryId", jsonobject.getString("id"));
                    // numbers the uploaded files consecutively, counting only the selected slots
                    int j = 0;
                    // Three attachment slots are checked, and fileSelected[i] marks which ones
                    // hold something to upload.
                    for(int i = 0; i < 3; i++)
                    {
                        if(activity.fileSelected[i])
                        {
                            j++;
                            try
                            {
                                // A slot holds either a file path or a Bitmap. The String cast
                                // throws ClassCastException for a Bitmap, which sends that slot to
                                // the PNG branch below.
                                String path = (String)activity.attachments.get(i);
                                File file = new File(path);
                                // The text after the last dot becomes fileType, so "/a/b.jpg"
                                // gives "jpg". With no dot, lastIndexOf returns -1 and the whole
                                // path is used.
                                hashmap.put("fileType", path.substring(1 + path.lastIndexOf(".")));
                                // The same map is reused for every upload: inquiryId stays the
                                // same while fileType and num are overwritten each time.
                                hashmap.put("num", (new StringBuilder(String.valueOf(j))).toString());
                                imageuploader.uploadFile((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_inquiry_b/inquirysaveFile.htmls").toString(), file, hashmap);
                            }
                            catch(ClassCastException classcastexception)
                            {
                                byte bytes[] = ImageUploader.bitmapToPng((Bitmap)activity.attachments.get(Integer.valueOf(i)));
                                hashmap.put("fileType", "png");
                                hashmap.put("num", (new StringBuilder(String.valueOf(j))).toString());
                                try
                                {
                                    imageuploader.uploadBytes((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_inquiry_b/inquirysaveFile.htmls").toString(), bytes, hashmap);
                                }
                                catch(Exception exception)
                                {
                                    // A failed byte upload is only logged and does not change the
                                    // task's result.
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }

                }
                // The result is read after the uploads, so upload outcomes never change what is
                // returned.
                result = jsonobject.getString("result");
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            result = "error";
        }
        return result;
    }

    public void onSaveResult(String result)
    {
        activity.hideLoading();
        activity.setRightButton("\u53D1\u5E03", activity.publishClickListener);
        if(!"suc".equals(result))
            Toast.makeText(activity.getApplicationContext(), "\u53D1\u5E03\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
        else
        {
            Toast.makeText(activity.getApplicationContext(), "\u53D1\u5E03\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        // The string is passed to AsyncTask's default onPostExecute, which does nothing.
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return saveInquiry((String[])params);
    }

    @Override
    public void onPostExecute(Object result)
    {
        onSaveResult((String)result);
    }

    @Override
    public void onPreExecute()
    {
        // Clearing the listener means publish taps do nothing until onSaveResult puts
        // publishClickListener back.
        activity.setRightButton("\u53D1\u5E03", null);
        activity.showLoading();
    }
}
