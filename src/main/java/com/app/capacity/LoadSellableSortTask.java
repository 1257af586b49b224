/*
 * Fills the activity's pendingList with the categories the user may sell. It asks the server for a
 * comma-separated id list for the user's root id and keeps the matching sorts, falling back to
 * every sort on failure.
 */
package com.app.capacity;

import android.os.AsyncTask;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSellableSortTask extends AsyncTask
{
final AddCapacityActivity activity;

LoadSellableSortTask(AddCapacityActivity activity)
{
this.activity = activity;
}

private String loadSellableSorts(String[] args)
{
List sortList = SortFactory.getinstance().getAllsort();
Map params = new HashMap();

params.put("rootId", String.valueOf(GoobleService.session.getUser().getRootId()));
try {
JSONObject json = new HttpRequestTask(AppConfig.baseUrl + "android_index"
+ "/globalgetSellProduct.htmls", 2, params, "sellpro", 0).request();
String result = json.getString("result");
String[] sellIds = result.split(",");
for (String sId : sellIds)
Integer.parseInt(sId);
// Sorts are added in sortList order, and an id listed twice adds its sort twice; for example,
// result "3,5" with sorts 1, 3 and 5 adds 3 and then 5.
for (SortInfo sort : (List<SortInfo>) sortList)
for (String sId : sellIds)
if (sort.getId() == Integer.parseInt(sId))
this.activity.pendingList.add(sort);
return null;
}
catch (JSONException e)
{
// A reply without a "result" string lands here before anything is added, so every sort is added
// once.
e.printStackTrace();
for (SortInfo sort : (List<SortInfo>) sortList)
this.activity.pendingList.add(sort); 
}catch (NumberFormatException e) {
// An empty result or a bad id also adds every sort. Ids are checked before any sort is added, so no
// sort appears twice.
for (SortInfo sort : (List<SortInfo>) sortList)
this.activity.pendingList.add(sort);
}
return null;
}

protected void onSortsLoaded(String result)
{
}

protected Object doInBackground(Object[] params) {
return loadSellableSorts((String[])params);
}

protected void onPostExecute(Object result)
{
onSortsLoaded((String)result);
}
}
