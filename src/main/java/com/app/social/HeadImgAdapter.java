/*
 * Lists the built-in avatar images in the app's head asset folder, leaving out 0.png, and renders
 * each one as an image cell loaded by its asset path. Each path is stored as "head/<name>", and
 * the selection listener sends that same string to the server.
 */
package com.app.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.GoobleService;
import com.app.common.util.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class HeadImgAdapter extends BaseAdapter {
    private List headFiles = new ArrayList();
    final UserHeadImgActivity activity;

    public HeadImgAdapter(UserHeadImgActivity _activity) {
        activity = _activity;
        try {
            // If listing the folder throws, the stack trace is printed and the list stays empty,
            // so the grid shows nothing.
            String[] files = activity.getApplicationContext().getAssets().list("head");
            for (String str : files) {
                // Only the exact name "0.png" is skipped; for example, "1.png" is stored as
                // "head/1.png".
                if (!str.equals("0.png")) {
                    headFiles.add("head/" + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return headFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return headFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img;
        if (convertView == null) {
            img = new ImageView(activity);
            // A new cell is as tall as a quarter of the screen width, for example 270 px on a 1080
            // px screen. Its padding is 5 dp, which is 10 px at a density of 2.0.
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GoobleService.session.getScreenWidth() / 4));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            int p = (int) (5 * GoobleService.session.getDensity());
            img.setPadding(p, p, p, p);
        } else {
            // A recycled view keeps the size and padding it already has; only the image is
            // reloaded for the new position.
            img = (ImageView) convertView;
        }
        ImageLoader.display(activity, img, (String) this.headFiles.get(position));
        return img;
    }
}
