/*
 * Opens the product detail screen for a tapped row. It uses position directly as an index into
 * AppConfig.recentItems and passes the entry's id, title, img and productSort as string extras.
 * Each entry must hold all four keys with non-null values, since each is read through toString.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;
import com.al.index.usercenter.ProductDetilActivity;

import java.util.HashMap;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
   final ProductListActivity activity;

   ProductItemClickListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      Intent in = new Intent(this.activity.getBaseContext(), ProductDetilActivity.class);
      in.putExtra("proid", ((HashMap)AppConfig.recentItems.get(position)).get("id").toString());
      in.putExtra("title", ((HashMap)AppConfig.recentItems.get(position)).get("title").toString());
      in.putExtra("img", ((HashMap)AppConfig.recentItems.get(position)).get("img").toString());
      in.putExtra("productSort", ((HashMap)AppConfig.recentItems.get(position)).get("productSort").toString());
      this.activity.startActivity(in);
   }
}
