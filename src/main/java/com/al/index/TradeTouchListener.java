/*
 * Consumes every touch on the trade ticker, so finger scrolling and row clicks never reach the
 * list. When the finger lifts, it opens TradeAndPriceAction with a flag extra of 1.
 */
package com.al.index;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.al.tradenews.TradeAndPriceAction;

class TradeTouchListener implements View.OnTouchListener {
    final TradeLoader task;

    TradeTouchListener(TradeLoader task){
        this.task = task;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Intent intent = new Intent(this.task.fragment.getActivity(), TradeAndPriceAction.class);
        intent.putExtra("flag", 1);
        task.fragment.startActivity(intent);
        return true;
    }
}
