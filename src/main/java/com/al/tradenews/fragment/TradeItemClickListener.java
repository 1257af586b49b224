/*
 * Opens TradeDetailWebViewActivity for a clicked trade news row, passing its id, title and digest
 * as string extras.
 */
package com.al.tradenews.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.tradenews.TradeDetailWebViewActivity;

import java.util.HashMap;

// 列表项点击：打开交易资讯详情WebView
class TradeItemClickListener implements AdapterView.OnItemClickListener {
    final TradeNewsFragment fragment;

    TradeItemClickListener(TradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), TradeDetailWebViewActivity.class);
        // position indexes fragment.items directly because the list's SimpleAdapter is built over
        // that same list; TradeLoadTask fills each row map with these keys.
        intent.putExtra("tradeId", ((HashMap<String, Object>) fragment.items.get(position)).get("id").toString());
        intent.putExtra("title", ((HashMap<String, Object>) fragment.items.get(position)).get("title").toString());
        intent.putExtra("digest", ((HashMap<String, Object>) fragment.items.get(position)).get("digest").toString());
        fragment.startActivity(intent);
    }
}
