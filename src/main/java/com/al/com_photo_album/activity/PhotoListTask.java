/*
 * Background task behind batch delete and move. doInBackground builds form fields from its params,
 * posts them with HttpRequestTask and returns the server's isok, -3 when no JSON comes back, or -2
 * when parsing fails. onPostExecute maps that code to a message and an update on the activity.
 */
package com.al.com_photo_album.activity;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

class PhotoListTask
  extends BaseAsyncTask
{
  final CompanyPhotoListActivity activity;
  /**
   * Fixed at construction, the mode selects both the request fields and the success handling.
   */
  private int mode;
  
  public PhotoListTask(CompanyPhotoListActivity activity, Context context, int mode)
  {
    super(context, activity);
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  protected Integer doInBackground(String... params)
  {
    // In both modes, params[1] holds the photo ids; only move mode reads params[2].
    String url = params[0];
    HashMap map = new HashMap();
    // 1 = delete, 2 = move to another album
    if (this.mode == 1)
    {
      map.put("photoIds", params[1]);
    }
    else if (this.mode == 2)
    {
      map.put("albumId", params[2]);
      map.put("photoIds", params[1]);
    }
    HttpRequestTask request = new HttpRequestTask(url, 2, map, "jany", 1);
    try
    {
      JSONObject jsonObject = request.request();
      if (jsonObject != null) {
        // getInt throws JSONException when isok is missing or not a number, which sends the task
        // to the -2 result.
        return Integer.valueOf(jsonObject.getInt("isok"));
      }
      return Integer.valueOf(-3);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return Integer.valueOf(-2);
    }
  }
  
  @Override
  protected void onCancelled()
  {
    super.onCancelled();
  }
  
  @Override
  protected void onPostExecute(Integer result)
  {
    super.onPostExecute(result);
    // Codes other than 0, 1, -2 and -3 show nothing.
    if (result.intValue() == 0)
    {
      activity.showMessage("服务器出错！");
    }
    else if (result.intValue() == 1)
    {
      if (this.mode == 1)
      {
        activity.showMessage("照片删除成功");
        // On success, the photos are dropped through removeSelected and select mode ends, with no
        // server reload here.
        activity.removeSelected();
        activity.setEditMode(0);
      }
      else if (this.mode == 2)
      {
        activity.showMessage("照片移动成功");
        activity.removeSelected();
        activity.setEditMode(0);
      }
    }
    else if (result.intValue() == -2)
    {
      activity.showMessage("信息解析错误！");
      // A parse failure leaves the outcome unknown, so the list restarts from page 0 of the same
      // album and reloads, then leaves select mode.
      activity.setCurrentPageAndAlbum(0, activity.albumId);
      activity.loadPhotos();
      activity.setEditMode(0);
    }
    else if (result.intValue() == -3)
    {
      activity.showMessage("连接错误，请检查您的网络连接");
    }
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
  
  @Override
  protected void onProgressUpdate(Integer... values) {}
}
