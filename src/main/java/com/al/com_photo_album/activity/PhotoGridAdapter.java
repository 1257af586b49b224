/*
 * Grid adapter for the upload screen, where each item is a map. Entries with isphoto "1" show a
 * scaled thumbnail of their pic bytes and an upload state label, and any other entry shows the add
 * icon. getItemId exposes isphoto as the id, which the click listener uses to tell the add cell
 * from photos.
 */
package com.al.com_photo_album.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.http2.ImageUploader;

import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private LayoutInflater inflater;
    final CompanyPhotoUploadActivity activity;

    public PhotoGridAdapter(CompanyPhotoUploadActivity activity, Context context, List items, LayoutInflater inflater) {
        this.activity = activity;
        this.items = items;
        this.context = context;
        this.inflater = inflater;
    }

    private void bindItem(int position, View view) {
        Map map = (Map) items.get(position);
        ImageView img = (ImageView) view.findViewById(R.id.imagee);
        // Requires the isphoto key; a missing value throws a NullPointerException at toString.
        if (map.get("isphoto").toString().equals("1")) {
            img.setBackgroundColor(activity.getResources().getColor(R.color.global_black));
            try {
                // clone hands scaleBytesToSize its own copy. A decode failure only shows a message
                // and leaves whatever image the view already had.
                Drawable drawable = Drawable.createFromStream(ImageUploader.scaleBytesToSize(((byte[]) map.get("pic")).clone(), 150F), "src");
                img.setImageDrawable(drawable);
            } catch (Exception e) {
                activity.showMessage("图片解析错误");
                e.printStackTrace();
            }
            TextView textView = (TextView) view.findViewById(R.id.showprogress);
            // upsuc "1" wins over progress. Progress "0" hides the label, and any other value
            // shows it as a percentage, e.g. 37 gives "37%".
            if (map.get("upsuc").toString().equals("1")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("已完成");
            } else if (map.get("progress").toString().equals("0")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText((new StringBuilder())
                        .append(map.get("progress")).append("%").toString());
            }
            // Cells are square quarters of the grid width: content 720 with margin 20 gives 170 by
            // 170. Only photo cells set this size; the add cell keeps the view's existing params.
            int width = (int) ((activity.getContentWidth() - activity
                    .getResources().getDimension(R.dimen.globle_margin) * 2.0F) / 4F);
            view.setLayoutParams(new AbsListView.LayoutParams(width, width));
        } else {
            img.setBackgroundColor(activity.getResources().getColor(R.color.global_white));
            img.setImageDrawable(activity.getResources().getDrawable(R.drawable.menu_add));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // isphoto must be numeric: photos report 1 and an entry with "0" reports 0.
        return  Long.parseLong(((Map)items.get(position)).get("isphoto").toString());
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View newView = convertView;
        if (convertView == null) {
            // Inflated with no parent, so the cell's size comes only from bindItem.
            newView = inflater.inflate(R.layout.company_photo_list_item, null);
        }
        bindItem(position, newView);
        return newView;
    }
}
