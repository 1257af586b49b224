/*
 * Runs one order action for a row of the buy-order list in the background and applies the result
 * to StockOrderBuyActivity. doInBackground sends the row's id to the given URL and turns the reply
 * into a result code. onPostExecute maps each code to a list edit (removeOrderGroup,
 * updateBuyStatus, removeOrder, updateSellStatus or reload) and a message. The row position passes
 * between the two steps through the adapter's position field, so the list must not change while
 * the task runs.
 */
package com.al.stockorder.buy.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BuyOrderActionTask extends BaseAsyncTask
{

    /**
     * Source of the progress dialog, the row maps (items) and the shared row position.
     */
    final BuyOrderAdapter adapter;

    public BuyOrderActionTask(BuyOrderAdapter adapter, Context context)
    {
        super(context, adapter.progressDialog);
        this.adapter = adapter;
    }

    /**
     * The activity held by the base class must be a StockOrderBuyActivity, or this cast fails.
     */
    private void showMessage(String message)
    {
        ((StockOrderBuyActivity)activity).showMessage(message);
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        Integer result;
        HashMap hashmap;
        // params[0] is the request URL, params[1] the row position and params[2] the action name. The position
        // is kept on the adapter, and onPostExecute reads it back from there to find the row.
        adapter.position = Integer.parseInt(params[1]);
        hashmap = new HashMap();
        String idKey;
        // Actions on a root order are keyed by the root order id
        if(params[2].equals("remind") || params[2].equals("closeroot") || params[2].equals("revoke") || params[2].equals("refuserevoke") || params[2].equals("agreerevoke"))
            idKey = "rootIndentId";
        else
            idKey = "indentId";
        hashmap.put(idKey, ((Map)adapter.items.get(adapter.position)).get("id").toString());
        HttpRequestTask httprequesttask = new HttpRequestTask(params[0], 2, hashmap, "jany", 1);
        try
        {
            JSONObject jsonobject = httprequesttask.request();
            if(jsonobject != null)
            {
                // On isok 1, the action picks a code from 1 to 7, e.g. "recieve" gives 6; an
                // action not listed keeps 1, so it is handled like "closeroot". isok 2 becomes 8.
                // Any other isok passes through unchanged, e.g. 0 shows the failure message, -1
                // reloads and 9 shows the reminder-limit message.
                int code = jsonobject.getInt("isok");
                if(code == 1)
                {
                    // Map the performed action to the result code handled in onPostExecute
                    if(params[2].equals("closeroot"))
                        code = 1;
                    if(params[2].equals("revoke"))
                        code = 2;
                    if(params[2].equals("refuserevoke"))
                        code = 3;
                    if(params[2].equals("agreerevoke"))
                        code = 4;
                    if(params[2].equals("close"))
                        code = 5;
                    if(params[2].equals("recieve"))
                        code = 6;
                    if(params[2].equals("remind"))
                        code = 7;
                } else
                if(code == 2)
                {
                    code = 8;
                }
                result = Integer.valueOf(code);
            } else
            {
                // No reply at all gives -3, the connection-error message.
                result = Integer.valueOf(-3);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // A reply without a readable isok gives -2, the parse-error message.
            result = Integer.valueOf(-2);
        }
        return result;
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
        // Every branch ends with a message shown through the activity. A code with no branch here,
        // such as 10, does nothing.
        if(result.intValue() == 0)
        {
            showMessage("\u64CD\u4F5C\u5931\u8D25\uFF0C\u670D\u52A1\u5668\u51FA\u9519\uFF01");
            return;
        }
        if(result.intValue() == 1)
        {
            ((StockOrderBuyActivity)activity).removeOrderGroup(adapter.position);
            showMessage("\u6210\u529F\u5173\u95ED\u8BA2\u5355\uFF01");
            return;
        }
        if(result.intValue() == 2)
        {
            ((StockOrderBuyActivity)activity).updateBuyStatus(adapter.position, 0, -2);
            showMessage("\u4F60\u5DF2\u7533\u8BF7\u64A4\u9500\u8BE5\u8BA2\u5355\uFF0C\u7B49\u5F85\u4F9B\u5E94\u5546\u56DE\u5E94\uFF01");
            return;
        }
        if(result.intValue() == 3)
        {
            ((StockOrderBuyActivity)activity).updateBuyStatus(adapter.position, 3, 3);
            showMessage("\u60A8\u5DF2\u62D2\u7EDD\u4F9B\u5E94\u5546\u7684\u7ED3\u675F\u4EA4\u6613\u7533\u8BF7\uFF01");
            return;
        }
        if(result.intValue() == 4)
        {
            ((StockOrderBuyActivity)activity).removeOrderGroup(adapter.position);
            showMessage("\u60A8\u5DF2\u540C\u610F\u4F9B\u5E94\u5546\u7684\u7ED3\u675F\u4EA4\u6613\u7533\u8BF7\uFF01");
            return;
        }
        // 5 removes only this row; 8 calls removeOrder with operationType 1, which also removes
        // the row's root order. Both show the same message.
        if((result.intValue() == 5) || (result.intValue() == 8))
        {
            int operationType;
            if(result.intValue() == 8)
                operationType = 1;
            else
                operationType = 0;
            ((StockOrderBuyActivity)activity).removeOrder(adapter.position, operationType);
            showMessage("\u6210\u529F\u5173\u95ED\u4EA7\u54C1\uFF01");
            return;
        }
        if(result.intValue() == 6)
        {
            ((StockOrderBuyActivity)activity).updateSellStatus(adapter.position, 2, 0);
            showMessage("\u6536\u8D27\u6210\u529F\uFF01");
            return;
        }
        if(result.intValue() == 7)
        {
            showMessage("\u6210\u529F\u53D1\u9001\u63D0\u9192\uFF01");
            return;
        }
        if(result.intValue() == 9)
        {
            showMessage("\u6BCF\u5929\u6700\u591A\u53D1\u9001\u4E24\u6B21\u63D0\u9192\uFF01");
            return;
        }
        // The row may be out of date, so the whole list is fetched again from page 1 with the last
        // filter mode.
        if(result.intValue() == -1)
        {
            ((StockOrderBuyActivity)activity).reload();
            showMessage("\u8BE5\u8BA2\u5355\u72B6\u6001\u5DF2\u66F4\u65B0\uFF01");
            return;
        }
        if(result.intValue() == -2)
        {
            showMessage("\u4FE1\u606F\u89E3\u6790\u9519\u8BEF\uFF01");
            return;
        }
        if(result.intValue() == -3)
        {
            showMessage("\u8FDE\u63A5\u9519\u8BEF\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5");
            return;
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
    }
}
