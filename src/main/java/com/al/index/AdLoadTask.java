/*
 * Keeps the index page's ad images in step with the server and rebuilds the fragment's ad pager
 * when they change. doInBackground runs loadAds, which compares the server's ad URL list with the
 * local ad_info rows and the image files under ad/. On any difference it empties the table,
 * downloads missing images, reinserts one row per URL and decodes bitmaps into adBitmaps.
 * onPostExecute passes the change flag to showAds, which on the UI thread rebuilds the dot
 * indicators and gives the pager a new looping adapter over adBitmaps.
 */
package com.al.index;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.al.common.entity.AppConfig;
import com.app.GoobleService;
import com.app.R;
import com.al.common.util.http.HttpRequestTask;
import com.app.common.util.FileUtil;
import com.al.index.widget.scrollpage.ImagePagerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdLoadTask extends AsyncTask {

    /**
     * Filled only when loadAds finds a change, and showAds reads it only in that case, so it stays
     * null when nothing changed.
     */
    private List adBitmaps = null;
    final IndexFragment fragment;

    AdLoadTask(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    protected Boolean loadAds(String... params) {
        Map urlMap = new HashMap();
        // Maps column 0 to column 1 of each cached row; IndexFragment reads column 1 as the image
        // file path.
        Cursor cursor = GoobleService.session.getDatabase().query("select * from ad_info", new String[0]);
        while (cursor.moveToNext()) {
            urlMap.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        List urls = new ArrayList();
        JSONArray loadurls = null;
        boolean isChange = false;
        try {
            HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_index/globalallAd_a.htmls", 1, null, "ad", 0);
            JSONObject json = task.request();
            loadurls = json.getJSONArray("result");
            // A count mismatch alone marks a change. For example, 3 server URLs against 2 cached
            // rows sets isChange before the per-URL checks run.
            if (loadurls.length() != urlMap.size()) {
                isChange = true;
            } else {
                isChange = false;
            }
            for (int i = 0; i < loadurls.length(); i++) {
                urls.add(loadurls.getString(i));
                // The name keeps the URL's last slash, so ".../img/a.jpg" becomes "ad//a.jpg"
                // before FileUtil.getPath resolves it.
                String filepath = FileUtil.getPath("ad/" + loadurls.getString(i).substring(loadurls.getString(i).lastIndexOf("/")));
                File f = new File(filepath);
                // A URL missing from the cached rows, or whose file is gone, forces a full resync
                // even when the counts match.
                if (urlMap.get(loadurls.getString(i)) == null || (!f.exists())) {
                    isChange = true;
                }
            }
        } catch (JSONException e) {
            // On a JSON error, isChange keeps whatever was set so far, and urls holds only the
            // entries read before the failure.
            e.printStackTrace();
        }
        if (isChange) {
            adBitmaps = new ArrayList();
            urlMap.clear();
            // The table is rebuilt from the server list, so rows for ads no longer served
            // disappear; their files are left on disk.
            GoobleService.session.getDatabase().execSQL("delete from ad_info", new Object[0]);
            for (String url : (List<String>) urls) {

                String filepath = FileUtil.getPath("ad/" + url.substring(url.lastIndexOf("/")));
                File f = new File(filepath);
                // Files already on disk are reused, so only new images are downloaded.
                if (!f.exists()) {
                    HttpURLConnection urlCon = null;
                    InputStream in = null;
                    try {
                        urlCon = (HttpURLConnection) (new URL(url)).openConnection();
                        urlCon.setDoInput(true);
                        urlCon.connect();
                        in = urlCon.getInputStream();
                        FileUtils.copyInputStreamToFile(in, f);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy removes the partial file, so the next run sees it as
                        // missing and downloads it again.
                        f.delete();
                    } finally {
                        IOUtils.closeQuietly(in);
                        if (urlCon != null) {
                            urlCon.disconnect();
                        }
                    }
                }
                // The row is written even when the download failed; the file-existence check on
                // the next run is what triggers a retry.
                GoobleService.session.getDatabase().execSQL("insert into ad_info(urlpath,filepath) values(?,?) ", new Object[]{url, filepath});
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    // If the file is missing, nothing is added, so adBitmaps can be shorter than
                    // urls.
                    adBitmaps.add(BitmapFactory.decodeStream(fis));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(fis);
                }
            }
        }

        return isChange;
    }

    protected void showAds(Boolean isChange) {
        // Nothing is redrawn when the cached ads were current or when the fragment is no longer
        // attached to an activity.
        if (!isChange || fragment.getActivity() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        fragment.dotLayout.removeAllViews();
        fragment.dotViews.clear();
        float scale = GoobleService.session.getDensity();
        // Dots are 5 units square with 2-unit side margins, scaled by the stored density. At
        // density 2.0 that gives 10 px dots with 4 px margins.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams((int) (5 * scale),
                (int) (5 * scale));
        ((LinearLayout.LayoutParams) lp).setMargins((int) (2 * scale), 0, (int) (2 * scale), 0);
        // One dot is added per bitmap, so the indicator count matches the pager's pages.
        for (int i = 0; i < adBitmaps.size(); i++) {
            View dotView = inflater.inflate(R.layout.index_f_dot, null);
            fragment.dotViews.add(dotView);
            fragment.dotLayout.addView(dotView, lp);
        }
        // setInfiniteLoop returns the adapter itself, which is why it can be chained straight into
        // setAdapter.
        fragment.adPager.setAdapter(new ImagePagerAdapter(fragment.getActivity(), adBitmaps).setInfiniteLoop(true));
        fragment.adPager.startAutoScroll();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are the empty String[] that IndexFragment passes, and loadAds does not read
        // them.
        return loadAds((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showAds((Boolean) result);
    }
}
