/*
 * Renders the quote screen from activity.response in stages. First come the inquiry product
 * fields, then the supplier's quote, then the buyer's feedback, and last the action buttons chosen
 * by the status codes. Each later stage replaces activity.response with its nested object, "quote"
 * and then "feedback", so the stages must run in this order. Parse errors set statusMessage and
 * post toastRunnable. noQuoteView carries the text for whichever case has nothing else to show.
 */
package com.al.inquiryreciever.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;

import org.json.JSONException;

class ParseQuoteRunnable implements Runnable
{
    final InquiryRecieverQuoteActivity activity;
    
    ParseQuoteRunnable(InquiryRecieverQuoteActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        // A missing key stops this block at that key, leaving the later fields as they were, and a
        // toast is posted.
        try
        {
            activity.inquiryId = activity.response.getInt("inquiryId");
            activity.dealerInquiryProductId = activity.response.getInt("delearInquiryProductId");
            activity.inquiryStatus = activity.response.getInt("status");
            activity.dealerInquiryStatus = activity.response.getInt("distatus");
            activity.dealerStatus = activity.response.getInt("dealerStatus");
            activity.dealerBuyStatus = activity.response.getInt("dealerBuyStatus");
            activity.buyRootUserId = activity.response.getInt("buyRootUserId");
            activity.quoteCount = activity.response.getInt("countQuote");
            activity.unit = activity.response.getString("unit");
            activity.quantity = activity.response.getDouble("buyNo");
            
            activity.companyNameView.setText("询盘厂商："
                    + TextUtil2
                            .formatName(activity.response.getString("companyName")));
            activity.productNameView.setText("产品-"
                    + activity.response.getString("productName") + ":");
            activity.amountView.setText("采购量："
                    + activity.response.getString("buyNos") + activity.unit);
            activity.yearAmountView.setText("年需求量："
                    + activity.response.getString("demands") + activity.unit);
            activity.hopePriceView.setText("期望价格："
                    + activity.response.getString("unitPrice") + "元/"
                    + activity.unit);
            
            // An isOneTime of 1 sets the long-term purchase wording. Other values leave
            // buyCycleView untouched.
            if (activity.response.getInt("isOneTime") == 1)
            {
                activity.buyCycleView.setText("采购周期：长期采购");
            }
            
            String speicStr = TextUtil2
                    .formatText(activity.response.getString("speic"));
            // If the formatted spec is empty, a placeholder is shown instead.
            activity.specView.setText(speicStr.equals("") ? "暂无" : speicStr);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            activity.statusMessage = "询盘产品信息解析有误！";
            InquiryRecieverQuoteActivity.uiHandler.post(activity.toastRunnable);
        }
        
        try
        {
            // From here on, response holds the quote object. If "quote" is missing, getJSONObject
            // throws before the assignment, so response keeps the outer object.
            activity.response = activity.response.getJSONObject("quote");
            activity.quoteId = activity.response.getInt("id");
        }
        catch (JSONException e)
        {
            // If there is no quote, quoteId is reset to 0. The check below treats 0 or
            // less as no quote.
            activity.quoteId = 0;
            activity.noQuoteView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
        
        // The quote fields and the whole feedback stage are read only for a positive quoteId.
        if (activity.quoteId > 0)
        {
            try
            {
                activity.quoteRead = activity.response.getInt("isRead");
                activity.quoteAgreed = activity.response.getInt("isAgree");
                
                activity.priceView.setText(activity.response.getString("prices"));
                ( (TextView)activity.findViewById(R.id.quoteprice_unit) )
                        .setText("元/" + activity.unit);
                activity.totalPriceView.setText(activity.response.getString("totalprices"));
                activity.freightView.setText(activity.response.getString("freights"));
                activity.quoteTimeView.setText(activity.response.getString("quoteTimeStr"));
                
                activity.myQuoteLayout.setVisibility(View.VISIBLE);
            }
            catch (JSONException e)
            {
                activity.statusMessage = "报价信息解析有误！";
                InquiryRecieverQuoteActivity.uiHandler.post(activity.toastRunnable);
                e.printStackTrace();
            }
            
            try
            {
                // On success, response becomes the feedback object nested in the quote. The catch
                // below leaves response as the quote object.
                activity.response = activity.response.getJSONObject("feedback");
                activity.feedbackId = activity.response.getInt("id");
            }
            catch (JSONException e)
            {
                activity.feedbackId = 0; // a re-sent quote has no feedback: drop the one read before
                activity.noQuoteView.setText(activity
                        .getResources().getString(R.string.sell_nofeedback));
                activity.noQuoteView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            
            // A feedbackId of 0 or less takes the else branch, which shows the same no-feedback
            // text as the catch.
            if (activity.feedbackId > 0)
            {
                try
                {
                    activity.feedbackRead = activity.response.getInt("isRead");
                    
                    activity.feedPriceView
                            .setText(activity.response.getString("prices"));
                    ( (TextView)activity.findViewById(R.id.feedbackprice_unit) )
                            .setText("元/" + activity.unit);
                    activity.feedTotalPriceView
                            .setText(activity.response.getString("totalprices"));
                    activity.feedFreightView
                            .setText(activity.response.getString("freights"));
                    activity.feedbackTimeView
                            .setText(activity.response.getString("backTimeStr"));
                    
                    activity.feedbackLayout.setVisibility(View.VISIBLE);
                }
                catch (JSONException e)
                {
                    activity.statusMessage = "反馈信息解析有误！";
                    InquiryRecieverQuoteActivity.uiHandler.post(activity.toastRunnable);
                    e.printStackTrace();
                }
            }
            else
            {
                activity.noQuoteView.setText(activity.getResources()
                        .getString(R.string.sell_nofeedback));
                activity.noQuoteView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            activity.noQuoteView.setVisibility(View.VISIBLE);
        }
        
        // This runs last, so the text it sets on noQuoteView replaces any earlier no-quote or
        // no-feedback text. An inquiryStatus of -1 or below means closed, 2 means a cooperation
        // was reached and 0 means open. Other values, such as 1, add nothing here.
        if (activity.inquiryStatus <= -1)
        {
            activity.noQuoteView.setText("该询盘已关闭");
            activity.noQuoteView.setVisibility(View.VISIBLE);
        }
        else if (activity.inquiryStatus == 2)
        {
            // A dealerBuyStatus of 2 shows the order button, which opens
            // ProductOrderSellDetailActivity with productId as "inquiryProductId". Any other value
            // shows the "cooperated with another supplier" text.
            if (activity.dealerBuyStatus == 2)
            {
                activity.noQuoteView.setText("已达成合作 可查询生产订单详情");
                activity.noQuoteView.setVisibility(View.VISIBLE);
                
                activity.productOrderLayout.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("inquiryProductId", activity.productId);
                activity.productOrderButton
                        .setOnClickListener(new ActivityClickListener(activity,
                                ProductOrderSellDetailActivity.class, bundle));
            }
            else
            {
                activity.noQuoteView.setText("该询盘产品已与其他供应商合作");
                activity.noQuoteView.setVisibility(View.VISIBLE);
            }
        }
        else if (activity.inquiryStatus == 0)
        {
            if (activity.dealerStatus == 0)
            {
                // For an open inquiry that the supplier has not acted on, -1 shows the "ignored"
                // text and 0 shows the quote form. Other values show nothing.
                if (activity.dealerInquiryStatus == -1)
                {
                    activity.noQuoteView.setText("您已经忽略了该询盘");
                    activity.noQuoteView.setVisibility(View.VISIBLE);
                }
                else if (activity.dealerInquiryStatus == 0)
                {
                    activity.quoteLayout.setVisibility(View.VISIBLE);
                    // The bottom button and the quote button share one QuoteActionClickListener2,
                    // which tells them apart by view id. It gets this runnable, through which it
                    // reaches the activity.
                    View.OnClickListener quoteActionClickListener = new QuoteActionClickListener2(
                            this);
                    activity.setBottomButton("放弃", quoteActionClickListener);
                    activity.quoteButton.setOnClickListener(quoteActionClickListener);
                }
            }
            else if (activity.dealerStatus == -1)
            {
                // A dealerStatus of -1 means the supplier gave up quoting.
                activity.noQuoteView.setText("您已放弃了对该询盘产品的报价");
                activity.noQuoteView.setVisibility(View.VISIBLE);
            }
            else if (activity.dealerStatus == 1
                    && activity.dealerBuyStatus == 0
                    && activity.feedbackId == 0)
            {
                // With dealerStatus 1 and dealerBuyStatus 0, the value of feedbackId decides the
                // branch. At 0 only quote editing is offered. Above 0, the next branch offers
                // agree, requote or give up.
                activity.editQuoteLayout.setVisibility(View.VISIBLE);
                activity.editQuoteButton
                        .setOnClickListener(new EditQuoteClickListener(this));
            }
            else if (activity.dealerStatus == 1
                    && activity.dealerBuyStatus == 0
                    && activity.feedbackId > 0)
            {
                activity.agreeOrRequoteLayout.setVisibility(View.VISIBLE);
                // A single QuoteActionClickListener serves agree, requote and the bottom give-up
                // button.
                View.OnClickListener quoteActionClickListener = new QuoteActionClickListener(
                        this);
                activity.agreeButton.setOnClickListener(quoteActionClickListener);
                activity.requoteButton.setOnClickListener(quoteActionClickListener);
                activity.setBottomButton("放弃", quoteActionClickListener);
            }
            else if (activity.dealerStatus == 2 && activity.dealerBuyStatus == 0)
            {
                // A dealerStatus of 2 with dealerBuyStatus 0 means the supplier accepted the
                // feedback price and is waiting for the buyer. Combinations that no branch matches
                // show no buttons.
                activity.noQuoteView.setText("您同意了对方的反馈价格，等待求购商确认合作");
                activity.noQuoteView.setVisibility(View.VISIBLE);
            }
        }
    }
}
