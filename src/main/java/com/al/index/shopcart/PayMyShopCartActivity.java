/*
 * Checkout screen for the cart. It lists goodsList, lets the user pick an address and an invoice
 * on other screens, and submits the order. Background replies reach update, which dispatches on
 * the tag in response[0] ("p_009", "p_012", "p_014", "cominfo") and posts view work through
 * handler. goodsList is static and is swapped for a new empty list after a successful order.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.MapAdapter;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 购物车的结算中心
 * 
 */
public class PayMyShopCartActivity extends BaseActivity {
    
	TextView companyView = null;
	// 收货地址
	TextView addressView;
	/**
	 * Set from the int "addressid" extra and stored as text, so an absent extra becomes "0".
	 */
	String addressId;
	// 发票详细信息
	TextView invoiceView;
	Map params = new HashMap();
	private ListView listView;

	private Button payButton;

	MapAdapter adapter;

	// 购物车商品
	public static List<HashMap<String, Object>> goodsList = new ArrayList<HashMap<String, Object>>();

	Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with data is an invoice result, and any other request code with data is
		// treated as an address result; a null data changes nothing.
		if (1 == requestCode && data != null) {
			// 发票回传
			invoiceView.setText(data.getStringExtra("invoice"));
		} else if (data != null) {
			// 收货地址回传
			addressId = data.getIntExtra("addressid", 0) + "";
			addressView.setText(data.getStringExtra("address") + "\n" + data.getStringExtra("linkmanphone"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_shopping_cart_pay);

		setTitleText("确定采购需求");

		companyView = (TextView) findViewById(R.id.buy_company);
		addressView = (TextView) findViewById(R.id.buy_rec_info);
		invoiceView = (TextView) findViewById(R.id.buy_invoice_info);
		listView = (ListView) findViewById(R.id.shopall);

		payButton = (Button) this.findViewById(R.id.paynow);

		// 非立即采购时加载地址和发票信息
		if (getIntent().getIntExtra("buyNow", 0) == 0) {
			// Address and invoice defaults are fetched only when the "buyNow" extra is 0 or
			// absent.
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_shopcart/shoptoPay.htmls", 2, null, "p_009", 1, this, handler, this));
		}

		// Keys pair with view ids by position, from comname and R.id.comname through totalprice
		// and R.id.totalprice, which leaves R.id.isvisible as a sixth id with no key.
		adapter = new MapAdapter(PayMyShopCartActivity.this, goodsList, R.layout.com_shopping_cart_pay_one, new String[] {
				"comname", "proimg", "describe_pay", "buynum", "totalprice"
		}, new int[] {
				R.id.comname, R.id.proimg, R.id.describe_pay, R.id.buynum, R.id.totalprice, R.id.isvisible
		});

		listView.setAdapter(adapter);

		invoiceView.setOnClickListener(new InvoiceClickListener(this));
		addressView.setOnClickListener(new AddressSelectClickListener(this));
		payButton.setOnClickListener(new SubmitOrderClickListener(this));

		// 显示填写公司名称部分
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/globalisExistCompanyName.htmls", 2, null, "cominfo", 1));
	}

	/**
	 * 更新页面控件
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Branches that change views post a runnable to handler instead of touching the views
		// here.
		Object[] response = (Object[]) data;
		if (response[0].toString().equals("p_009")) {// 地址发票详细信息
			JSONObject forinJson = (JSONObject) response[1];
			handler.post(new AddressInvoiceUpdater(this, forinJson));
		} else if (response[0].toString().equals("p_012")) {// 商品项
			JSONObject jsonObject = (JSONObject) response[1];
			System.out.println((JSONObject) response[1]);
			handler.post(new CartItemsUpdater(this, jsonObject));
		} else if (response[0].toString().equals("p_014")) {// 处理下单结果
			JSONObject resultJson = (JSONObject) response[1];
			try {
				// Any result other than "error" counts as success; a missing "result" key throws
				// JSONException and nothing else happens.
				if (!"error".equals(resultJson.getString("result"))) {
					startActivity(new Intent(PayMyShopCartActivity.this, StockOrderBuyActivity.class));
					goodsList = new ArrayList<HashMap<String, Object>>(); // a new list: the shown one stays whole until the screen closes
					finish();// 结束提交采购页
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (response[0].toString().equals("cominfo")) {// 显示输入公司框
			JSONObject jsonObject = (JSONObject) response[1];
			handler.post(new CompanyNameVisibilityUpdater(this, jsonObject));
		}
	}
}
