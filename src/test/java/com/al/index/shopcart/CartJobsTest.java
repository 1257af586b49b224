/*
 * Robolectric tests of the cart, the collect screen and checkout, run against the backend store in
 * AppTestBase. Before each test, cartWithTwoShops creates two sellers with one sort-13 stock each.
 * A has stock 100 and minimum order 5; B has stock 30 and minimum order 30. It signs in a fresh
 * buyer, adds both stocks through the cart HTTP endpoint and clears the static goodsList that the
 * pay screen shares across instances. The cart therefore shows four rows: a shop header followed
 * by its item, for each shop. checkout ticks item row 1, pays and opens the pay screen with the
 * intent the cart launched.
 */
package com.al.index.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.al.com_reciever_address.activity.AddressForSelectActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.myfootprint.MyCollectActivity;
import com.al.social.entity.UserInfo;
import com.al.index.sortsearch.ProductListActivity;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.ProductDetilActivity;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** CART-1..7, COL-1 and PAY-1..5: the cart and checkout. */
public class CartJobsTest extends AppTestBase {
	/**
	 * Static, so seller usernames stay distinct across tests even when the nanoTime suffix
	 * repeats.
	 */
	private static int names;
	private int buyer;
	private int stockA;
	private int stockB;
	private int sellerA;

	/**
	 * Inserts a seller user with the given company name and returns its generated user id.
	 */
	private int seller(String name) {
		return backend.store.insert("users", "userid", new JSONObject().fluentPut("username", "cs" + (++names) + System.nanoTime() % 100000)
				.fluentPut("companyName", name));
	}

	/**
	 * Inserts a sort-13 stock at price 18900 for owner and returns the stock id that the cart rows
	 * and orders refer to.
	 */
	private int stock(int owner, String title, String stock, String minOrder) {
		return backend.store.insert("stocks", "id", new JSONObject().fluentPut("userid", owner).fluentPut("productSort", "13").fluentPut("title", title)
				.fluentPut("stock", stock).fluentPut("unit", "吨").fluentPut("min_order", minOrder).fluentPut("price", "18900"));
	}

	/** Puts a product into the signed-in user's cart, as the product screen does. */
	private void addToCart(int stockId) throws Exception {
		Map params = new HashMap();
		params.put("productId", String.valueOf(stockId));
		params.put("productSort", "13");
		// request() runs the call on the calling thread. Asserting "suc" makes the setup fail at
		// once if the backend rejects the add.
		assertEquals("suc", new HttpRequestTask(AppConfig.baseUrl + "android_shopcart/shopaddShop.htmls", 2, params, "", 1).request().getString("result"));
	}

	@Before
	public void cartWithTwoShops() throws Exception {
		startService();
		sellerA = seller("长城铝业");
		stockA = stock(sellerA, "A00铝锭", "100", "5");
		stockB = stock(seller("中铝华东"), "6063铝棒", "30", "30");
		buyer = backend.store.insert("users", "userid", new JSONObject().fluentPut("username", "cb" + System.nanoTime() % 100000));
		GoobleService.session.setIdentity(backend.store.signIn(buyer));
		UserInfo user = new UserInfo();
		user.setAccount("cb" + buyer);
		user.setUserId(buyer);
		GoobleService.session.setUserInfo(user);
		addToCart(stockA);
		addToCart(stockB);
		// goodsList is static. Clearing it stops entries from an earlier test's checkout from
		// inflating the size checks in the pay tests.
		PayMyShopCartActivity.goodsList.clear();
	}

	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	private MyShopCartActivity cart(final int rows) throws Exception {
		final MyShopCartActivity a = open(MyShopCartActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// adapter stays null until the first cart load returns, hence the null check
				// before counting rows.
				return a.adapter != null && a.adapter.getCount() == rows;
			}
		});
		return a;
	}

	private View row(MyShopCartActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		// No first-visible offset is applied; all four rows fit in 2000 pixels, so position equals
		// the child index.
		return list.getChildAt(position);
	}

	private void addAddressAndInvoice() {
		// The consignee goes straight into the table with the fixed id 500 + buyer and isdefault
		// "1". pay2 expects the pay screen to pick this id. The invoice row has sort 1.
		backend.store.table("consignees").add(new JSONObject().fluentPut("userid", buyer).fluentPut("id", 500 + buyer).fluentPut("name", "李四")
				.fluentPut("addressStr", "广东佛山").fluentPut("street", "南海大道1号").fluentPut("phone", "0757-1").fluentPut("cellphone", "13800002222")
				.fluentPut("isdefault", "1"));
		backend.store.insert("invoices", "id", new JSONObject().fluentPut("userid", buyer).fluentPut("sort", 1).fluentPut("depart", "佛山某厂"));
	}

	private PayMyShopCartActivity checkout(MyShopCartActivity cart) throws Exception {
		row(cart, 1).findViewById(R.id.checkchild).performClick();
		cart.findViewById(R.id.paynow).performClick();
		Intent pay = shadowOf(cart).getNextStartedActivity();
		// buyNow 0 marks a checkout from the cart, as opposed to pay2's buyNow 1.
		assertEquals(0, pay.getIntExtra("buyNow", -1));
		final PayMyShopCartActivity p = open(PayMyShopCartActivity.class, pay);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-null addressId shows that the pay screen's address load has returned.
				return p.addressId != null;
			}
		});
		return p;
	}

	@Test
	public void cart1_listsItemsUnderTheirShops() throws Exception {
		MyShopCartActivity a = cart(4);
		assertEquals("长城铝业", ((TextView) row(a, 0).findViewById(R.id.comname)).getText().toString());
		assertEquals("A00铝锭\n库存量：100吨\n价格：18900", ((TextView) row(a, 1).findViewById(R.id.describe)).getText().toString());
		// The line total is the price times the starting quantity of 5, the minimum order: 18900 ×
		// 5 = 94500.0.
		assertEquals(" 吨 总价:94500.0元", ((TextView) row(a, 1).findViewById(R.id.totalprice)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.shopnone).getVisibility());
	}

	@Test
	public void cart2_itemAndShopAndAllChecks() throws Exception {
		MyShopCartActivity a = cart(4);
		row(a, 1).findViewById(R.id.checkchild).performClick();
		assertEquals("true", a.cartItems.get(0).get("check"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.shop_operation).getVisibility());
		row(a, 3).findViewById(R.id.checkchild).performClick();
		// Ticking the second shop's item as well makes every row checked, which ticks the static
		// checkAll box. Clicking checkall then clears every tick and hides shop_operation again.
		assertTrue(MyShopCartActivity.checkAll.isChecked());
		a.findViewById(R.id.checkall).performClick();
		assertEquals("false", a.cartItems.get(3).get("check"));
		assertEquals(View.GONE, a.findViewById(R.id.shop_operation).getVisibility());
	}

	@Test
	public void cart3_changeQuantityWithinStock() throws Exception {
		final MyShopCartActivity a = cart(4);
		final TextView num = (TextView) row(a, 1).findViewById(R.id.buynum);
		// 200 exceeds A's stock of 100, and 2 is below its minimum of 5; each is refused with a
		// toast. 8 is accepted and saved to the backend.
		for (String typed : new String[] { "200", "2", "8" }) {
			num.performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.shopping_vlue)).setText(typed);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs the main-looper tasks still pending, so the toast for this entry is shown
			// before it is read.
			ShadowLooper.idleMainLooper();
			if (typed.equals("200")) {
				assertEquals("订购量不能大于库存量", ShadowToast.getTextOfLatestToast());
			} else if (typed.equals("2")) {
				assertEquals("订购量不能小于起订量", ShadowToast.getTextOfLatestToast());
			}
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "8".equals(num.getText().toString());
			}
		});
		assertEquals("8", backend.store.find("shopcart", "proId", String.valueOf(stockA)).getString("buyNum"));
		num.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.shopping_vlue)).setText("92");
		dialog.findViewById(R.id.shopping_add).performClick();
		dialog.findViewById(R.id.shopping_add).performClick();
		// From 92, two taps on shopping_add give "97.0"; the dialog writes the value as a double.
		assertEquals("97.0", ((EditText) dialog.findViewById(R.id.shopping_vlue)).getText().toString());
		row(a, 3).findViewById(R.id.buynum).performClick();
		// B's stock of 30 equals its minimum order, and tapping its quantity only gives this
		// toast.
		assertEquals("此产品为整体销售", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cart4_deleteCheckedItems() throws Exception {
		final MyShopCartActivity a = cart(4);
		row(a, 3).findViewById(R.id.checkchild).performClick();
		// Deleting B's only item also removes its shop header, which leaves 2 rows. Deleting A
		// next empties the cart and shows shopnone.
		a.findViewById(R.id.delete).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.adapter.getCount() == 2;
			}
		});
		assertNull(backend.store.find("shopcart", "proId", String.valueOf(stockB)));
		row(a, 1).findViewById(R.id.checkchild).performClick();
		a.findViewById(R.id.delete).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(R.id.shopnone).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void cart5to7_openRowsContinueShoppingCollectsAndCheckout() throws Exception {
		MyShopCartActivity a = cart(4);
		ListView list = (ListView) a.findViewById(R.id.list);
		// A header row opens the seller's shop with rootId, and an item row opens the product with
		// proid.
		list.performItemClick(row(a, 0), 0, 0);
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(CompanyCenterActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(String.valueOf(sellerA), shop.getStringExtra("rootId"));
		list.performItemClick(row(a, 1), 1, 1);
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetilActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(String.valueOf(stockA), product.getStringExtra("proid"));
		a.findViewById(R.id.tobuy).performClick();
		assertEquals(ProductListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.mycollect).performClick();
		assertEquals(MyCollectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row(a, 1).findViewById(R.id.checkchild).performClick();
		a.findViewById(R.id.paynow).performClick();
		assertEquals(PayMyShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Paying one checked item puts two entries in goodsList, its shop first and then the item.
		assertEquals(2, PayMyShopCartActivity.goodsList.size());
		assertEquals("长城铝业", PayMyShopCartActivity.goodsList.get(0).get("comname"));
	}

	@Test
	public void pay1_checkoutShowsAddressInvoiceAndGoods() throws Exception {
		addAddressAndInvoice();
		final PayMyShopCartActivity p = checkout(cart(4));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((View) p.companyView.getParent()).getVisibility() == View.VISIBLE;
			}
		});
		// The address text is addressStr and street joined, then on a new line the name, two
		// spaces, the phone, three spaces and the cellphone.
		assertEquals("广东佛山南海大道1号\n李四  0757-1   13800002222", p.addressView.getText().toString());
		assertEquals("普通发票\n佛山某厂", p.invoiceView.getText().toString());
		assertEquals(2, ((ListView) p.findViewById(R.id.shopall)).getAdapter().getCount());
	}

	@Test
	public void pay2_buyNowShowsOneProduct() throws Exception {
		addAddressAndInvoice();
		final PayMyShopCartActivity p = open(PayMyShopCartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PayMyShopCartActivity.class).putExtra("buyNow", 1));
		Map params = new HashMap();
		params.put("productId", String.valueOf(stockA));
		params.put("productSort", "13");
		params.put("num", "7");
		// This test fires the buy-now request itself, with the pay screen as listener and handler,
		// and the reply fills goodsList with a shop entry and an item entry.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_shopcart/shopbuyNow.htmls", 2, params, "p_012", 1, p, p.handler, p));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PayMyShopCartActivity.goodsList.size() == 2;
			}
		});
		assertEquals("订购数量：7", PayMyShopCartActivity.goodsList.get(1).get("buynum"));
		assertEquals("长城铝业", PayMyShopCartActivity.goodsList.get(0).get("comname"));
		assertEquals(String.valueOf(500 + buyer), p.addressId);
	}

	@Test
	public void pay3_pickAnotherAddress() throws Exception {
		PayMyShopCartActivity p = checkout(cart(4));
		p.addressView.performClick();
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(AddressForSelectActivity.class.getName(), pick.getComponent().getClassName());
		// With result code 1, the int addressid 42 is stored as the string "42", and the address
		// text becomes address, a newline, then linkmanphone.
		shadowOf(p).receiveResult(pick, 1, new Intent().putExtra("addressid", 42).putExtra("address", "河南郑州").putExtra("linkmanphone", "王五 139"));
		assertEquals("42", p.addressId);
		assertEquals("河南郑州\n王五 139", p.addressView.getText().toString());
	}

	@Test
	public void pay4_editInvoice() throws Exception {
		PayMyShopCartActivity p = checkout(cart(4));
		p.invoiceView.performClick();
		Intent edit = shadowOf(p).getNextStartedActivityForResult().intent;
		// The editor is opened with the intent the pay screen launched. Saving finishes it with
		// result code 1, and passing its result intent back updates invoiceView.
		final ModificateInvoiceActivity m = open(ModificateInvoiceActivity.class, edit);
		m.normalRadio.setChecked(true);
		m.infoEdit.setText("佛山新厂");
		m.findViewById(R.id.invoice_save).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return m.isFinishing();
			}
		});
		assertEquals(1, shadowOf(m).getResultCode());
		shadowOf(p).receiveResult(edit, 1, shadowOf(m).getResultIntent());
		assertEquals("普通发票\n佛山新厂", p.invoiceView.getText().toString());
		assertEquals("1", backend.store.find("invoices", "userid", buyer).getString("sort"));
	}

	/** Saving without touching the type keeps the VAT default, and the returned text names it. */
	@Test
	public void invoiceDefaultTypeIsNamedAsSaved() throws Exception {
		final ModificateInvoiceActivity m = open(ModificateInvoiceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ModificateInvoiceActivity.class).putExtra("info", ""));
		m.infoEdit.setText("郑州某厂");
		m.findViewById(R.id.invoice_save).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return m.isFinishing();
			}
		});
		// Without touching the radio buttons, the invoice is saved with sort "2", while the normal
		// radio in pay4 saves "1".
		assertEquals("增值税专用发票\n郑州某厂", shadowOf(m).getResultIntent().getStringExtra("invoice"));
		assertEquals("2", backend.store.find("invoices", "userid", buyer).getString("sort"));
	}

	@Test
	public void pay5_submitChecksThenPlacesTheOrder() throws Exception {
		final PayMyShopCartActivity p = checkout(cart(4));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((View) p.companyView.getParent()).getVisibility() == View.VISIBLE;
			}
		});
		View submit = p.findViewById(R.id.paynow);
		submit.performClick();
		// Checks run in this order: company name, then address, then invoice text.
		assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
		p.companyView.setText("佛山买家铝材厂");
		submit.performClick();
		assertEquals("请选择收货地", ShadowToast.getTextOfLatestToast());
		addAddressAndInvoice();
		p.addressView.performClick();
		// The result extras carry only "李四" and "广东佛山", yet the order's shopAddress below holds
		// the full stored consignee 500 + buyer, so the order is built from the stored record.
		shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, 1,
				new Intent().putExtra("addressid", 500 + buyer).putExtra("address", "广东佛山").putExtra("linkmanphone", "李四"));
		p.invoiceView.setText("");
		submit.performClick();
		assertEquals("请填写发票信息", ShadowToast.getTextOfLatestToast());
		p.invoiceView.setText("普通发票\n佛山某厂");
		submit.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return p.isFinishing();
			}
		});
		String started = "";
		// Drains every started intent, because submitting can start more than one screen.
		for (Intent next = shadowOf(p).getNextStartedActivity(); next != null; next = shadowOf(p).getNextStartedActivity()) {
			started += next.getComponent().getClassName() + " ";
		}
		assertTrue(started.contains(StockOrderBuyActivity.class.getName()));
		assertTrue(PayMyShopCartActivity.goodsList.isEmpty());
		JSONObject line = backend.store.find("stockorderlines", "productId", String.valueOf(stockA));
		JSONObject order = backend.store.find("stockorders", "id", line.get("rootIndentId"));
		assertEquals(buyer, order.getIntValue("buyUserId"));
		assertEquals(sellerA, order.getIntValue("sellUserId"));
		assertEquals("李四 13800002222 广东佛山南海大道1号", order.getString("shopAddress"));
		assertNull(backend.store.find("shopcart", "proId", String.valueOf(stockA)));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The buyer's company name is saved to the backend after the order, so the test
				// waits for it.
				return "佛山买家铝材厂".equals(backend.store.find("users", "userid", buyer).getString("companyName"));
			}
		});
	}

	@Test
	public void col1_collectsScreenIsEmpty() {
		MyCollectActivity c = open(MyCollectActivity.class, null);
		// A new buyer has no collected items, so the list has no rows.
		assertEquals(0, ((ListView) c.findViewById(R.id.serach_o_l)).getCount());
	}
}
