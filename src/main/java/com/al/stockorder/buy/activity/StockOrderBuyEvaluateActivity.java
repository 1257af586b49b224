/*
 * Lets the buyer rate a stock order. onCreate binds the rating widgets, takes the order id from
 * saved state or the intent, and requests the order's evaluation data. update() handles replies
 * for two keys. For getindentevalbuy, the indent object is posted to the handler for display. For
 * sendevalbuy, the isok value picks a message and a result code for finishWithResult. Messages go
 * through the message field and the single messageTask runnable, so the field must be set before
 * each post. The order id survives recreation through onSaveInstanceState.
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderBuyEvaluateActivity extends BaseActivity {

    ImageView productImage;
    TextView productNameText;
    TextView sellerText;
    TextView scoresText;
    private RadioButton time1Radio;
    private RadioButton time0Radio;
    private RadioButton timeMinus1Radio;
    private RadioButton quality1Radio;
    private RadioButton quality0Radio;
    private RadioButton qualityMinus1Radio;
    private RadioButton amount1Radio;
    private RadioButton amount0Radio;
    private RadioButton amountMinus1Radio;
    private RadioButton service1Radio;
    private RadioButton service0Radio;
    private RadioButton serviceMinus1Radio;
    RadioGroup timeGroup;
    RadioGroup qualityGroup;
    RadioGroup amountGroup;
    RadioGroup serviceGroup;
    RadioGroup modeGroup;
    RatingBar scoreBar;
    EditText infoEdit;
    private Button submitButton;
    /**
     * One runnable instance, built with this activity, is reused for every message post, so
     * message must be assigned before each post of it.
     */
    Runnable messageTask = new EvaluateRefreshRunnable(this);
    String pendingText;
    String message;
    /**
     * A static StockDetailHandler is shared by all instances. It is also handed to the
     * HttpRequestTask in onCreate.
     */
    static Handler handler = new StockDetailHandler();
    ToastHelper sessionManager;
    /**
     * The order id is kept as a string. When it comes from the intent it is the int extra indentId
     * converted, so a missing extra gives "0".
     */
    String orderId;

    public StockOrderBuyEvaluateActivity() {
    }

    /**
     * Returns the order id to the caller under "indentid" together with resultCode, then closes
     * with the slide-out animation. update() uses 1 for success, 2 when the order cannot be
     * evaluated or already was, and 3 for bad parameters.
     */
    void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("indentid", this.orderId);
        this.setResult(resultCode, intent);
        this.finish();
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onResume() {
        // The ToastHelper instance is fetched from the application context on every resume, before
        // the base class resumes.
        this.sessionManager = ToastHelper.getInstance(this.getApplicationContext());
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.product_order_buy_evaluate);
        this.setTitleText("评价");
        this.initViews();
        // Saved state takes precedence, so a recreated activity keeps the id it had, regardless of
        // the intent.
        if(savedInstanceState != null) {
            this.orderId = savedInstanceState.getString("orderid");
        } else {
            this.orderId = String.valueOf(this.getIntent().getIntExtra("indentId", 0));
        }

        String Url = AppConfig.baseUrl + "android_stockorder/getBuyEvaluateIndent.htmls";
        Map map = new HashMap();
        map.put("indentId", this.orderId);
        // Unlike the detail screen's request, this task also receives the activity and the static
        // handler. The key getindentevalbuy is matched in update().
        ThreadPool.execute(new HttpRequestTask(Url, 2, map, "getindentevalbuy", 1, this, handler, this));
    }

    private void populateIndent(JSONObject info) {
        handler.post(new EvaluateInfoRunnable(this, info));
    }

    private void initViews() {
        this.productImage = (ImageView)this.findViewById(R.id.img);
        this.productNameText = (TextView)this.findViewById(R.id.productname);
        this.scoresText = (TextView)this.findViewById(R.id.scores);
        this.sellerText = (TextView)this.findViewById(R.id.seller);
        this.timeGroup = (RadioGroup)this.findViewById(R.id.time);
        this.qualityGroup = (RadioGroup)this.findViewById(R.id.quality);
        this.amountGroup = (RadioGroup)this.findViewById(R.id.amount);
        this.serviceGroup = (RadioGroup)this.findViewById(R.id.service);
        this.modeGroup = (RadioGroup)this.findViewById(R.id.mode);
        this.scoreBar = (RatingBar)this.findViewById(R.id.score);
        this.infoEdit = (EditText)this.findViewById(R.id.info);
        this.submitButton = (Button)this.findViewById(R.id.submit);
        this.time1Radio = (RadioButton)this.findViewById(R.id.time1);
        this.time0Radio = (RadioButton)this.findViewById(R.id.time0);
        this.timeMinus1Radio = (RadioButton)this.findViewById(R.id.time_1);
        this.quality1Radio = (RadioButton)this.findViewById(R.id.quality1);
        this.quality0Radio = (RadioButton)this.findViewById(R.id.quality0);
        this.qualityMinus1Radio = (RadioButton)this.findViewById(R.id.quality_1);
        this.amount1Radio = (RadioButton)this.findViewById(R.id.amount1);
        this.amount0Radio = (RadioButton)this.findViewById(R.id.amount0);
        this.amountMinus1Radio = (RadioButton)this.findViewById(R.id.amount_1);
        this.service1Radio = (RadioButton)this.findViewById(R.id.service1);
        this.service0Radio = (RadioButton)this.findViewById(R.id.service0);
        this.serviceMinus1Radio = (RadioButton)this.findViewById(R.id.service_1);
        // A single listener serves all twelve radio buttons, three in each of the time, quality,
        // amount and service groups.
        RatingTextColorListener ratingListener = new RatingTextColorListener(this);
        this.time1Radio.setOnCheckedChangeListener(ratingListener);
        this.time0Radio.setOnCheckedChangeListener(ratingListener);
        this.timeMinus1Radio.setOnCheckedChangeListener(ratingListener);
        this.quality1Radio.setOnCheckedChangeListener(ratingListener);
        this.quality0Radio.setOnCheckedChangeListener(ratingListener);
        this.qualityMinus1Radio.setOnCheckedChangeListener(ratingListener);
        this.amount1Radio.setOnCheckedChangeListener(ratingListener);
        this.amount0Radio.setOnCheckedChangeListener(ratingListener);
        this.amountMinus1Radio.setOnCheckedChangeListener(ratingListener);
        this.service1Radio.setOnCheckedChangeListener(ratingListener);
        this.service0Radio.setOnCheckedChangeListener(ratingListener);
        this.serviceMinus1Radio.setOnCheckedChangeListener(ratingListener);
        this.submitButton.setOnClickListener(new SubmitEvaluateListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag;
        // Back is consumed (returns true) after finishing; every other key falls through to the
        // base class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            isFlag = true;
        } else {
            isFlag = super.onKeyDown(keyCode, event);
        }

        return isFlag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "orderid", the key onCreate reads back when savedInstanceState is not null.
        outState.putString("orderid", this.orderId);
    }

    final void showMessage(String msg) {
        // Sets the message field and then posts messageTask. update() performs the same two steps
        // inline.
        this.message = msg;
        handler.post(this.messageTask);
    }

    @Override
    public void update(Observable o, Object arg) {
        Object[] params = (Object[])arg;
        String key = params[0].toString();
        JSONObject json;
        // A null payload means no usable reply, and it is reported as a connection error for
        // either key.
        if(params[1] != null) {
            if(key.equals("getindentevalbuy")) {
                try {
                    json = (JSONObject)params[1];
                    // On isok 1, the indent object is posted to the handler; any other value shows
                    // the server-error text and the screen stays empty.
                    if(json.getInt("isok") == 1) {
                        this.populateIndent(json.getJSONObject("indent"));
                    } else {
                        this.message = "服务器出错！";
                        handler.post(this.messageTask);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.message = "信息解析错误！";
                    handler.post(this.messageTask);
                }
            }

            // This is a separate if rather than else-if, so both key tests run; a reply carries
            // one key, so at most one branch acts.
            if(key.equals("sendevalbuy")) {
                try {
                    json = (JSONObject)params[1];
                    if(json.getInt("isok") == 1) {
                        this.showMessage("评价成功！");
                        // The message post is queued before finishWithResult, so it runs after
                        // finishing has started.
                        this.finishWithResult(1);
                    } else if(json.getInt("isok") == -1) {
                        this.message = "当前订单不能评价或已评价！";
                        handler.post(this.messageTask);
                        this.finishWithResult(2);
                    } else if(json.getInt("isok") == -2) {
                        this.message = "参数错误！";
                        handler.post(this.messageTask);
                        this.finishWithResult(3);
                    } else {
                        this.message = "服务器出错！";
                        handler.post(this.messageTask);
                    }
                } catch (JSONException e) {
                    // A submit reply that cannot be parsed keeps the screen open so the user can
                    // try again.
                    e.printStackTrace();
                    this.message = "信息解析错误！";
                    handler.post(this.messageTask);
                }
            }
        } else {
            this.message = "连接错误，请检查您的网络连接";
            handler.post(this.messageTask);
        }

    }

}
