/*
 * Renders the quotes for one product and the actions allowed on each. Which actions show depends
 * on mode, on a quote's isAgree value and on whether the quote carries a feedback JSONObject.
 * Besides the views of each row, it keeps shared fields that other listeners read and write:
 * dialog fields set by FeedbackClickListener, an extras Bundle that CoopClickListener replaces,
 * and product data from the constructor. Rows reuse convertView, so every optional layout is
 * hidden before the mode branch shows the ones that apply. Any failure in a row is printed and
 * reported through the context's showMessage, so the context must be an
 * InquiryReleaseQuoteActivity.
 */
package com.al.inquiryrelease.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuoteListAdapter extends BaseAdapter {
    /**
     * These four point at the views of the price dialog opened last, as FeedbackClickListener sets
     * them on each click.
     */
    EditText unitPriceEdit;
    EditText freightEdit;
    EditText totalPriceEdit;
    TextView tipView;
    JSONObject extraJson;
    /**
     * Holds the feedback of the row bound last, not that of any fixed row.
     */
    JSONObject feedbackJson;
    /**
     * Replaced on each getView and on each coop click. Each company link keeps the Bundle built
     * for its own row.
     */
    Bundle extras = new Bundle();
    List items;
    Context context;
    private LayoutInflater inflater;
    private int mode;
    String unit;
    double buyNum;
    String productId;
    int productNameId;
    String productName;
    LoadingDialog progressDialog;

    public QuoteListAdapter(Context context, List items, LayoutInflater inflater, int mode, String unit, double buyNum, int productId, int productNameId, String productName, LoadingDialog progressDialog) {
        this.items = items;
        this.context = context;
        this.inflater = inflater;
        this.mode = mode;
        this.unit = unit;
        this.buyNum = buyNum;
        // Stored as its decimal text, for example 42 becomes "42", and put into Bundles in that
        // form.
        this.productId = String.valueOf(productId);
        this.productNameId = productNameId;
        this.productName = productName;
        this.progressDialog = progressDialog;
    }

    private void showWaitAgainLayout(Map data, View view) {
        ((LinearLayout) view.findViewById(R.id.waitfeedbackagain_layout)).setVisibility(View.VISIBLE);
    }

    private void showAgreeLayout(Map data, View view, int position) {
        ((LinearLayout) view.findViewById(R.id.productor_agree_layout)).setVisibility(View.VISIBLE);
    }

    /**
     * The order link carries only the product id, so it is the same for every row that shows it.
     */
    private void showOrderButton(Map data, View view) {
        ((LinearLayout) view.findViewById(R.id.productorder_layout)).setVisibility(View.VISIBLE);
        TextView orderButton = (TextView) view.findViewById(R.id.productorder);
        Bundle bundle = new Bundle();
        bundle.putString("inquiryProductId", this.productId);
        orderButton.setOnClickListener(new ActivityClickListener(this.context, ProductOrderBuyDetailActivity.class, bundle));
    }

    private void showCoopButton(Map data, View view, int position) {
        ((LinearLayout) view.findViewById(R.id.coop_layout)).setVisibility(View.VISIBLE);
        Button coopBtn = (Button) view.findViewById(R.id.coop);
        // The listener keeps this row's own map, so its extras describe this quote.
        coopBtn.setOnClickListener(new CoopClickListener(this, data));
    }

    private void showFeedbackButton(Map data, View view, int position) {
        ((LinearLayout) view.findViewById(R.id.feedbackbtn_layout)).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.feedback)).setOnClickListener(new FeedbackClickListener(this, position));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // id may be of any type, since it goes through toString and then parseLong. For example,
        // Integer 88 gives 88L.
        return Long.parseLong(((Map) this.items.get(position)).get("id").toString());
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled rows keep the visibility and text of their last quote, which is why each
        // optional part is set below.
        if (view == null) {
            view = this.inflater.inflate(R.layout.inquiry_release_quote_list, null);
        }
        try {
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView priceunit = (TextView) view.findViewById(R.id.priceunit);
            TextView totalprice = (TextView) view.findViewById(R.id.totalprice);
            TextView freight = (TextView) view.findViewById(R.id.freight);
            LinearLayout feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_layout);
            TextView myprice = (TextView) view.findViewById(R.id.myprice);
            TextView mypriceunit = (TextView) view.findViewById(R.id.mypriceunit);
            TextView mytotalprice = (TextView) view.findViewById(R.id.mytotalprice);
            TextView myfreight = (TextView) view.findViewById(R.id.myfreight);
            LinearLayout companyLayout = (LinearLayout) view.findViewById(R.id.tocompany);
            Map data = (Map) this.items.get(position);
            if (data.get("feedback") != null) {
                this.feedbackJson = (JSONObject) data.get("feedback");
                feedbackLayout.setVisibility(View.VISIBLE);
                // The tags keep the feedback id and the numeric price, total and freight beside
                // their formatted strings.
                feedbackLayout.setTag(Integer.valueOf(this.feedbackJson.getInt("id")));
                myprice.setText(this.feedbackJson.getString("prices"));
                myprice.setTag(Double.valueOf(this.feedbackJson.getDouble("price")));
                mypriceunit.setText("元/" + this.unit);
                mytotalprice.setText(this.feedbackJson.getString("totalprices"));
                mytotalprice.setTag(Double.valueOf(this.feedbackJson.getDouble("totalprice")));
                myfreight.setText(this.feedbackJson.getString("freights"));
                myfreight.setTag(Double.valueOf(this.feedbackJson.getDouble("freight")));
                ((TextView) view.findViewById(R.id.feedbacktime)).setText(this.feedbackJson.getString("backTimeStr"));
            } else {
                feedbackLayout.setVisibility(View.GONE);
            }
            // A new Bundle for each row lets every company link keep its own rootId. With one
            // shared Bundle, every link would open the company of the row bound last.
            this.extras = new Bundle();
            this.extras.putString("rootId", data.get("rootuserid").toString());
            companyLayout.setOnClickListener(new ActivityClickListener(this.context, CompanyCenterActivity.class, this.extras));
            ((TextView) view.findViewById(R.id.companyName)).setText(TextUtil2.formatName(data.get("companyName").toString()));
            price.setText(data.get("prices").toString());
            priceunit.setText("元/" + this.unit);
            totalprice.setText(data.get("totalprices").toString());
            freight.setText(data.get("freights").toString());
            ((TextView) view.findViewById(R.id.quotetime)).setText(data.get("quoteTimeStr").toString());
            ((LinearLayout) view.findViewById(R.id.button_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) view.findViewById(R.id.coop_layout)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.productor_agree_layout)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.feedbackbtn_layout)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.waitfeedbackagain_layout)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.productorder_layout)).setVisibility(View.GONE);
            // In mode 2 only the first row shows the order button, and every other row hides the
            // whole button bar. Mode -1 hides the bar on all rows. In other modes the bar stays
            // visible with every action hidden.
            if (this.mode == 2) {
                if (position == 0) {
                    showOrderButton(data, view);
                } else {
                    ((LinearLayout) view.findViewById(R.id.button_layout)).setVisibility(View.GONE);
                }
            } else if (this.mode == -1) {
                ((LinearLayout) view.findViewById(R.id.button_layout)).setVisibility(View.GONE);
            } else if (this.mode == 0 || this.mode == 1) {
                // In modes 0 and 1, an unagreed quote without feedback offers both cooperate and
                // feedback, and with feedback it shows the waiting notice. An agreed quote shows
                // agreement and cooperate only when it has feedback; otherwise its bar stays
                // empty.
                if (data.get("isAgree").toString().equals("0")) {
                    if (data.get("feedback") == null) {
                        showCoopButton(data, view, position);
                        showFeedbackButton(data, view, position);
                    } else {
                        showWaitAgainLayout(data, view);
                    }
                } else if (data.get("feedback") != null) {
                    showAgreeLayout(data, view, position);
                    showCoopButton(data, view, position);
                }
            }
        } catch (Exception e) {
            // A failure part-way through leaves the row partly filled from this quote and partly
            // from the recycled view.
            e.printStackTrace();
            ((InquiryReleaseQuoteActivity) this.context).showMessage("信息解析错误！");
        }
        return view;
    }
}
