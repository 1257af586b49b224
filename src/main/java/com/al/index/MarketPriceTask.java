/*
 * Fills the home page's market price table, first from cache and then from the server.
 * onPreExecute runs on the UI thread, loads the JSON saved under id market_0 in market_price into
 * rows, and renders it at once. doInBackground fetches today's prices for the user's market
 * categories, rebuilds rows and saves the cache; onPostExecute renders again only on success. Both
 * phases share rows, and each row is a map keyed "0" to "4" by table column.
 */
package com.al.index;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DateUtil;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class MarketPriceTask extends AsyncTask {

    private List rows = new ArrayList();
    final IndexFragment fragment;
    /**
     * Set by onPreExecute when a cached row exists; loadMarketPrice uses it to choose an update or
     * an insert.
     */
    private boolean hasCache = false;

    MarketPriceTask(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    private void renderTable() {
        TableLayout table = (TableLayout) fragment.rootView.findViewById(R.id.index_price);
        table.setOnClickListener(new TradeClickListener(this));
        table.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            Map price = (Map) iterator.next();
            // Cells are filled by child index, matched to map keys "0" upward, so index_price_row
            // must lay out its cells in key order.
            TableRow row = (TableRow) inflater.inflate(R.layout.index_price_row, null);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Column 3 is a signed integer change. A positive value turns red and gets a plus
                // sign written back into the row map; a negative value turns green; zero keeps the
                // layout colour. For example, "12" shows as "+12" in red.
                if (j == 3) {
                    if (Integer.valueOf((String) price.get(j + "")).intValue() > 0) {
                        ((TextView) row.getChildAt(j)).setTextColor(0xfffc1b04);
                        price.put(j + "", "+" + (String) price.get(j + ""));
                    } else if (Integer.valueOf((String) price.get(j + "")).intValue() < 0) {
                        ((TextView) row.getChildAt(j)).setTextColor(0xff08d569);
                    }
                }
                ((TextView) row.getChildAt(j)).setText((CharSequence) price.get(j + ""));
            }
            table.addView(row);
        }
    }

    private void parseMarketJson(JSONObject json) throws JSONException {
        JSONArray datas = json.getJSONArray("result");
        rows.clear();
        for (int i = 0; i < datas.length(); i++) {
            // Each array entry is itself a JSON text, so it is parsed with its own tokener.
            JSONTokener tokener = new JSONTokener(datas.getString(i));
            JSONObject object = (JSONObject) tokener.nextValue();
            Map rowmap = new HashMap();
            rowmap.put("0", object.getString("market"));
            rowmap.put("1", object.getString("1"));
            rowmap.put("2", object.getString("2"));
            rowmap.put("3", object.getString("3"));
            // Keeps field 4 from index 5 onward; a value shorter than five characters throws and
            // fails the whole parse.
            rowmap.put("4", object.getString("4").substring(5));
            rows.add(rowmap);
        }
    }

    protected Boolean loadMarketPrice(String... params) {
        try {
            // Builds a comma-led id list in orderflag order: ids 3 and 7 give ",3,7", and no rows
            // give an empty string.
            Cursor catgories = GoobleService.session.getDatabase().query("select sortid,sortname,marketname from user_market_set order by orderflag asc", new String[0]);
            StringBuilder sortIds = new StringBuilder();
            while (catgories.moveToNext()) {
                sortIds.append(",").append(catgories.getString(0));
            }
            catgories.close();
            Map urlparams = new HashMap();
            urlparams.put("sortId", sortIds.toString());
            urlparams.put("time", DateUtil.DATE_FORMAT.format(System.currentTimeMillis()));
            HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_price/oneDayPrice.htmls", 2, urlparams, "price", 0);
            JSONObject json = task.request();
            parseMarketJson(json);
            // Only one cache row, id market_0, is kept, and it is overwritten with the latest
            // response.
            if (hasCache) {
                GoobleService.session.getDatabase().execSQL("update market_price set jsoninfo=? where id=?", new Object[]{json.toString(), "market_0"});
            } else {
                GoobleService.session.getDatabase().execSQL("insert into market_price(id,jsoninfo) values(?,?)", new Object[]{"market_0", json.toString()});
            }
        } catch (Exception e) {
            // Any failure, in the query, the request, parsing or saving, returns false, which
            // leaves the cached rendering on screen.
            e.printStackTrace();
            return false;

        }
        return true;
    }

    protected void onLoadResult(Boolean isSuccess) {
        // Skips rendering after a failed load, or when the fragment is no longer attached to an
        // activity.
        if (!isSuccess || fragment.getActivity() == null) {
            return;
        }
        renderTable();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadMarketPrice((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoadResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the fetch, so saved prices appear at once. hasCache is set
        // even when the saved JSON fails to parse.
        Cursor cursor = GoobleService.session.getDatabase().query("select jsoninfo from market_price where id=? ", new String[]{"market_0"});
        if (cursor.moveToNext()) {
            hasCache = true;
            try {
                parseMarketJson(new JSONObject(cursor.getString(0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        // Renders even with no cache; with rows empty, this simply clears the table.
        renderTable();
    }
}
