/*
 * Shows the quote dialog on the buy detail screen. The background step fetches the company name,
 * contact person and phone text once and caches it in the activity's quoteText. The UI step is
 * skipped if the activity is finishing; otherwise it inflates the quote layout, prefills the
 * contact field and gives the submit button a QuoteSubmitListener2 that holds both text views and
 * the dialog.
 */
package com.al.index.sortsearch;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.Dialog.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteDialogTask extends AsyncTask {
    final AgentBuyDetailActivity activity;

    QuoteDialogTask(AgentBuyDetailActivity activity) {
        this.activity = activity;
    }

    protected String fetchLinkWay(String... params) {
        // quoteText caches the contact text on the activity, so the request runs only while the
        // cache is still null.
        if (activity.quoteText == null) {
            try {
                // request() runs synchronously here, which works because this method runs in
                // doInBackground, off the UI thread.
                JSONObject result = new HttpRequestTask(AppConfig.baseUrl + "android_index/agentlinkWay.htmls", 2, null, "linkway", 1).request().getJSONObject("result");
                activity.quoteText = "公司名称：" + result.getString("companyName") + "<br>" + "联系人：" + result.getString("linkMan") + "<br>" + "电话：" + result.getString("cellphone");
            } catch (JSONException e) {
                // After a parse failure quoteText stays null, so the next open tries the request
                // again.
                e.printStackTrace();
            }
        }
        return activity.quoteText;
    }

    protected void showQuoteDialog(String message) {
        // A result that arrives after the screen has started closing shows nothing.
        if(!activity.isFinishing()) {
            AlertDialog dialog = new DialogBuilder(activity).create();
            LayoutInflater factory = LayoutInflater.from(activity.getApplicationContext());
            // Inflated with a null parent because the view is handed to the dialog through
            // setView.
            View textEntryView = factory.inflate(R.layout.s_agentbuy_quote, null);
            TextView quoteView = (TextView) textEntryView.findViewById(R.id.agent_quoteinfo);
            TextView linkWayView = (TextView) textEntryView.findViewById(R.id.agent_quote_linkway);
            // A null message, as after a failed fetch, leaves the contact field empty.
            linkWayView.setText(Html.fromHtml(message == null ? "" : message));
            Button button = (Button) textEntryView.findViewById(R.id.agent_sub);
            button.setOnClickListener(new QuoteSubmitListener2(this, quoteView, linkWayView, dialog));
            dialog.setView(textEntryView);
            dialog.setTitle("我的报价");
            dialog.show();
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return fetchLinkWay((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        showQuoteDialog((String) object);
    }
}
