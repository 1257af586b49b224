/*
 * Background update of one photo's name and description. It posts them with the photo id to the
 * given URL and returns the reply's isok value, or -3 for no reply and -2 for a JSON parse
 * failure. onPostExecute shows a toast for the outcome and, on 1, pushes the new values to the
 * activity. Its context must be a CompanyPhotoViewActivity, since both the start of the background
 * step and the success step cast it to that class.
 */
package com.al.com_photo_album.dialog;

import android.content.Context;
import android.widget.Toast;

import com.al.com_photo_album.activity.CompanyPhotoViewActivity;
import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoEditTask extends BaseAsyncTask {
    final PhotoEditDialog owner;

    public PhotoEditTask(PhotoEditDialog owner, Context context) {
        super(context, owner.listener);
        this.owner = owner;
    }

    private void showToast(String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Integer doInBackground(String... params) {
        ((CompanyPhotoViewActivity)context).setResultFlag(101);
        // The submitted values are copied into the owner dialog because onPostExecute reads them
        // there. On success the photo id is parsed back to an int, which succeeds because it was
        // built from an int.
        Map map = new HashMap();
        map.put("picDesc", params[1]);
        owner.photoDesc = params[1];
        map.put("picElaborate", params[2]);
        owner.photoElaborate = params[2];
        map.put("photoId", params[3]);
        owner.photoId = params[3];
        HttpRequestTask hq = new HttpRequestTask(params[0], 2, map, "jany", 1);
        JSONObject jsonObject = null;
        Integer res = 0;
        try {
            jsonObject = hq.request();
            if (jsonObject != null) {
                res = Integer.valueOf(jsonObject.getInt("isok"));
            } else {
                res = Integer.valueOf(-3);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            res = -2;
        }
        return res;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Other codes, including any isok value besides 0 and 1, show no toast.
        if (result == 0) {
            showToast("服务器出错！");
        } else if (result == 1) {
            showToast("照片编辑成功！");
            ((CompanyPhotoViewActivity)context).updatePhotoInfo(Integer.parseInt(owner.photoId),owner.photoDesc,owner.photoElaborate);
        } else if (result == -2) {
            showToast("信息解析错误！");
        } else if (result == -3) {
            showToast("连接错误，请检查您的网络连接");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
