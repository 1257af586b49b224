/*
 * Shows the quote state of a stock purchase order and wires its agree and bargain buttons.
 * onCreate prepares an intent for StockOrderBuyQuoteActivity and requests the quote under the key
 * buygetquote. In update(), an order id of zero or less closes the screen. Otherwise update()
 * posts the root object for rendering through the shared handler and refills quoteItems; it also
 * handles buyagreequote replies. renderQuoteInfo first hides every optional view, then reveals
 * those that the buyer and seller status values call for. Result code 1 is passed back to the
 * caller both when this screen ends an action and when the quote screen it starts returns 1.
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.NoScrollListView;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderBuyLookQuoteActivity extends BaseActivity {

    /**
     * Intent for StockOrderBuyQuoteActivity, built once in onCreate. bindQuoteButton adds the root
     * order id to its extras.
     */
    Intent quoteIntent;
    int rootIndentId;
    private TextView orderInfoText;
    NoScrollListView quoteList;
    private TextView myQuoteText;
    private TextView outTimeText;
    private TextView otherQuoteText;
    BaseAdapter quoteAdapter;
    private Button agreeButton;
    private Button bargainButton;
    private LinearLayout sellerCallbackLayout;
    /**
     * Filled from the reply's indentList in update(). It is cleared before each refill, so
     * repeated replies don't duplicate rows.
     */
    List quoteItems = new ArrayList();
    static Handler handler = new Handler();

    public StockOrderBuyLookQuoteActivity() {
    }

    /**
     * Sets the result without extras and closes without the slide animation used on back.
     */
    void finishWithResult(int resultCode) {
        this.setResult(resultCode);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 1 returns 1, the same code is passed up and
        // this screen closes too, so the change propagates back along the chain.
        if(resultCode == 1 && requestCode == 1) {
            this.setResult(1);
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.stock_order_sell_lookquote);
        // Built from the application context, since it is reused by both buttons.
        this.quoteIntent = new Intent(this.getApplicationContext(), StockOrderBuyQuoteActivity.class);
        this.orderInfoText = (TextView)this.findViewById(R.id.quote_orderinfo);
        this.quoteList = (NoScrollListView)this.findViewById(R.id.prolistview);
        this.myQuoteText = (TextView)this.findViewById(R.id.my_quote);
        this.otherQuoteText = (TextView)this.findViewById(R.id.other_quote);
        this.outTimeText = (TextView)this.findViewById(R.id.out_time);
        this.sellerCallbackLayout = (LinearLayout)this.findViewById(R.id.callback_seller);
        this.agreeButton = (Button)this.findViewById(R.id.agree);
        this.bargainButton = (Button)this.findViewById(R.id.bargain);
        this.bargainButton.setText("议价");
        this.setTitleText("查看报价");
        // Here the id is read only as an int extra under "rootindentid"; if it is absent, the
        // request carries "0".
        this.rootIndentId = this.getIntent().getIntExtra("rootindentid", 0);
        Map map = new HashMap();
        map.put("rootIndentId", this.rootIndentId + "");
        String Url = AppConfig.baseUrl + "android_stockorder/buygetQuote.htmls";
        ThreadPool.execute(new HttpRequestTask(Url, 2, map, "buygetquote", 1, this, handler, this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        return super.onKeyDown(keyCode, event);
    }

    void renderQuoteInfo(JSONObject jsonObject) {
        // Starts from a baseline: the callback layout is shown, and both buttons and both quote
        // texts are hidden. Each case below changes only what differs from this baseline.
        this.sellerCallbackLayout.setVisibility(View.VISIBLE);
        this.bargainButton.setVisibility(View.GONE);
        this.agreeButton.setVisibility(View.GONE);
        this.myQuoteText.setVisibility(View.GONE);
        this.otherQuoteText.setVisibility(View.GONE);

        try {
            // Lines are joined with <br> because the whole text is rendered through Html.fromHtml
            // below.
            StringBuilder builder = (new StringBuilder("订单号：")).append(jsonObject.getString("indentnum")).append("<br>").append("下单时间：").append(jsonObject.getString("buy_timeStr")).append("<br>");
            this.outTimeText.setText("请在" + jsonObject.getString("outTime") + "前确定订单");
            String orderStatus = "";
            int buyStatus = jsonObject.getInt("buystatus");
            // A buyer-side status of -3, -2 or -1 overrides the seller status entirely, and status
            // is not read. For example, buystatus -1 gives the "closed by us" text, while -2 or -3
            // gives the "withdrawn by us" text.
            if(buyStatus != -3 && buyStatus != -2 && buyStatus != -1) {
                int status = jsonObject.getInt("status");
                // Status 1 is the only case that shows the agree and bargain buttons. Status 2
                // shows both prices but no buttons. Statuses -3 to 0 and 3 hide the callback
                // layout. Any other value leaves orderStatus empty and keeps the callback layout
                // visible.
                switch(status) {
                    case -3:
                        this.sellerCallbackLayout.setVisibility(View.GONE);
                        orderStatus = "订单已撤销";
                        break;
                    case -2:
                        this.sellerCallbackLayout.setVisibility(View.GONE);
                        orderStatus = "对方申请撤单";
                        break;
                    case -1:
                        this.sellerCallbackLayout.setVisibility(View.GONE);
                        orderStatus = "对方已关闭";
                        break;
                    case 0:
                        this.sellerCallbackLayout.setVisibility(View.GONE);
                        orderStatus = "等待供应商优惠";
                        break;
                    case 1:
                        this.myQuoteText.setVisibility(View.VISIBLE);
                        // For example, totalPrice 100 and freight 10 render as two lines: a
                        // product total of 100元 and a freight of 10元.
                        this.myQuoteText.setText(Html.fromHtml(("供应商报价-产品总金额：" + jsonObject.getString("totalPrice") + "元") + "<br/>" + "运费：" + jsonObject.getString("freight") + "元"));
                        orderStatus = "等待我方确定";
                        this.bargainButton.setVisibility(View.VISIBLE);
                        this.agreeButton.setVisibility(View.VISIBLE);
                        this.bindQuoteButton(this.agreeButton);
                        this.bindQuoteButton(this.bargainButton);
                        break;
                    case 2:
                        orderStatus = "等待供应商确定";
                        this.myQuoteText.setVisibility(View.VISIBLE);
                        this.otherQuoteText.setVisibility(View.VISIBLE);
                        this.myQuoteText.setText(Html.fromHtml(("供应商报价-产品总金额：" + jsonObject.getString("totalPrice") + "元") + "<br/>" + "运费：" + jsonObject.getString("freight") + "元"));
                        // In status 2, the buyer's counter-offer comes from the separate
                        // buyTotalPrice and buyFreight fields, shown under the supplier's figures.
                        this.otherQuoteText.setText(Html.fromHtml(("我方议价-产品总金额：" + jsonObject.getString("buyTotalPrice") + "元") + "<br/>" + "运费：" + jsonObject.getString("buyFreight") + "元"));
                        break;
                    case 3:
                        this.sellerCallbackLayout.setVisibility(View.GONE);
                        orderStatus = "等待供应商发货";
                        break;
                    default:
                        break;
                }
            } else {
                this.sellerCallbackLayout.setVisibility(View.GONE);
                orderStatus = buyStatus == -1?"我方已关闭":"我方已撤单";
            }

            // The company name is wrapped in a font tag, so it is shown in a different colour
            // through Html.fromHtml.
            builder.append("订单状态：").append(orderStatus).append("<br>").append("供应商：<font color=\'#336699\' >").append(jsonObject.getString("companyName")).append("</font>");
            this.orderInfoText.setText(Html.fromHtml(builder.toString()));
        } catch (JSONException e) {
            // Any missing field aborts the render and closes with result 1, the same code a
            // successful action returns.
            e.printStackTrace();
            this.showMessage("信息解析错误！");
            this.finishWithResult(1);
        }

    }

    /**
     * Both buttons share quoteIntent, so the extras written here are the same for each; the
     * listener itself is given only this activity.
     */
    private void bindQuoteButton(Button btn) {
        Bundle bundle = new Bundle();
        bundle.putInt("rootindentid", this.rootIndentId);
        this.quoteIntent.putExtras(bundle);
        btn.setOnClickListener(new LookQuoteClickListener(this));
    }

    private void postQuoteInfo(JSONObject rootIndent) {
        // Rendering touches views, so the JSON root is posted to the handler rather than rendered
        // in update().
        handler.post(new LookQuoteInfoRunnable(this, rootIndent));
    }

    final void showMessage(String message) {
        // Each message gets its own ToastRunnable, so concurrent posts don't overwrite each
        // other's text.
        handler.post(new ToastRunnable(this, message));
    }

    @Override
    public void update(Observable o, Object arg) {
        Object[] params = (Object[])arg;
        String key = params[0].toString();
        if(params[1] != null) {
            JSONObject json;
            if(key.equals("buygetquote")) {
                try {
                    json = (JSONObject)params[1];
                    if(json.getInt("isok") == 1) {
                        JSONObject rootIndent = json.getJSONObject("indentroot");
                        // An id of zero or less gets the status-updated notice and result 1 before
                        // anything is rendered.
                        if(rootIndent.getInt("id") <= 0) {
                            this.showMessage("订单状态已更新");
                            this.finishWithResult(1);
                            return;
                        }

                        // The render is posted before quoteItems is refilled, and both happen only
                        // for a positive id.
                        this.postQuoteInfo(rootIndent);
                        List l = JsonUtils.toList(rootIndent.getJSONArray("indentList"));
                        this.quoteItems.clear();
                        this.quoteItems.addAll(l);
                    } else {
                        this.showMessage("服务器出错！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.showMessage("信息解析错误！");
                }
            }

            // For accept replies, isok 1 and -1 both close with result 1, while 0 shows a server
            // error and keeps the screen open.
            if(key.equals("buyagreequote")) {
                try {
                    json = (JSONObject)params[1];
                    if(json.getInt("isok") == 1) {
                        this.showMessage("同意对方报价，达成合作");
                        this.finishWithResult(1);
                    } else if(json.getInt("isok") == -1) {
                        this.showMessage("订单状态已更新");
                        this.finishWithResult(1);
                    } else if(json.getInt("isok") == 0) {
                        this.showMessage("服务器出错！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.showMessage("信息解析错误！");
                }
            }
        } else {
            this.showMessage("连接错误，请检查您的网络连接");
        }

    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
