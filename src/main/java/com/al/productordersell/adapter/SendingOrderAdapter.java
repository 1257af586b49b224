/*
 * List adapter for orders still being shipped, where each row is a Map of string fields. getView
 * fills the row's text and uses the status, buyStatus and isAgree codes to decide which action
 * buttons and status text to show. Action taps go to one OrderActionListener per row, which calls
 * showConfirmDialog. Confirming hands the endpoint, row index and action to ConfirmDialogListener
 * and from there to an OrderStatusTask. The stock button, company name and row body open other
 * activities through ActivityClickListener.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;
import com.al.productordersell.activity.ProductOrderSellStockItemActivity;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

public class SendingOrderAdapter extends BaseAdapter {

    /**
     * Each element is cast to Map<String, String>. The field is package-visible so the listeners
     * can read rows by index.
     */
    List orders;
    Context context;
    private LayoutInflater inflater;
    int selectedPosition;
    LoadingDialog refresher;

    public SendingOrderAdapter(Context context, List orders, LayoutInflater inflater, LoadingDialog refresher) {

        this.orders = orders;
        this.context = context;
        this.inflater = inflater;
        this.refresher = refresher;
    }

    /**
     * Inflates globle_confirm, puts tip into its tip view and wires both buttons.
     * OrderActionListener passes the row index as orderId, and only the positive button carries
     * url, orderId and action onward.
     */
    final void showConfirmDialog(String url, String orderId, String action, String tip) {
        DialogBuilder builder = new DialogBuilder(context);
        View confirm = LayoutInflater.from(context).inflate(R.layout.globle_confirm, null);
        TextView tipInfo = (TextView) confirm.findViewById(R.id.tip);
        tipInfo.setText(tip);
        builder.setContentView(confirm);

        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.setPositiveButton("确定", new ConfirmDialogListener(this, url, orderId, action));
        builder.show();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null for every position; this adapter's own methods read rows from orders
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row's id must be a numeric string; a missing or non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        Map<String, String> m = (Map<String, String>) orders.get(position);
        String i = m.get("id");
        return Long.parseLong(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its previous visibility and text, which is why the buttons
        // and status are reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_order_sell_sending, null);
        }

        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView orderNum = (TextView) convertView.findViewById(R.id.orderNum);
        TextView ordertime = (TextView) convertView.findViewById(R.id.ordertime);
        TextView productor = (TextView) convertView.findViewById(R.id.productor);
        TextView productname = (TextView) convertView.findViewById(R.id.productname);
        TextView speci = (TextView) convertView.findViewById(R.id.speci);
        TextView buyamount = (TextView) convertView.findViewById(R.id.buyamount);
        TextView sendamount = (TextView) convertView.findViewById(R.id.send_amount);

        Button endorder = (Button) convertView.findViewById(R.id.endorder);
        Button finishorder = (Button) convertView.findViewById(R.id.finishorder);
        Button reendorder = (Button) convertView.findViewById(R.id.reendorder);
        Button cancelend = (Button) convertView.findViewById(R.id.cancelend);
        Button agree = (Button) convertView.findViewById(R.id.agree);
        Button refuse = (Button) convertView.findViewById(R.id.refuse);
        Button stock = (Button) convertView.findViewById(R.id.stock);

        Map<String, String> m = (Map<String, String>) orders.get(position);

        // These three codes must be present and integer, or parseInt throws. Together they select
        // the row's buttons and status text.
        int orderStat = Integer.parseInt(m.get("status"));
        int ordeBuyrStatus = Integer.parseInt(m.get("buyStatus"));
        int orderIsAgree = Integer.parseInt(m.get("isAgree"));

        orderNum.setText(m.get("indentNo"));
        ordertime.setText(m.get("indenttimes"));

        productor.setText(TextUtil2.formatCompanyName(m.get("companyName")));
        productname.setText("采购产品：" + m.get("productName1"));
        String tmpSpeic = m.get("speic");
        tmpSpeic = TextUtil2.formatSpec(tmpSpeic);
        // A spec that is blank after formatting and trimming falls back to a no-details
        // placeholder.
        tmpSpeic = tmpSpeic.trim();
        if (tmpSpeic.equals("")) {
            tmpSpeic = "暂无详情";
        }
        speci.setText(tmpSpeic);
        buyamount.setText(m.get("amounts") + m.get("unit"));
        sendamount.setText(m.get("outNums") + m.get("unit"));

        // One Bundle instance is passed to all three ActivityClickListeners, and rootId is added
        // after the stock listener is created.
        Bundle extras = new Bundle();
        extras.putString("orderid", m.get("id"));
        stock.setOnClickListener(new ActivityClickListener(context, ProductOrderSellStockItemActivity.class, extras));

        extras.putString("rootId", m.get("buyRootUserId"));
        productor.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, extras));

        LinearLayout orderitem = (LinearLayout) convertView.findViewById(R.id.orderitem);
        orderitem.setOnClickListener(new ActivityClickListener(context, ProductOrderSellDetailActivity.class, extras));

        // 初始化所有操作
        endorder.setVisibility(View.GONE);
        // Hiding all six action buttons first keeps a recycled row from showing buttons left over
        // from another order.
        finishorder.setVisibility(View.GONE);
        reendorder.setVisibility(View.GONE);
        cancelend.setVisibility(View.GONE);
        agree.setVisibility(View.GONE);
        refuse.setVisibility(View.GONE);
        status.setText("");
        // 判断订单状态并显示操作
        // 未完成发货

        // 申请结束交易
        if (((orderStat == 0) && (ordeBuyrStatus == 0) && (orderIsAgree == 0))) {
            // Shipped quantity decides the action. With amounts 50, outNums 50 shows finish
            // delivery, while outNums 20 shows apply to end the trade; both fields are parsed as
            // doubles.
            if (Double.parseDouble(m.get("outNums")) >= Double.parseDouble(m.get("amounts"))) {

                finishorder.setVisibility(View.VISIBLE);
                finishorder.setClickable(true);
            } else {
                endorder.setVisibility(View.VISIBLE);
                endorder.setClickable(true);
            }
            // An isremind above 0 means the buyer sent a shipping reminder, and the status text
            // says so.
            if (Integer.parseInt(m.get("isremind")) > 0) {
                status.setText("采购商提醒发货");
            }
        }

        // 完成发货
        if (((orderStat == 1))) {
            // Status 1 matches whatever buyStatus and isAgree are. Every check here tests a
            // different combination of the three codes, so at most one applies, and an unlisted
            // combination leaves the buttons hidden and the status blank.
            status.setText("已完成发货，等待对方收货");
        }

        // 结束交易
        if (((orderStat == -2) && (ordeBuyrStatus == 0) && (orderIsAgree == 0))) {
            status.setText(context.getResources().getString(R.string.ended));
        }

        if (((orderStat == -2) && (ordeBuyrStatus == 0) && (orderIsAgree == 1))) {
            status.setText("对方已同意结束交易 等待订单收货");
        }
        // 重复申请结束交易
        if (((orderStat == -2) && (ordeBuyrStatus == 0) && (orderIsAgree == -1))) {
            // With status -2 and isAgree -1, the row offers reapplying for or cancelling the end
            // request.
            reendorder.setVisibility(View.VISIBLE);
            reendorder.setClickable(true);
            cancelend.setVisibility(View.VISIBLE);
            cancelend.setClickable(true);
            status.setText(context.getResources().getString(R.string.sellerrefusedend));
        }
        // 同意/拒绝 结束交易申请
        if (((orderStat == 0) && (ordeBuyrStatus == -2) && (orderIsAgree == 0))) {
            // buyStatus -2 with isAgree 0 is the other side's pending end request, so this side is
            // offered agree and refuse.
            agree.setVisibility(View.VISIBLE);
            agree.setClickable(true);
            refuse.setVisibility(View.VISIBLE);
            refuse.setClickable(true);
            status.setText(context.getResources().getString(R.string.sellerend));
        }
        // 您拒绝了结束交易
        if (((orderStat == 0) && (ordeBuyrStatus == -2) && (orderIsAgree == -1))) {
            status.setText(context.getResources().getString(R.string.refusedend));
        }
        // 您同意了结束交易申请
        if (((orderStat == 0) && (ordeBuyrStatus == -2) && (orderIsAgree == 1))) {
            status.setText("您同意了对方的结束交易申请，等待对方收货");
        }

        // One listener serves the six action buttons and dispatches on view id; hidden buttons get
        // it too but cannot be tapped.
        OrderActionListener listener = new OrderActionListener(this, position);
        finishorder.setOnClickListener(listener);
        endorder.setOnClickListener(listener);
        reendorder.setOnClickListener(listener);
        cancelend.setOnClickListener(listener);

        agree.setOnClickListener(listener);
        refuse.setOnClickListener(listener);

        return convertView;
    }

}
