/*
 * Drives the scrolling trade ticker. onPreExecute seeds three empty items, fills them from cached
 * row 0 if present, wires the adapter and touch listener, and starts a single-thread scheduler
 * that posts a scroll every 3 seconds after an initial 3-second delay. doInBackground requests
 * fresh trades. onPostExecute overwrites the items in place, updates cache row 0 and refreshes the
 * adapter.
 */
package com.al.index;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ListView;

import com.app.GoobleService;
import com.app.R;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TradeLoader extends AsyncTask {
    final IndexFragment fragment;
    /**
     * The same list object goes to TradeAdapter, so in-place changes show after
     * notifyDataSetChanged.
     */
    private List tradeItems = new ArrayList<>();
    ListView tradeList;

    TradeLoader(IndexFragment fragment){
        this.fragment = fragment;
    }

    private void fillTrades(JSONObject body) throws JSONException {
        JSONArray trades = body.getJSONArray("result");
        for (int i = 0; i < trades.length(); i++) {
            // set replaces entries in place, relying on the three placeholders added in
            // onPreExecute.
            tradeItems.set(i, trades.getString(i));
        }
    }

    protected JSONObject loadTrades(String... params) {
        JSONObject body = null;
        try {
            body = new HttpRequestTask(params[0], 1, null, "trades", 0).request();
            System.out.println(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    protected void showTrades(JSONObject body) {
        if (body != null) {
            try {
                fillTrades(body);
                GoobleService.session.getDatabase().execute("update special set info=? where id=?", (Object[]) new String[]{body.toString(), "0"});
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((TradeAdapter) tradeList.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadTrades((String[])objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showTrades((JSONObject)result);
    }

    @Override
    public void onPreExecute() {
        tradeItems.add("");
        tradeItems.add("");
        tradeItems.add("");

        Cursor cursor = GoobleService.session.getDatabase().query("select info from special where id =0", new String[0]);
        if (cursor.moveToNext()) {
            try {
                JSONObject body = new JSONObject(cursor.getString(0));
                fillTrades(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        tradeList = (ListView) fragment.rootView.findViewById(R.id.index_trade);
        tradeList.setOnTouchListener(new TradeTouchListener(this));
        tradeList.setAdapter(new TradeAdapter(fragment, tradeItems));
        // Kept in a static field on IndexFragment so the fragment can reach the scheduler.
        IndexFragment.scheduler = Executors.newSingleThreadScheduledExecutor();
        IndexFragment.scheduler.scheduleAtFixedRate(new ScrollTask(this), 3, 3, TimeUnit.SECONDS);
    }
}
