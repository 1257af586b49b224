/*
 * Builds one row per order item, showing image, title, price, amount and a status label, with
 * optional close, send and evaluate buttons. The row logic reads two screen-level codes that
 * DetailRefreshRunnable passes in through setStatus, so setStatus must run before the list is
 * redrawn. Until then both codes are zero, which offers close on every row. In each item Map, the
 * id, buyStatus, sellstatus and evaluated entries must be Integers.
 */
package com.al.stockorder.sell.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

class SellDetailAdapter extends BaseAdapter {
  private int buyStatus;
  private int mode;
  private List items;
  private LayoutInflater inflater;
  final StockOrderSellDetailActivity activity;

  public SellDetailAdapter(StockOrderSellDetailActivity activity, Context context, LayoutInflater inflater,
      List items) {
    super();
    this.activity = activity;
    this.inflater = inflater;
    this.items = items;
  }

  void bindClickListener(Button button, int indentId, int position) {
    button.setOnClickListener(new IndentButtonClickListener(this, indentId, position));
  }

  public void setStatus(int mode, int buyStatus) {
    this.mode = mode;
    this.buyStatus = buyStatus;
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call and convertView is never reused, so no state from an
    // earlier row carries over.
    View view = inflater.inflate(R.layout.stock_order_sell_detail_listview, null);
    Button closeButton = (Button) view.findViewById(R.id.close);
    Button sendButton = (Button) view.findViewById(R.id.send);
    Button evalButton = (Button) view.findViewById(R.id.eval);
    TextView productNameView = view.<TextView>findViewById(R.id.stockdetailview_proname);
    TextView priceView = view.<TextView>findViewById(R.id.stockdetailview_price);
    TextView amountView = view.<TextView>findViewById(R.id.stockdetailview_mount);
    TextView statusView = view.<TextView>findViewById(R.id.stockdetailview_price2);
    statusView.setText("");
    ImageView imageView = view.<ImageView>findViewById(R.id.stockdetailview_image);
    final Map product = (Map) items.get(position);
    if (product.get("propath") != null) {
      imageView.setTag(product.get("propath"));
      // The image path is left on the view's tag for ImageLoadTask; items without propath start no
      // load.
      new ImageLoadTask(activity, true).execute(new ImageView[] {imageView});
    }
    productNameView.setText(Html.fromHtml(product.get("productTitle").toString()));
    try {
      // The parsed value is discarded; parsing only tests whether the price is numeric. For
      // example, "12.5" gets the per-unit suffix, while non-numeric text is shown as is.
      Double.parseDouble(product.get("price").toString());
      priceView.setText(product.get("price").toString() + "元/" + product.get("punit"));
    } catch (NumberFormatException e) {
      priceView.setText(product.get("price").toString());
    }
    view.setOnClickListener(new ProductDetailClickListener(this, product, productNameView));
    // The amount goes through a double, so "5" prints as "5.0" followed by the unit.
    amountView.setText("采购量：" + Double.valueOf(Double.parseDouble(product.get("amount").toString())) + product.get("punit"));

    if (((Integer) product.get("buyStatus")).intValue() == -1)
      statusView.setText("对方已关闭");
    closeButton.setVisibility(View.GONE);
    sendButton.setVisibility(View.GONE);
    evalButton.setVisibility(View.GONE);
    // Whether any item is still unshipped, shipped or waiting in the shipping cart
    boolean hasOpenItem = false;
    for (Map map : (List<Map>) items) {
      int i = ((Integer) map.get("sellstatus")).intValue();
      if ((i == 0) || (i == 1) || (i == 3))
        hasOpenItem = true;
    }
    // States 0 to 2 offer only per-item close, and not when the buyer status is -1. States -1 and
    // -3, or buyer status -3, show no buttons. Both cases return before the shipping logic.
    if ((mode == 0) || (mode == 1) || (mode == 2)) {
      if (buyStatus != -1) {
        closeButton.setVisibility(View.VISIBLE);
        bindClickListener(closeButton, ((Integer) product.get("id")).intValue(), position);
      }
      return view;
    } else if ((mode == -1) || (mode == -3) || (buyStatus == -3)) {
      return view;
    }
    if (hasOpenItem) {
      // Codes outside 0 to 3 match no case and leave the label empty.
      switch (((Integer) product.get("sellstatus")).intValue()) {
        case 0:
          // Send is offered only in state 3 with buyer status 0 or 3, the same condition
          // DetailRefreshRunnable uses for its shipping summary.
          if ((mode == 3) && ((buyStatus == 0) || (buyStatus == 3))) {
            sendButton.setVisibility(View.VISIBLE);
            bindClickListener(sendButton, ((Integer) product.get("id")).intValue(), position);
          }
          statusView.setText("未发货");
          break;
        case 2:
          // evaluated 0 offers the evaluate button, 1 means evaluated, and 2 means the other side
          // evaluated but still offers the button. Any other value means mutual.
          int evaluated = ((Integer) product.get("evaluated")).intValue();
          if (evaluated == 0) {
            evalButton.setVisibility(View.VISIBLE);
            bindClickListener(evalButton, ((Integer) product.get("id")).intValue(), position);
            statusView.setText("已收货");
          } else if (evaluated == 1)
            statusView.setText("已评价");
          else if (evaluated == 2) {
            evalButton.setVisibility(View.VISIBLE);
            bindClickListener(evalButton, ((Integer) product.get("id")).intValue(), position);
            statusView.setText("对方已评价");
          } else
            statusView.setText("已互评");
          break;
        case 1:
          statusView.setText("已发货");
          break;
        case 3:
          if ((mode == 3) && ((buyStatus == 0) || (buyStatus == 3))) {
            sendButton.setVisibility(View.VISIBLE);
            bindClickListener(sendButton, ((Integer) product.get("id")).intValue(), position);
          }
          statusView.setText("已放入待发货车");
      }
    } else {
      // Once no item is open, each row shows only its evaluation state; code 0 shows the button
      // with an empty label.
      int evaluated = ((Integer) product.get("evaluated")).intValue();
      if (evaluated == 0) {
        evalButton.setVisibility(View.VISIBLE);
        bindClickListener(evalButton, ((Integer) product.get("id")).intValue(), position);
      } else if (evaluated == 1)
        statusView.setText("已评价");
      else if (evaluated == 2) {
        evalButton.setVisibility(View.VISIBLE);
        bindClickListener(evalButton, ((Integer) product.get("id")).intValue(), position);
        statusView.setText("对方已评价");
      } else {
        statusView.setText("已互评");
      }

    }

    return view;
  }
}
