/*
 * Background save for the album dialog. It posts the name, remark and album id to the given URL
 * and maps the JSON reply to a result code. onPostExecute turns that code into a toast and, on
 * success, a refresh call on the hosting activity. The submitted values are copied into the owner
 * dialog so the main-thread step can read them. The context must be the activity type that matches
 * the outcome, because each success code casts it to a different class.
 */
package com.al.com_photo_album.album;

import android.content.Context;
import android.widget.Toast;

import com.al.com_photo_album.activity.CompanyPhotoAlbumActivity;
import com.al.com_photo_album.activity.CompanyPhotoListActivity;
import com.al.com_photo_album.activity.CompanyPhotoUploadActivity;
import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumSaveTask extends BaseAsyncTask {
    final AlbumEditDialog owner;

    public AlbumSaveTask(AlbumEditDialog owner, Context context) {
        super(context, owner.listener);
        this.owner = owner;
    }

    private void showToast(String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // params holds, in order, the URL, the album name, the remark and the album id as a
        // decimal string.
        Map map = new HashMap();
        map.put("albumName", params[1]);
        owner.albumName = params[1];
        map.put("remark", params[2]);
        owner.albumRemark = params[2];
        map.put("albumId", params[3]);
        owner.albumId = params[3];
        HttpRequestTask hq = new HttpRequestTask(params[0], 2, map, "jany", 1);
        JSONObject jsonObject = null;
        Integer res = 0;
        try {
            jsonObject = hq.request();
            if (jsonObject != null) {
                if (jsonObject.getInt("isok") == 1) {
                    // The success code depends on the id: a positive id gives 2 (edit), exactly
                    // "0" gives 1, and any negative id gives 3, so "-1" yields 3. Any other isok
                    // value is returned unchanged, a null reply gives -3 and a JSON parse failure
                    // gives -2.
                    if (Integer.parseInt(params[3]) > 0) {
                        res = 2;
                    } else {
                        if (params[3].equals("0")) {
                            res = 1;
                        } else {
                            res = 3;
                        }
                    }
                } else {
                    res = Integer.valueOf(jsonObject.getInt("isok"));
                }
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
        // Codes not handled below, such as an unexpected isok value, produce no toast and no
        // activity call.
        if (result == 0) {
            showToast("服务器出错！");
        } else if (result == 1) {
            showToast("新建相册成功！");
            ((CompanyPhotoAlbumActivity) context).loadAlbumList();
        } else if (result == 2) {
            ((CompanyPhotoListActivity) context).setAlbumInfo(owner.albumId, owner.albumName, owner.albumRemark);
            showToast("相册修改成功！");
        } else if (result == 3) {
            ((CompanyPhotoUploadActivity) context).requestAlbumList(owner.albumName);
            showToast("新建相册成功！");
        } else if (result == -1) {
            showToast("最多创建30个相册");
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
