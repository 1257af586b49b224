/*
 * Background task for actions on the photo currently shown in the viewer. doInBackground reads
 * that photo's id from photoList at the viewer's index, builds the mode's form fields, posts them
 * to params[0] and returns isok, -3 for no JSON or -2 for a parse error. onPostExecute turns the
 * code into a message and calls deletePhoto after a delete or a move.
 */
package com.al.com_photo_album.activity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

class PhotoViewTask
  extends BaseAsyncTask
{
  final CompanyPhotoViewActivity activity;
  private int mode;
  
  public PhotoViewTask(CompanyPhotoViewActivity activity, Context context, int mode)
  {
    super(context, activity);
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  protected Integer doInBackground(String... params)
  {
    // resultFlag is set to 101 before the request, whatever the outcome, and on the background
    // thread.
    activity.resultFlag = 101;
    HashMap map = new HashMap();
    // 1 = delete, 2 = set as album cover, 3 = move to another album
    if (this.mode == 1)
    {
      // The id is read at run time, so the request targets whichever photo is current when the
      // task starts.
      map.put("photoIds", (String)((Map)activity.photoList.get(activity.index)).get("id"));
    }
    else if (this.mode == 2)
    {
      // Cover mode sends the viewer's own album id with a single photoId field, while delete and
      // move send photoIds.
      map.put("albumId", new StringBuilder(String.valueOf(activity.albumId)).toString());
      map.put("photoId", (String)((Map)activity.photoList.get(activity.index)).get("id"));
    }
    else if (this.mode == 3)
    {
      // Only move mode reads params[1], which holds the target album id.
      map.put("albumId", params[1]);
      map.put("photoIds", (String)((Map)activity.photoList.get(activity.index)).get("id"));
    }
    HttpRequestTask request = new HttpRequestTask(params[0], 2, map, "jany", 1);
    try
    {
      JSONObject jsonObject = request.request();
      if (jsonObject != null) {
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
    if (result.intValue() == 0)
    {
      activity.showMessage("服务器出错！");
    }
    else if (result.intValue() == 1)
    {
      if (this.mode == 1)
      {
        activity.showMessage("照片删除成功");
        activity.deletePhoto();
      }
      else if (this.mode == 2)
      {
        // Setting the cover keeps the photo in the list, so deletePhoto is not called.
        activity.showMessage("照片设为封面成功");
      }
      else if (this.mode == 3)
      {
        activity.showMessage("照片移动成功");
        activity.deletePhoto();
      }
    }
    else if (result.intValue() == -2)
    {
      // Unlike PhotoListTask, a parse error here triggers no reload.
      activity.showMessage("信息解析错误！");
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
