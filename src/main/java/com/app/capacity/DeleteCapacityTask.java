/*
 * Sends the delete request on a background thread and turns the outcome into a code: the server's
 * isok value, -3 when no response came back, or -2 when parsing failed. onPostExecute shows a tip
 * for each known code and, on 1, reloads the list from page one.
 */
package com.app.capacity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCapacityTask
  extends BaseAsyncTask
{
  public DeleteCapacityTask(CapacityManagerActivity activity, Context context, LoadingDialog loadingDialog)
  {
    super(context, loadingDialog);
    this.activity = activity;
  }

  @Override
  protected Integer doInBackground(String[] params)
  {
    Integer result = null;
    Map map = new HashMap();
    map.put("capacityIds", params[1]);
    HttpRequestTask task = new HttpRequestTask(params[0], 2, map, "jany", 1);
    try {
      JSONObject json = task.request();
      // isok is used as sent, so 0 leads to the server-error tip and 1 to success; other values
      // show nothing.
      if (json != null)
        result = Integer.valueOf(json.getInt("isok"));
      else
        result = Integer.valueOf(-3);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      result = Integer.valueOf(-2);
    }
    return result;
  }

  @Override
  protected void onProgressUpdate(Integer[] values) {
  }

  @Override
  protected void onPostExecute(Integer result) {
    super.onPostExecute(result);
    if (result.intValue() == 0)
      this.activity.showTip("服务器出错！");
    else if (result.intValue() == 1) {
      this.activity.showTip("删除产能成功");
      // Resetting to page 0 makes loadList request page 1, and update then clears the old rows
      // before adding the new ones.
      this.activity.setPage(0);
      this.activity.loadList("getcapacitylist");
    } else if (result.intValue() == -2) {
      this.activity.showTip("信息解析错误！");
    } else if (result.intValue() == -3)
      this.activity.showTip("连接错误，请检查您的网络连接");
  }

  @Override
  protected void onCancelled()
  {
    super.onCancelled();
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  final CapacityManagerActivity activity;
}
