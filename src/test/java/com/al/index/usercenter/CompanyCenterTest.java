/*
 * Robolectric tests for the company centre and the screens it leads to: its info pages, stock and
 * capacity lists, product detail with cart and buy-now, and the company map. The helpers open each
 * screen and wait for a sign that its first load has answered (a company name, a filled pager, a
 * popupHolder), because assertions made earlier would see empty views. Several screens are opened
 * without a company id after centre(...), so they show the company the centre last loaded. Footbar
 * buttons are reached by position through foot(...), and signIn switches the signed-in company
 * between steps.
 */
package com.al.index.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.al.account.logregactivity.AccountLoginActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.R;
import com.app.social.OneToOneChatActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company centre: home, following, stock and capacity, info, product detail, cart, map (CC-1 to CC-15). */
public class CompanyCenterTest extends SearchTestSupport {

	private CompanyCenterActivity centre(int rootId) throws Exception {
		Intent i = intent(CompanyCenterActivity.class);
		i.putExtra("rootId", String.valueOf(rootId));
		final CompanyCenterActivity a = open(CompanyCenterActivity.class, i);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The name is filled only once the company reply has been applied, so a non-empty
				// name marks the load as done.
				return a.nameView.getText().length() > 0;
			}
		});
		return a;
	}

	/** A list inside the page of a pager (the company's stock or capacity tab). */
	private ListView page(View root, int pagerId, int index) throws Exception {
		final ViewPager pager = (ViewPager) root.findViewById(pagerId);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Pages are added after the data loads; child 0 holds the stock list and child 1
				// the capacity list, as the tests use them.
				return pager.getChildCount() > 0;
			}
		});
		return (ListView) pager.getChildAt(index).findViewById(R.id.com_stock_list);
	}

	private ProductDetilActivity product(int stockId) throws Exception {
		Intent i = intent(ProductDetilActivity.class);
		i.putExtra("proid", String.valueOf(stockId));
		i.putExtra("title", "铝锭A00");
		i.putExtra("img", "");
		final ProductDetilActivity a = open(ProductDetilActivity.class, i);
		// popupHolder being set marks the product as loaded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.popupHolder != null;
			}
		});
		return a;
	}

	private View foot(android.app.Activity a, int index) {
		// Footbar children by position: in the product detail 0 is buy-now and 1 adds to the cart;
		// in the capacity detail 1 starts the chat.
		return ((LinearLayout) a.findViewById(R.id.com_footbar)).getChildAt(index);
	}

	/** CC-1, CC-2, CC-3: the home shows the company and its stock; following needs a login, then records the chosen products. */
	@Test
	public void showsTheCompanyItsStockAndFollowsIt() throws Exception {
		int c = company("郑州铝业", "1", "13,14", "河南");
		stock(c, "13", "铝锭A00", "50", "18000");
		CompanyCenterActivity a = centre(c);
		assertEquals("郑州铝业", a.nameView.getText().toString());
		assertEquals("生产商", ((TextView) a.findViewById(R.id.com_mode)).getText().toString());
		ListView stock = page(a.getWindow().getDecorView(), R.id.com_allpro, 0);
		waitForRows(stock, 1);
		assertTrue(text(listRow(stock, 0), R.id.p_info).contains("铝锭A00"));

		// Following while signed out starts the login screen for a result.
		a.attentionButton.performClick();
		assertEquals(AccountLoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		int me = company("江苏铝贸", "2", "13", "江苏");
		signIn(me);
		a.attentionButton.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView kinds = dialog.getListView();
		// Item 0 of the dialog is the company's first category, 13.
		kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
		press(AlertDialog.BUTTON_NEGATIVE);
		waitForText(a.attentionButton, R.id.com_attention, "已关注");
		JSONObject followed = backend.store.find("attentions", "userid", me);
		assertEquals(String.valueOf(c), followed.getString("rootId"));
		// The chosen categories are stored comma-terminated: one pick of 13 gives 13 followed by a
		// comma.
		assertEquals("13,", followed.getString("attention"));
	}

	/** CC-12, CC-13, CC-14: the product detail loads; the cart takes it once; + adds the minimum order within the stock; a buyer may not buy below the minimum or his own stock. */
	@Test
	public void showsAProductAndPutsItIntoTheCart() throws Exception {
		int seller = company("郑州铝业", "1", "13", "河南");
		int id = stock(seller, "13", "铝锭A00", "50", "18000");
		// A minimum order of 5 against a stock of 50 sets the steps checked below.
		backend.store.find("stocks", "id", id).put("min_order", "5");
		ProductDetilActivity a = product(id);
		foot(a, 1).performClick();
		assertEquals(AccountLoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

		int buyer = company("江苏铝贸", "2", "13", "江苏");
		signIn(buyer);
		foot(a, 1).performClick();
		waitForToast("产品已成功加入购物车！");
		// A second add is refused, leaving one cart row for the buyer.
		foot(a, 1).performClick();
		waitForToast("该产品已经在您的购物车中");
		assertEquals(1, backend.store.findAll("shopcart", "userid", buyer).size());

		foot(a, 0).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText value = (EditText) dialog.findViewById(R.id.shopping_vlue);
		value.setText("42");
		dialog.findViewById(R.id.shopping_add).performClick();
		// Each + adds the minimum of 5 within the stock of 50: 42 becomes 47, and a further 5
		// would pass 50, so 47.0 stays.
		dialog.findViewById(R.id.shopping_add).performClick();
		assertEquals("47.0", value.getText().toString());
		value.setText("");
		dialog.findViewById(R.id.shopping_cut).performClick();
		// With an empty value, − leaves it empty.
		assertEquals("", value.getText().toString());
		value.setText("2");
		press(AlertDialog.BUTTON_POSITIVE);
		// 2 is below the minimum of 5.
		assertEquals("订购量不能小于起订量", ShadowToast.getTextOfLatestToast());
		// After buying 15 now, another product goes into the cart at its own minimum order.
		foot(a, 0).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.shopping_vlue)).setText("15");
		press(AlertDialog.BUTTON_POSITIVE);
		// The buy-now request reads the shared product parameters, so it has gone out before another product opens.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("shopcart", "buyNow", "1") != null;
			}
		});
		final int other = stock(seller, "13", "铝棒6063", "30", "19500");
		// This product's own minimum of 2 becomes the quantity the cart stores.
		backend.store.find("stocks", "id", other).put("min_order", "2");
		foot(product(other), 1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("shopcart", "proId", String.valueOf(other)) != null;
			}
		});
		assertEquals("2", backend.store.find("shopcart", "proId", String.valueOf(other)).getString("buyNum"));
		// The cart is stored before the reply is sent: its toast shows that no reply of the buyer's is still on its way.
		waitForToast("产品已成功加入购物车！");

		signIn(seller);
		foot(a, 1).performClick();
		// Signed in as the seller, adding the seller's own product is refused at once.
		assertEquals("不能购买自己的产品！", ShadowToast.getTextOfLatestToast());
	}

	/** CC-5, CC-6, CC-15: the info screen shows the details and contacts; the map marks the company and opens it again. */
	@Test
	public void showsCompanyInfoContactsAndMap() throws Exception {
		int c = company("郑州铝业", "1", "13,14", "河南");
		backend.store.find("users", "userid", c).put("brands", "神火");
		// The info screen is opened without extras, so centre(c) first loads the company it shows.
		centre(c);
		CompanyInfoActivity info = open(CompanyInfoActivity.class, intent(CompanyInfoActivity.class));
		final ViewPager pages = (ViewPager) info.findViewById(R.id.com_info);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The brand is waited for because the pages fill only after the info reply.
				return pages.getChildCount() > 0 && text(pages.getChildAt(0), R.id.com_info).contains("神火");
			}
		});
		// The products line lists the names of categories 13 and 14.
		assertTrue(text(pages.getChildAt(0), R.id.com_info).contains("经营产品：铝锭,铝棒"));
		// Page 2 holds the contacts; its view is looked up on each poll because the page may not
		// exist yet.
		pages.setCurrentItem(2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View link = pages.findViewById(R.id.com_linkway);
				return link != null && ((TextView) link).getText().toString().contains("王经理");
			}
		});

		Intent m = intent(CompanyMapActivity.class);
		m.putExtra("ids", String.valueOf(c));
		m.putExtra("companyName", "郑州铝业");
		final CompanyMapActivity map = open(CompanyMapActivity.class, m);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// One id gives one location, whose name fills the panel.
				return map.locations.size() == 1;
			}
		});
		assertEquals("郑州铝业", map.nameView.getText().toString());
		((View) map.nameView.getParent()).performClick();
		assertEquals(String.valueOf(c), shadowOf(map).getNextStartedActivity().getStringExtra("rootId"));

		// With only the Amap app installed, driving asks it for route type t=0 and walking for t=2.
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		shadowOf(map.getPackageManager()).installPackage(amap);
		ComponentName route = new ComponentName(amap.packageName, amap.packageName + ".RouteActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("androidamap");
		// Registering a route activity for androidamap VIEW intents makes the route intents
		// resolve to the Amap package.
		shadowOf(map.getPackageManager()).addActivityIfNotPresent(route);
		shadowOf(map.getPackageManager()).addIntentFilterForActivity(route, filter);
		map.findViewById(R.id.type_jc).performClick();
		assertEquals("0", shadowOf(map).getNextStartedActivity().getData().getQueryParameter("t"));
		map.findViewById(R.id.type_bx).performClick();
		assertEquals("2", shadowOf(map).getNextStartedActivity().getData().getQueryParameter("t"));
	}

	/** CC-7, CC-11, CHAT-1: the company's stock of one category; a capacity entry shows its details and chats with its company. */
	@Test
	public void listsStockByCategoryAndShowsCapacity() throws Exception {
		int c = company("郑州铝业", "1", "13,14", "河南");
		stock(c, "13", "铝锭A00", "50", "18000");
		stock(c, "14", "铝棒6063", "20", "19500");
		// The product list gets no company id, so it lists stock of the company the centre just
		// loaded; of its two stocks only category 14 shows.
		centre(c);
		Intent i = intent(CompanyProductListActivity.class);
		i.putExtra("sortName", "14");
		i.putExtra("proname", "铝棒");
		CompanyProductListActivity list = open(CompanyProductListActivity.class, i);
		waitForRows(list.productList, 1);
		assertTrue(text(listRow(list.productList, 0), R.id.p_info).contains("铝棒6063"));

		JSONObject cap = new JSONObject();
		cap.put("userid", c);
		// Capacity fields are stored under keys prefixed with capacity., with the category id and
		// its name side by side.
		cap.put("capacity.productName", "14");
		cap.put("capacity.productName1", "铝棒");
		cap.put("capacity.amount", "3000");
		cap.put("capacity.unita", "吨");
		cap.put("capacity.linkman", "王经理");
		cap.put("capacity.cellphone", "13900001111");
		cap.put("capacity.detail", "可定制");
		int capId = backend.store.insert("capacities", "capacityId", cap);
		Intent d = intent(CapacityDetilActivity.class);
		d.putExtra("capacityId", String.valueOf(capId));
		d.putExtra("img", "");
		final CapacityDetilActivity detail = open(CapacityDetilActivity.class, d);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// rootUserId is set once the capacity has loaded, naming the company the chat goes
				// to.
				return detail.rootUserId != null;
			}
		});
		assertTrue(detail.linkView.getText().toString().contains("13900001111"));
		foot(detail, 1).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(c, chat.getIntExtra("userId", 0));
	}

	/** CC-4, CC-9, CC-8: the capacity tab and the capacity of one category list the company's entries; the stock filter hands back its category. */
	@Test
	public void listsCapacityAndFiltersCompanyStock() throws Exception {
		int c = company("郑州铝业", "1", "13,14", "河南");
		// One capacity per category, so the tab lists two and the category 14 list one.
		for (String sort : new String[] { "13", "14" }) {
			JSONObject cap = new JSONObject();
			cap.put("userid", c);
			cap.put("capacity.productName", sort);
			cap.put("capacity.productName1", "13".equals(sort) ? "铝锭" : "铝棒");
			cap.put("capacity.amount", "3000");
			backend.store.insert("capacities", "capacityId", cap);
		}
		CompanyCenterActivity a = centre(c);
		// Child 1 of the pager is the capacity list.
		ListView capacity = page(a.getWindow().getDecorView(), R.id.com_allpro, 1);
		waitForRows(capacity, 2);
		capacity.performItemClick(listRow(capacity, 0), 0, 0);
		// A capacity row opens its detail.
		assertEquals(CapacityDetilActivity.class.getName(), started(a));

		Intent i = intent(CompanyCapacityListActivity.class);
		i.putExtra("sortName", "14");
		i.putExtra("proname", "铝棒");
		CompanyCapacityListActivity list = open(CompanyCapacityListActivity.class, i);
		waitForRows(list.listView, 1);
		assertTrue(text(listRow(list.listView, 0), R.id.com_c_info).contains("铝棒"));

		Intent f = intent(CompanyProductSearchActivity.class);
		f.putExtra("sortId", 15);
		f.putExtra("sortName", "铝型材");
		final CompanyProductSearchActivity filter = open(CompanyProductSearchActivity.class, f);
		// Waiting for the 状态 row shows the category's terms have loaded before confirming.
		rowWith((ListView) filter.findViewById(R.id.terms), R.id.s_term_name, "状态");
		new SearchConfirmClickListener(filter).onClick(null);
		assertEquals(1, shadowOf(filter).getResultCode());
		// The confirm hands back result code 1 and leaves the category in the static
		// productParams.
		assertEquals("15", CompanyProductSearchActivity.productParams.get("productSort"));
	}
}
