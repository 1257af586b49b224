/*
 * Opens ProductDetilActivity for one sell page with its infoId as "proid", its full image URL and
 * its title.
 */
package com.al.index.view;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.Map;

class ProductDetailClickListener implements View.OnClickListener {

    /**
     * The sell item this page was built from, held per page instead of looked up by position.
     */
    private final Map data;
    final SpecialLoadTask owner;

    ProductDetailClickListener(SpecialLoadTask owner, Map data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.owner.getContext(), ProductDetilActivity.class);
        intent.putExtra("proid", (String) data.get("infoId"));
        intent.putExtra("img", System.getProperty("app.catalogHost", "http://www.catalog.example") + (String) data.get("img"));
        // A missing title goes out as an empty string.
        intent.putExtra("title", data.get("title") == null ? "" : (String) data.get("title"));
        owner.owner.getContext().startActivity(intent);
    }
}
