/*
 * Opens the trade and price screen when the price table is clicked, reaching the fragment through
 * the MarketPriceTask that rendered the table.
 */
package com.al.index;

import android.content.Intent;
import android.view.View;

import com.al.tradenews.TradeAndPriceAction;

class TradeClickListener implements android.view.View.OnClickListener {

    final MarketPriceTask task;

    TradeClickListener(MarketPriceTask marketPriceTask) {
        task = marketPriceTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(task.fragment.getActivity(), TradeAndPriceAction.class);
        task.fragment.startActivity(intent);
    }
}
