/*
 * Fills the inquiry detail screen from activity.inquiry: the status label, title, dates,
 * addresses, company contact, up to three attachment labels and the product list. It also stores
 * contact values on the activity for ChatClickListener. The text fields and the attachments are
 * parsed in separate try blocks, so a JSONException only skips the rest of its own block. The
 * product step then runs either way.
 */
package com.al.inquiryreciever.activity;

import android.text.Html;
import android.view.View;

import com.app.common.util.TextUtil2;
import com.al.inquiryreciever.adapter.ProductListAdapter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ParseDetailRunnable implements Runnable
{
    final InquiryRecieverItemActivity activity;
    
    ParseDetailRunnable(InquiryRecieverItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            // status is compared as a string code from "0" to "4", and any other value leaves
            // statusView unchanged. status must not be null, since only JSONException is caught.
            if (activity.status.equals("0"))
            {
                activity.statusView
                        .setText("询盘状态：未报价");
            }
            else if (activity.status.equals("1"))
            {
                activity.statusView
                        .setText("询盘状态：已报价");
            }
            else if (activity.status.equals("2"))
            {
                activity.statusView
                        .setText("询盘状态：达成合作");
            }
            else if (activity.status.equals("3"))
            {
                activity.statusView
                        .setText("询盘状态：未能合作");
            }
            else if (activity.status.equals("4"))
            {
                activity.statusView
                        .setText("询盘状态：议价中");
            }
            
            // getString and getInt throw JSONException on a missing key, which jumps to the catch.
            // Every later field in this block then stays unset. For example, a missing "title"
            // leaves only the status label set.
            activity.setTitleText(activity.inquiry
                    .getString("title"));
            // superId is kept as statusCode and becomes the chat's userId extra. The username and
            // the plain-text company name become the account and nickName extras.
            activity.statusCode = activity.inquiry
                    .getInt("superId");
            activity.firstLabel = activity.inquiry
                    .getString("username");
            // fromHtml turns any markup or entities in companyName into plain text. That plain
            // text is reused below for companyNameView.
            activity.secondLabel = Html.fromHtml(
                    activity.inquiry
                            .getString("companyName"))
                    .toString();
            
            activity.productNameView.setText("采购产品："
                    + activity.inquiry
                            .getString("productName1"));
            activity.outDateView.setText("发布时间："
                    + activity.inquiry
                            .getString("outDateStr"));
            activity.endDateView.setText("报价截止："
                    + activity.inquiry
                            .getString("endDateStr"));
            activity.recieveDateView.setText("期望收货时间："
                    + activity.inquiry
                            .getString("consigneeStr"));
            activity.recieverAddrView.setText("收货地："
                    + activity.inquiry
                            .getString("inqueryAddress"));
            // An addressIds value that is empty after trimming shows the "no restriction" wording.
            // Otherwise the trimmed value is shown.
            activity.productorAddrView
                    .setText("期望供应商所在地："
                            + (activity.inquiry
                                    .getString(
                                            "addressIds")
                                    .trim().equals("") ? "不限"
                                    : activity.inquiry
                                            .getString(
                                                    "addressIds")
                                            .trim()));
            // The empty check runs on formatText's result, so a value that formats to an empty
            // string shows the placeholder.
            String detailInfoStr = TextUtil2
                    .formatText(activity.inquiry
                            .getString("specify"));
            activity.detailInfoView
                    .setText("详细信息："
                            + (detailInfoStr
                                    .equals("") ? "暂无详细信息"
                                    : detailInfoStr));
            
            JSONObject company = activity.inquiry
                    .getJSONObject("company");
            activity.companyNameView.setText("公司名称："
                    + activity.secondLabel);
            activity.linkmanView.setText("联系人："
                    + company.getString("linkMan"));
            
            // The phone number is kept in thirdLabel as well as being shown.
            activity.thirdLabel = company
                    .getString("phone");
            activity.telephoneView.setText("电话："
                    + activity.thirdLabel);
            activity.emailView.setText("邮箱："
                    + company.getString("email"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // hasFile records whether any attachment label was filled, so the finally block can fall
        // back to a placeholder.
        boolean hasFile = false;
        try
        {
            // Each file key is handled on its own, so file2 can show even when file1 is empty. The
            // label shows only the text after the last File.separator, and the full value goes
            // into the tag for the click listener. For example, "a/b/spec.pdf" shows "spec.pdf".
            // With no separator, lastIndexOf gives -1 and the whole string is shown.
            if (activity.inquiry.getString("file1") != null
                    && activity.inquiry.getString("file1").length() > 0)
            {
                activity.file1View.setText(activity.inquiry.getString("file1")
                        .substring(
                                activity.inquiry.getString("file1")
                                        .lastIndexOf(File.separator)
                                        + 1));
                activity.file1View.setVisibility(View.VISIBLE);
                activity.file0LineView.setVisibility(View.VISIBLE);
                activity.file1LineView.setVisibility(View.VISIBLE);
                activity.file1View.setTag(activity.inquiry
                        .getString("file1"));
                activity.file1View.setOnClickListener(activity.footClickListener);
                
                hasFile = true;
            }
            if (activity.inquiry.getString("file2") != null
                    && activity.inquiry.getString("file2").length() > 0)
            {
                activity.file2View.setText(activity.inquiry.getString("file2")
                        .substring(
                                activity.inquiry.getString("file2")
                                        .lastIndexOf(File.separator)
                                        + 1));
                activity.file2View.setVisibility(View.VISIBLE);
                activity.file2LineView.setVisibility(View.VISIBLE);
                activity.file2View.setTag(activity.inquiry
                        .getString("file2"));
                activity.file2View.setOnClickListener(activity.footClickListener);
                
                hasFile = true;
            }
            if (activity.inquiry.getString("file3") != null
                    && activity.inquiry.getString("file3").length() > 0)
            {
                activity.file3View.setText(activity.inquiry.getString("file3")
                        .substring(
                                activity.inquiry.getString("file3")
                                        .lastIndexOf(File.separator)
                                        + 1));
                activity.file3View.setVisibility(View.VISIBLE);
                activity.file3LineView.setVisibility(View.VISIBLE);
                activity.file3View.setTag(activity.inquiry
                        .getString("file3"));
                activity.file3View.setOnClickListener(activity.footClickListener);
                
                hasFile = true;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // No attachment shown: display the placeholder text instead
            if (!hasFile)
            {
                // The placeholder reuses file1View. Because this is in finally, it also runs when
                // a JSONException ended the block before any file was shown.
                activity.file1View.setText("暂无附件");
                activity.file1View.setVisibility(View.VISIBLE);
            }
        }
        
        // An empty product list posts errorTask with errorMessage instead of setting an adapter,
        // so the list keeps any adapter it already had.
        if (activity.products.size() <= 0)
        {
            activity.errorMessage = "暂无该条件的询盘产品！";
            InquiryRecieverItemActivity.uiHandler.post(activity.errorTask);
        }
        else
        {
            // status is parsed to an int for the adapter. A status that is not numeric throws
            // NumberFormatException here.
            activity.productListView
                    .setAdapter(new ProductListAdapter(
                            activity,
                            activity.products,
                            activity.inflater,
                            Integer.parseInt(activity.status)));
        }
    }
}
