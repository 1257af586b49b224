/*
 * Shows one stock purchase order. onCreate binds the layout's views, resolves the root order id
 * from the launching intent, builds the footer bar and calls loadDetail. loadDetail empties the
 * product list and the detail map, then queues an HTTP request on ThreadPool. The reply comes back
 * through update(), matched by the key string given to HttpRequestTask. A good reply becomes a
 * product list and a detail map, which are handed to a runnable on the shared handler; failures
 * become posted messages. Child screens opened with startActivityWithBundle use request code 1,
 * and a result code of 1 from them reloads the detail.
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.NoScrollListView;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.view.FootBarView;
import com.al.index.usercenter.view.IconClickListener;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderBuyDetailActivity extends BaseActivity {

    private NoScrollListView productList;
    DetailListAdapter orderAdapter;
    /**
     * Backing list given to orderAdapter in onCreate. loadDetail clears it and notifies the
     * adapter, so the list and the adapter must stay bound to the same instance.
     */
    List indentList;
    int rootIndentId;
    /**
     * Holds the root order's fields as converted by JsonUtils.toMap in update(). It is replaced on
     * every good reply and emptied at the start of each loadDetail.
     */
    Map detailMap = new HashMap();
    /**
     * One static Handler serves every instance. showMessage and refreshDetailViews post to it
     * instead of changing views inside update().
     */
    private static Handler handler = new Handler();
    TextView statusText;
    TextView orderNumText;
    TextView timeText;
    TextView buyerText;
    TextView realPriceText;
    TextView freightText;
    TextView addressText;
    TextView invoiceInfoText;
    RelativeLayout buttonLayout;
    private RelativeLayout quoteLayout;
    TextView statusDetailText;
    Button remindSendButton;
    Button lookSellQuoteButton;
    Button lookMyQuoteButton;
    TextView closeRootText;
    TextView revokeText;
    Button refuseButton;
    Button agreeButton;
    int selectedIndex = 0;
    String tipMessage = "";
    String remarkText = "";
    String extraText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.stock_order_buy_detail);
        this.indentList = new ArrayList();
        this.productList = (NoScrollListView)this.findViewById(R.id.productlist);
        this.orderAdapter = new DetailListAdapter(this, this, this.getLayoutInflater(), this.indentList);
        this.productList.setAdapter(this.orderAdapter);
        this.statusText = (TextView)this.findViewById(R.id.status);
        this.orderNumText = (TextView)this.findViewById(R.id.orderNum);
        this.timeText = (TextView)this.findViewById(R.id.time);
        this.buyerText = (TextView)this.findViewById(R.id.buyer);
        this.realPriceText = (TextView)this.findViewById(R.id.realprice);
        this.freightText = (TextView)this.findViewById(R.id.freight);
        this.addressText = (TextView)this.findViewById(R.id.address);
        this.invoiceInfoText = (TextView)this.findViewById(R.id.invoiceinfo);
        this.buttonLayout = (RelativeLayout)this.findViewById(R.id.buttonlay);
        this.quoteLayout = (RelativeLayout)this.findViewById(R.id.quotelay);
        this.statusDetailText = (TextView)this.findViewById(R.id.statusdetail);
        this.remindSendButton = (Button)this.findViewById(R.id.remindsend);
        this.lookSellQuoteButton = (Button)this.findViewById(R.id.looksellquote);
        this.lookMyQuoteButton = (Button)this.findViewById(R.id.lookmyquote);
        this.closeRootText = (TextView)this.findViewById(R.id.closeroot);
        // 8 = underline text, added to the existing flags so anti-aliasing is kept
        this.closeRootText.setPaintFlags(this.closeRootText.getPaintFlags() | 8);
        this.revokeText = (TextView)this.findViewById(R.id.revoke);
        this.revokeText.setPaintFlags(this.revokeText.getPaintFlags() | 8);
        this.refuseButton = (Button)this.findViewById(R.id.refuse);
        this.agreeButton = (Button)this.findViewById(R.id.agree);
        // The order id may arrive as an int extra or as a numeric string extra under the same key.
        // The string is only tried when the int lookup yields the default 0. With neither present,
        // the id stays 0 and loadDetail sends "0".
        Intent rootIndentId = this.getIntent();
        this.rootIndentId = rootIndentId.getIntExtra("indentRootId", 0);
        if(this.rootIndentId == 0) {
            String ia = rootIndentId.getStringExtra("indentRootId");
            if(ia != null) {
                int deMap = Integer.parseInt(ia);
                this.rootIndentId = deMap;
            }
        }

        // loadDetail relies on indentList and orderAdapter, which are created above, so it must
        // run after them.
        this.setupFootBar();
        this.loadDetail();
        this.setTitleText("订单详情");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide-out animation, and the event is still passed to the base
        // class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches a DetailButtonClickListener bound to this activity, the given root order id and the
     * given status value.
     */
    void bindClickListener(View tv, int rootIndentId, int status) {
        tv.setOnClickListener(new DetailButtonClickListener(this, rootIndentId, status));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one startActivityWithBundle uses. A child returning result 1
        // triggers a full reload; any other result leaves the shown data as it is.
        if(resultCode == 1 && requestCode == 1) {
            this.loadDetail();
        }

    }

    public void startActivityWithBundle(Bundle bundle, Class cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 1);
    }

    /**
     * The tip text shows remark. url, json and key are passed unchanged to
     * OrderActionConfirmListener, and the cancel button gets only DialogDismissListener.
     */
    final void showConfirmDialog(String url, String json, String key, String remark) {
        DialogBuilder builder = new DialogBuilder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.globle_confirm, (ViewGroup)null);
        ((TextView)layout.findViewById(R.id.tip)).setText(remark);
        builder.setContentLayout(layout);
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.setPositiveButton("确定", new OrderActionConfirmListener(this, url, json, key));
        builder.show();
    }

    private void showMessage(String message) {
        // The toast runnable is queued on the static handler rather than run on the calling
        // thread.
        handler.post(new ToastMessageRunnable(this, message));
    }

    private void setupFootBar() {
        FootBarView footBar = (FootBarView)this.findViewById(R.id.com_footbar);
        // The two footer entries are matched by position across all four arrays. Index 0 is the
        // text entry with BuyChatStarter, and index 1 is the icon entry with IconClickListener, so
        // the arrays must keep equal length and order.
        String[] texts = new String[]{"在线洽谈", "icon_show"};
        int[] textColors = new int[]{0, 0};
        int[] layouts = new int[]{R.layout.com_center_foot_text, R.layout.com_center_foot_icon};
        View.OnClickListener[] listeners = new View.OnClickListener[]{new BuyChatStarter(this), new IconClickListener(this)};
        footBar.addButtons(texts, textColors, layouts, listeners);
    }

    final void loadDetail() {
        // Clearing and notifying first removes the old product rows before the request is sent, so
        // stale items are not shown while waiting.
        this.indentList.clear();
        this.orderAdapter.notifyDataSetChanged();
        this.detailMap.clear();
        Map map = new HashMap();
        // The id travels as a string form field; for example, 1234 is sent as "1234".
        map.put("rootIndentId", String.valueOf(this.rootIndentId));
        String Url = AppConfig.baseUrl + "android_stockorder/getBuyIndentDetail.htmls";
        // The key getstockorderbuydetail is the string update() matches to recognise this reply.
        ThreadPool.execute(new HttpRequestTask(Url, 2, map, "getstockorderbuydetail", 1));
    }

    private void refreshDetailViews(List list) {
        // The DetailDataBinder receives this activity and the freshly parsed list and runs from
        // the handler queue.
        handler.post(new DetailDataBinder(this, list));
    }

    @Override
    public void update(Observable o, Object arg) {
        // params[0] is the request key and params[1] the parsed JSONObject. A null params[1] is
        // treated as a connection failure whatever the key.
        Object[] params = (Object[])arg;
        String key = params[0].toString();
        if(params[1] != null) {
            if(key.equals("getstockorderbuydetail")) {
                try {
                    JSONObject json = (JSONObject)params[1];
                    // An isok of 1 is success; any other value shows the server-error text and
                    // leaves the cleared list empty.
                    if(json.getInt("isok") == 1) {
                        JSONObject rootIndent = json.getJSONObject("indentroot");
                        // The indentList array inside indentroot becomes the product rows, and
                        // indentroot itself becomes detailMap.
                        List list = JsonUtils.toList(rootIndent.getJSONArray("indentList"));
                        this.detailMap = JsonUtils.toMap(rootIndent);
                        // The binder adds list to indentList itself, on the UI thread.
                        this.refreshDetailViews(list);
                    } else {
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

}
