/*
 * Opens ProductListActivity for the tapped product, turning its "item" query string into a flat
 * key/value array extra.
 */
package com.al.index.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.sortsearch.ProductListActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialLoadTask owner;

    ProductItemClickListener(SpecialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.owner.getContext(), ProductListActivity.class);
        try {
            String item = (String) owner.owner.productItems.get(position).get("item");
            String[] tempIt = item.split("&");
            // Pairs are flattened in order: "a=1&b=2" becomes {"a","1","b","2"}.
            String[] itemArr = new String[tempIt.length * 2];
            for (int i = 0; i < tempIt.length; i++) {
                String[] key_value = tempIt[i].split("=");
                itemArr[i * 2] = key_value[0];
                itemArr[i * 2 + 1] = key_value[1];
            }
            intent.putExtra("item", itemArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.owner.getContext().startActivity(intent);
    }
}
