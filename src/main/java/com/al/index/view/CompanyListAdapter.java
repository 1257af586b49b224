/*
 * Adapter for the product and company strips: each row shows an item's "title" and an image found
 * at the catalog host plus its "img" path. The host comes from the app.catalogHost system property
 * when it is set.
 */
package com.al.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ExecutorHolder;
import com.al.index.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

class CompanyListAdapter extends BaseAdapter {

    private List items = null;
    private Context context;
    private LayoutInflater inflater;

    public CompanyListAdapter(Context context, List data) {
        this.items = data;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map m = (Map) items.get(position);
        // Recycled rows are reused; the tag and title below are set again so the row shows this
        // item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_zcview_com_item, parent, false);
        }
        ImageView imgView = (ImageView) convertView.findViewById(R.id.zc_lb_img_1);
        // The full URL is put in the tag before the load task receives the view.
        imgView.setTag(System.getProperty("app.catalogHost", "http://www.catalog.example") + (String) m.get("img"));
        if (URLUtil.isHttpUrl(imgView.getTag().toString()))
            new ImageLoadTask().executeOnExecutor(ExecutorHolder.getExecutor(), imgView);
        ((TextView) convertView.findViewById(R.id.zc_lb_tx_1)).setText((CharSequence) m
                .get("title"));
        return convertView;
    }
}
