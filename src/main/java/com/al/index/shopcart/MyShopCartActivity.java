/*
 * Shows the shopping cart as one flat list in which each company row is followed by its product
 * rows. onCreate wires the buttons and list to listeners and starts CartLoadTask, and parseCart
 * turns the server JSON into cartItems and sets the session's cart count. checkAll and
 * operationBar are static and shared between cart screens, so onResume rebinds them and onDestroy
 * releases them only when they still belong to this screen.
 */
package com.al.index.shopcart;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ExecutorHolder;
import com.app.common.util.ActivityClickListener;
import com.al.index.myfootprint.MyCollectActivity;
import com.al.index.adapter.ShopCartAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 我的购物车界面
 * 
 */
public class MyShopCartActivity extends BaseActivity {
    
	// 按钮
	private Button deleteButton;
	private Button payButton;
	private Button collectButton;
	private Button toBuyButton;
	public static CheckBox checkAll = null;// 全选框
	public static boolean editMode = false;
	public static View operationBar;// 操作工具栏

	ListView listView;
	ShopCartAdapter adapter;

	/**
	 * True until parseCart finds cart contents, and set back to true when the server reports
	 * "none".
	 */
	boolean isEmpty = true;
	Map cartMap = null;
	/**
	 * Company rows carry "root" and product rows carry "child", both holding the company's rootId,
	 * which is what links a product to its company row.
	 */
	List<HashMap<String, Object>> cartItems = new ArrayList<HashMap<String, Object>>(128);
	
	/*
	 * 解析购物车数据：先添加公司节点，再添加该公司下的商品节点
	 */
	@SuppressWarnings("unchecked")
	public void parseCart(JSONObject response) {
		try {
			// An empty cart arrives as the string "none" in place of an array; cartItems is then
			// left untouched and the cart count is reset to zero.
			if ("none".equals(response.get("myshopcart"))) {
				isEmpty = true;
				GoobleService.session.setCartCount(0);
				return;// 无购物车内容
			}

			isEmpty = false;

			// 购物车商品列表数据
			JSONArray myshopcart = response.getJSONArray("myshopcart");

			// 购物车公司数据
			JSONArray company = response.getJSONArray("company");
			// The count is the number of products, not companies.
			GoobleService.session.setCartCount(myshopcart.length());

			// The whole product array is scanned once per company and products whose sellRootId
			// matches are kept, so row order follows the company array. A product whose seller is
			// not in the company array is never added.
			for (int i = 0; i < company.length(); i++) {
				JSONObject com = company.getJSONObject(i);
				// 1）添加公司节点
				HashMap temp = new HashMap<String, String>();
				temp.put("comname", com.getString("companyName"));
				temp.put("root", com.getString("rootId")); // 所属公司
				temp.put("check", "false"); // check 是否被选中
				cartItems.add(temp);
				// 2）把公司下面的商品加入
				for (int j = 0; j < myshopcart.length(); j++) {
					if (myshopcart.getJSONObject(j).getString("sellRootId").equals(com.getString("rootId"))) {
						JSONObject data = myshopcart.getJSONObject(j);
						// 2.1）添加商品节点
						HashMap item = new HashMap<String, Object>();
						item.put("id", data.getString("id"));
						item.put("proid", data.getString("proId")); // 商品的ID
						item.put("comname", "购物车测试");
						item.put("child", com.getString("rootId")); // 所属公司
						item.put("title", Html.fromHtml(data.getString("title"))); // 商品标题
						item.put("productSort", data.getString("proSort"));
						item.put("unit", data.getString("unit"));
						item.put("totaleach", data.getString("totaleach"));
						item.put("minorder", data.getString("minOrder")); // 最小购买量
						item.put("describe", Html.fromHtml(data.getString("title") + "<br>库存量：" + data.getString("stockNum") + data.getString("unit") + "<br>价格：" + data.getString("price"))); // 商品描述信息=title+stock+price
						item.put("describe_pay", data.getString("title") + "<br/>价格：" + data.getString("price"));
						item.put("buynum", data.getString("buyNum")); // 购买数量
						item.put("stock", data.getString("stockNum")); // 库存
						item.put("totaleach", data.getString("totaleach"));
						item.put("proimg", System.getProperty("app.shopHost", "http://www.shop.example") + data.getString("imgpath") + "_150.jpg"); // 商品缩略图URL

						// 每条数据根据价格和数量算出总价
						try {
							double price = Double.parseDouble(data.getString("price"));
							double buynum = Double.parseDouble(data.getString("buyNum"));
							// Example: price "12.5", buyNum "4" and unit "t" give " t 总价:50.0元";
							// double formatting adds ".0" to whole totals.
							item.put("totalprice", " " + data.getString("unit") + " 总价:" + price * buynum + "元");// 加上单位
						} catch (NumberFormatException e) {
							// A price or quantity that is not a number leaves only the unit, with
							// no total.
							item.put("totalprice", " " + data.getString("unit"));
						}
						item.put("check", "false"); // check 是否被选中
						cartItems.add(item);
					}
				}
			}
		} catch (Exception e) {
			// Any parse error ends the loops, keeping whatever rows were already added.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_shopping_cart);

		listView = (ListView) this.findViewById(R.id.list);
		checkAll = (CheckBox) this.findViewById(R.id.checkall);
		payButton = (Button) this.findViewById(R.id.paynow);

		deleteButton = (Button) this.findViewById(R.id.delete);
		operationBar = this.findViewById(R.id.shop_operation);

		toBuyButton = (Button) findViewById(R.id.tobuy);
		collectButton = (Button) findViewById(R.id.mycollect);

		// 全选
		checkAll.setOnClickListener(new SelectAllClickListener(this));

		deleteButton.setOnClickListener(new DeleteGoodsClickListener(this));

		toBuyButton.setOnClickListener(new ContinueShoppingClickListener(this));

		payButton.setOnClickListener(new CheckoutClickListener(this));
		collectButton.setOnClickListener(new ActivityClickListener(this, MyCollectActivity.class, null));

		// 点击商品
		listView.setOnItemClickListener(new CartItemClickListener(this));

		// The cart loads off the UI thread on the shared executor, with the cart URL as the task's
		// only parameter.
		new CartLoadTask(this).executeOnExecutor(ExecutorHolder.getExecutor(), new String[] {AppConfig.baseUrl + "android_shopcart/shopallGoods.htmls"});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another cart screen may have taken over or released the shared views.
		checkAll = (CheckBox) findViewById(R.id.checkall);
		operationBar = findViewById(R.id.shop_operation);
	}

	@Override
	public void onDestroy() {
		// The comparison with this screen keeps an older cart screen, when it closes, from
		// clearing a reference that a newer screen has taken over.
		if (checkAll != null && checkAll.getContext() == this) {
			checkAll = null;
		}
		if (operationBar != null && operationBar.getContext() == this) {
			operationBar = null;
		}
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {}
}
