/*
 * Loads or reloads the cart over HTTP in the background, then redraws the cart screen. It clears
 * and re-parses the rows, switches between the empty and filled layouts, and either builds a new
 * adapter or refreshes the current one. A loading indicator is shown before the request and hidden
 * once it ends. The request posts activity.cartMap, so callers set that map before they execute
 * the task.
 */
package com.al.index.shopcart;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.app.R;
import com.al.index.adapter.ShopCartAdapter;
import com.al.common.util.http.HttpRequestTask;

import org.json.JSONObject;

class CartLoadTask extends AsyncTask<String, Void, JSONObject> {
    final MyShopCartActivity activity;

    // null when a single argument was passed: the adapter gets built anew
    private String loadMode;

    CartLoadTask(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        // Only the argument count matters; the second value is ignored, and the delete listener
        // passes an empty string.
        loadMode = strings.length > 1 ? "" : null;
        JSONObject result = null;
        try {
            // A thrown error leaves result null, which onPostExecute reports with the load-failure
            // toast.
            result = new HttpRequestTask(strings[0], 2, activity.cartMap, "", 1).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        activity.hideLoading();
        // The screen closed while loading: its shared views may already be released.
        if (activity.isFinishing()) {
            return;
        }
        // request() reports a failure as {exception,isok}, never null; every cart reply has myshopcart.
        if (result != null && result.has("myshopcart")) {
            activity.cartItems.clear();
            activity.parseCart(result);
        } else {
            Toast.makeText(activity, "信息加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
        if (activity.isEmpty) {
            activity.findViewById(R.id.shopnone).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.shopall).setVisibility(View.GONE);
            MyShopCartActivity.checkAll.setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.shopnone).setVisibility(View.GONE);
            activity.findViewById(R.id.shopall).setVisibility(View.VISIBLE);
            MyShopCartActivity.checkAll.setVisibility(View.VISIBLE);
        }
        if (loadMode == null) {
            // The seven keys map in order to the first seven view ids, so "root" goes to
            // checkParent and "child" to checkchild.
            activity.adapter = new ShopCartAdapter(activity, activity.cartItems,
                    R.layout.com_shopping_cart_one,
                    new String[]{"comname", "proimg", "describe", "buynum", "totalprice", "root", "child"},
                    new int[]{R.id.comname, R.id.proimg, R.id.describe, R.id.buynum, R.id.totalprice,
                            R.id.checkParent, R.id.checkchild, R.id.isvisible});
            activity.listView.setAdapter(activity.adapter);
            MyShopCartActivity.operationBar.setVisibility(View.GONE);
        } else {
            activity.adapter.notifyDataSetChanged();
            MyShopCartActivity.operationBar.setVisibility(View.GONE);
        }
        // After any load, in either mode, the operation bar is hidden and the select-all box is
        // cleared.
        MyShopCartActivity.checkAll.setChecked(false);
    }
}
