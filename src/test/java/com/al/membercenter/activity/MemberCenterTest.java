/*
 * Robolectric tests that drive the member-centre screens against the backend store. Each test
 * seeds rows with backend.store.insert, opens a screen with open or mainOnTab, clicks views, and
 * then polls toasts, badges or text before it asserts on store rows or on the signed-in user map.
 * The @Before method signs in a new company and fills in its contact fields, so every test starts
 * as that user. After signInNewCompany, the code treats me and user as the current user's id and
 * record. The helpers here poll through waitFor because screen data arrives on background threads.
 */
package com.al.membercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.al.com_reciever_address.activity.CompanyRecieverAddressActivity;
import com.al.common.entity.SortInfo;
import com.al.membercenter.MemberTestSupport;
import com.al.membercenter.locationmanage.ManageAddressEditActivity;
import com.al.membercenter.locationmanage.ManageAddressListActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;
import com.app.common.util.DigestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The member centre (MC-1 to MC-21), each job from the screen it starts on. */
public class MemberCenterTest extends MemberTestSupport {
	/**
	 * Runs before each test. It signs in a new company and sets linkMan, phone and sellproduct on
	 * its user record. Later tests read these back: the contact field is expected to show the
	 * linkMan value, and the business card builds its linkman line from it.
	 */
	@Before
	public void company() {
		signInNewCompany("佛山铝材厂");
		user.put("linkMan", "王经理");
		user.put("phone", "0757-86660000");
		user.put("sellproduct", "13");
	}

	/**
	 * Reads a TextView's text by id. It throws ClassCastException if the view is not a TextView,
	 * and NullPointerException if the activity has no view with that id.
	 */
	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The map's geocoding of a picked region ends when its progress dialog closes. */
	private void waitForGeocode() throws Exception {
		// The dialog is captured once, when this is called, so the call must come after the region
		// pick has opened the progress dialog. A dialog shown later is not the one being watched.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !progress.isShowing();
			}
		});
	}

	/** The count a centre's order grid shows on one of its cells. */
	private void waitForBadge(final GridView grid, final int cell, final String count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll builds a new cell view from the adapter instead of reading the grid's
				// child. The check therefore works while the grid is hidden or not laid out. It
				// passes only when the badge is visible and its text equals count exactly.
				TextView tip = (TextView) grid.getAdapter().getView(cell, null, grid).findViewById(R.id.menu_tip);
				return tip.getVisibility() == View.VISIBLE && count.equals(tip.getText().toString());
			}
		});
	}

	private MainActivity mainOnTab(int tab) {
		// setCurrentTab is static, so it has to be set before the activity is created for the new
		// MainActivity to open on that tab.
		MainActivity.setCurrentTab(tab);
		return open(MainActivity.class, null);
	}

	/** MC-17, MC-4, MC-6, MC-7: the seller's centre counts its orders and leads to the settings, the card and its text message. */
	@Test
	public void sellerCentreSettingsAndBusinessCard() throws Exception {
		// An order sold by the signed-in company to buyer id 0, with no outNums. It stands as one
		// order not yet shipped, so the seller's grid is expected to count it.
		JSONObject order = new JSONObject();
		order.put("buyUserId", 0);
		order.put("sellUserId", me);
		order.put("productName1", "铝锭A00");
		order.put("amounts", "10");
		order.put("unit", "吨");
		order.put("price", "18000");
		backend.store.insert("productorders", "id", order);
		MainActivity main = mainOnTab(0);
		// Leaving for 买家中心 before the counts arrive: the seller's centre stays, gets them, and shows them when chosen again.
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_tab_bar);
		// Tab indexes as this class uses them: 2 holds the seller's grid (sell_produceorder), 1
		// the buyer's grid, and 4 the social title. executePendingTransactions attaches the
		// fragment at once, so its grid can be found on the next line.
		bar.getChildAt(2).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		// Taken while the seller's tab is attached. The same GridView object is checked again
		// after switching away and back, so the later isShown assertion proves the tab was kept
		// and not rebuilt.
		GridView counts = (GridView) main.findViewById(R.id.sell_produceorder);
		bar.getChildAt(1).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		// Polled while the buyer's tab is shown. The counts must therefore land on the hidden
		// seller fragment.
		waitForBadge(counts, 4, "1");
		// 待发货 counts the orders to ship, 订单生产入库 every order, also a shipped one.
		waitForBadge(counts, 5, "1");
		bar.getChildAt(2).performClick();
		// Idling the main looper runs the tab switch, so isShown reflects the seller's tab being
		// on screen again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(counts.isShown());
		assertEquals("佛山铝材厂", text(main, R.id.global_title_text));
		// Another buyer's new order, already shipped, shows the next time the tab is shown.
		backend.store.insert("productorders", "id", ((JSONObject) order.clone()).fluentPut("outNums", "5"));
		// Leaving for tab 0 and coming back is what makes the seller's tab fetch its counts again.
		// The new values are awaited by polling the badges.
		bar.getChildAt(0).performClick();
		bar.getChildAt(2).performClick();
		waitForBadge(counts, 4, "2");
		waitForBadge(counts, 5, "1");
		// shownTab is used because hidden tab fragments stay inside main_content, and a plain
		// main.findViewById could find a user_set view on a tab that is not shown.
		shownTab(main).findViewById(R.id.user_set).performClick();
		Activity settings = follow(main);
		assertTrue(settings instanceof CompanySellSetActivity);
		// The number is masked as 139**** followed by the cellphone from index 7. For an 11-digit
		// number that keeps its last four digits. The prefix is fixed, so this expects the
		// signed-in user's number to begin with 139.
		waitForText((TextView) settings.findViewById(R.id.phonenum), "139****" + user.getString("cellphone").substring(7));
		assertEquals(user.getString("username"), text(settings, R.id.username));

		settings.findViewById(R.id.businesscard).performClick();
		Activity card = follow(settings);
		// The card loads its data asynchronously. The company name is awaited first, and only then
		// is the linkman line read directly.
		waitForText((TextView) card.findViewById(R.id.companyname), "佛山铝材厂");
		assertEquals("联系人：王经理", text(card, R.id.linkman));
		card.findViewById(R.id.send).performClick();
		// The send button is expected to start an SENDTO intent whose sms_body begins with the
		// company name followed by a business-mode line.
		Intent sms = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").startsWith("佛山铝材厂\n经营模式：贸易商\n"));
	}

	/** The view of the tab that the main screen shows; the hidden tabs stay beside it. */
	private View shownTab(MainActivity main) {
		ViewGroup content = (ViewGroup) main.findViewById(R.id.main_content);
		// Returns the first child for which isShown is true, or null if none is. With null, the
		// caller's findViewById throws NullPointerException. isShown checks the whole chain of
		// parents, so a child inside a hidden container does not count.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).isShown()) {
				return content.getChildAt(i);
			}
		}
		return null;
	}

	private String shownTabText(MainActivity main, int id) {
		return ((TextView) shownTab(main).findViewById(id)).getText().toString();
	}

	/** MC-16, MC-17: another user signed in on the same main screen gets the centres and 消息 made again for them. */
	@Test
	public void anotherUserGetsTheirOwnTabs() throws Exception {
		// The first user has quoted once (已报价), so that their centre shows when its counts have come.
		JSONObject quoted = new JSONObject();
		// A quoted row (dealerStatus 1) belonging to the first user. Cell 1 of that user's seller
		// grid is expected to read 1 once its counts arrive.
		quoted.put("userid", me);
		quoted.put("dealerStatus", 1);
		backend.store.insert("dealerproducts", "id", quoted);
		// Starts on the seller's tab, then visits tabs 4 and 0. Those tabs already exist for the
		// first user, so the checks after the second sign-in show they were made again rather than
		// made for the first time.
		MainActivity main = mainOnTab(2);
		// Belongs to the first user's seller centre. It is only used to wait for that user's
		// counts before the sign-in changes.
		GridView firstCounts = (GridView) main.findViewById(R.id.sell_produceorder);
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_tab_bar);
		bar.getChildAt(4).performClick();
		bar.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first user's counts have come, so no reply of the first user's is still on its way.
		waitForBadge(firstCounts, 1, "1");
		// Signs in a second company on the same MainActivity. From here on, me is that user's id,
		// so the order below is sold by the second user.
		signInNewCompany("南海铝业");
		JSONObject order = new JSONObject();
		order.put("sellUserId", me);
		backend.store.insert("productorders", "id", order);
		// The grid is looked up again rather than reusing firstCounts. After the switch, the
		// seller tab's title and its cell 4 must both belong to the second user.
		bar.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("南海铝业", shownTabText(main, R.id.global_title_text));
		waitForBadge((GridView) main.findViewById(R.id.sell_produceorder), 4, "1");
		bar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("南海铝业", shownTabText(main, R.id.global_title_text));
		bar.getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The social tab's title must show the current user's username, which is now the second
		// user.
		assertEquals(user.getString("username"), shownTabText(main, R.id.social_title));
	}

	/** MC-16, MC-5: the buyer's centre counts its orders and leads to the buyer's settings and on to the delivery addresses. */
	@Test
	public void buyerCentreSettingsAndAddresses() throws Exception {
		// An open stock order (status and buystatus 0) bought by this user from seller 0. Cell 0
		// of the buyer's grid is expected to count it.
		JSONObject order = new JSONObject();
		order.put("buyUserId", me);
		order.put("sellUserId", 0);
		order.put("status", 0);
		order.put("buystatus", 0);
		backend.store.insert("stockorders", "id", order);
		MainActivity main = mainOnTab(1);
		assertEquals("佛山铝材厂", text(main, R.id.global_title_text));
		waitForBadge((GridView) main.findViewById(R.id.buy_stockorder), 0, "1");
		main.findViewById(R.id.user_set).performClick();
		Activity settings = follow(main);
		// The buyer's centre is expected to open CompanyBuySetActivity; the seller's test expects
		// CompanySellSetActivity instead.
		assertTrue(settings instanceof CompanyBuySetActivity);
		waitForText((TextView) settings.findViewById(R.id.username), user.getString("username"));
		settings.findViewById(R.id.address).performClick();
		assertTrue(follow(settings) instanceof CompanyRecieverAddressActivity);
	}

	/** MC-1, MC-2, MC-3: the account data comes in; the contact and the company info are saved; after a new log-in the centres show the company. */
	@Test
	public void accountDataSavesContactAndCompany() throws Exception {
		CompanySellSetActivity settings = open(CompanySellSetActivity.class, null);
		settings.findViewById(R.id.basicinfo).performClick();
		final CompanyInfoActivity info;
		// Holding the store's monitor makes any code that synchronizes on the same store wait
		// until the screen is laid out.
		synchronized (backend.store) {
			// the account data is sent once the screen is laid out, as on a phone
			info = (CompanyInfoActivity) layOut(follow(settings));
		}
		EditText linkman = (EditText) info.findViewById(R.id.linkman);
		// The field only shows the @Before linkMan value once the account data has arrived, so
		// this wait is what proves the data came in.
		waitForText(linkman, "王经理");
		assertEquals("139****" + user.getString("cellphone").substring(7), text(info, R.id.telephone));

		linkman.setText("李主任");
		info.findViewById(R.id.linkaddresscity).performClick();
		// Result code 1 with a region picked from the list. The city field then shows province,
		// city and area joined by pipes.
		answer(info, 1, region("广东", "佛山", "南海区", 30201));
		assertEquals("广东|佛山|南海区", text(info, R.id.linkaddresscity));
		((EditText) info.findViewById(R.id.linkaddress)).setText("桂城街道1号");
		// save stores the contact part. The user record is then expected to hold the new linkMan
		// and the picked area under linkarea.
		info.findViewById(R.id.save).performClick();
		waitForToast("保存成功！");
		assertEquals("李主任", user.getString("linkMan"));
		assertEquals("南海区", user.getString("linkarea"));

		((EditText) info.findViewById(R.id.companyname)).setText("南海铝型材有限公司");
		((RadioButton) info.findViewById(R.id.producer)).setChecked(true);
		List<SortInfo> sorts = new ArrayList<SortInfo>();
		SortInfo s = new SortInfo();
		s.setId(15);
		s.setName("铝型材");
		sorts.add(s);
		// The product-sort picker is skipped: its listener is called directly with one SortInfo
		// with id 15. This is expected to be saved as buyproduct "15".
		new CompanyInfoBuyProductListener(info).onSelected(sorts);
		info.findViewById(R.id.confirm).performClick();
		waitForToast("保存成功！");
		assertEquals("南海铝型材有限公司", user.getString("companyName"));
		// Checking producer is expected to be saved as managemode 1.
		assertEquals(1, user.getIntValue("managemode"));
		assertEquals("15", user.getString("buyproduct"));
		// confirm is expected to set resultCode 1 on success. accountDataRules expects 0 when the
		// name is refused.
		assertEquals(1, info.resultCode);

		// Logs in again with the username and the password these tests treat as the current one.
		// The session should then carry the company name saved above.
		Activity login = open(com.al.account.logregactivity.CommonLoginActivity.class, null);
		((EditText) login.findViewById(R.id.username)).setText(user.getString("username"));
		((EditText) login.findViewById(R.id.password)).setText("abc123");
		login.findViewById(R.id.login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// GoobleService.session is static. It is read on each poll until the login reply
				// has replaced the user info.
				return "南海铝型材有限公司".equals(com.app.GoobleService.session.getUserInfo().getCompany());
			}
		});
		// Each mainOnTab call opens a new MainActivity. Both centres must take their title from
		// the updated session.
		assertEquals("南海铝型材有限公司", text(mainOnTab(1), R.id.global_title_text));
		assertEquals("南海铝型材有限公司", text(mainOnTab(2), R.id.global_title_text));
	}

	/** MC-8: the password changes; the old one is checked against what the server keeps. */
	@Test
	public void changesPassword() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class);
		// uname names the account whose password is changed.
		intent.putExtra("uname", user.getString("username"));
		UpdatePasswordActivity a = open(UpdatePasswordActivity.class, intent);
		((EditText) a.findViewById(R.id.oldpassword)).setText("wrong99");
		((EditText) a.findViewById(R.id.password)).setText("new456");
		((EditText) a.findViewById(R.id.repassword)).setText("new456");
		a.findViewById(R.id.confirm).performClick();
		// The wrong old password is refused with this toast. The success case follows with the
		// correct old password and the same new pair.
		waitForToast("原密码不正确");

		((EditText) a.findViewById(R.id.oldpassword)).setText("abc123");
		a.findViewById(R.id.confirm).performClick();
		waitForToast("修改成功，下次请使用新密码登录");
		// The stored value is digest(digest(plain) + username): the plain password is digested,
		// the username is appended, and the result is digested again. So the same password stored
		// for two users gives two different values.
		assertEquals(DigestUtil.digest(DigestUtil.digest("new456") + user.getString("username")), user.getString("password"));
	}

	/** MC-9, MC-10: a code goes to the new phone; with it the phone is changed and handed back. */
	@Test
	public void changesBoundPhone() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateCellPhoneActivity.class);
		// The current number is passed in; the new number is typed into the phonenum field.
		intent.putExtra("phone", user.getString("cellphone"));
		UpdateCellPhoneActivity a = open(UpdateCellPhoneActivity.class, intent);
		((EditText) a.findViewById(R.id.phonenum)).setText("13712345678");
		a.findViewById(R.id.resend).performClick();
		waitForToast("发送成功");
		// The code is read from the smscodes row keyed "reg:" plus the new number, just as a user
		// would read it from the text message.
		String code = backend.store.find("smscodes", "key", "reg:13712345678").getString("code");

		((EditText) a.findViewById(R.id.randomstr)).setText(code);
		a.findViewById(R.id.confirm).performClick();
		waitForFinish(a);
		// On success the screen finishes with result code 100 and hands the new number back in the
		// phone extra. The user record is updated too.
		assertEquals(100, shadowOf(a).getResultCode());
		assertEquals("13712345678", shadowOf(a).getResultIntent().getStringExtra("phone"));
		assertEquals("13712345678", user.getString("cellphone"));
	}

	/** MC-11, MC-12, MC-13: a licence picked from the gallery is uploaded, then shown on its own. */
	@Test
	public void uploadsAndViewsCertificates() throws Exception {
		final CompanyCertificatesActivity list = open(CompanyCertificatesActivity.class, null);
		final GridView grid = (GridView) list.findViewById(R.id.certificateslist);
		// Three certificate slots are expected before any upload.
		waitForRows(grid, 3);
		// performItemClick needs a view, a position and an id. The view is built from the adapter
		// because the grid may have no laid-out children.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
		// The latest dialog is the source picker. phonephotoalbum picks the gallery, and answer
		// then delivers RESULT_OK with a gallery photo.
		ShadowDialog.getLatestDialog().findViewById(R.id.phonephotoalbum).performClick();
		answer(list, Activity.RESULT_OK, galleryPhoto());

		Activity upload = child(list);
		// Slot 0 is expected to be labelled 营业执照 on the upload screen.
		assertEquals("营业执照", text(upload, R.id.which));
		upload.findViewById(R.id.upload).performClick();
		waitForFinish(upload);
		// back hands the upload screen's result to the list, which is expected to show the success
		// toast and reload.
		back(list, upload);
		waitForToast("证书上传成功！");
		assertTrue(user.getString("zhizhao").endsWith(".jpg"));
		// Only the first of the three audit flags is set, matching the one upload to slot 0.
		assertEquals("1,0,0", user.getString("dataaudit"));

		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The size check guards the get(0). The wait ends when the reloaded list's first
				// path ends in .jpg.
				return list.certificates.size() == 3 && ((String) ((Map) list.certificates.get(0)).get("path")).endsWith(".jpg");
			}
		});
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
		final Activity view = child(list);
		assertTrue(view instanceof CompanyCertificatesViewActivity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The viewer is expected to tag ima with the stored zhizhao path once it asks for
				// the picture. waitForPicture then waits for the image itself.
				return user.getString("zhizhao").equals(view.findViewById(R.id.ima).getTag());
			}
		});
		waitForPicture((ImageView) view.findViewById(R.id.ima));
	}

	/** MC-14, MC-15: the logo is shown; one taken with the camera replaces it. */
	@Test
	public void uploadsLogoFromTheCamera() throws Exception {
		mountStorage();
		CompanyLogoViewActivity view = open(CompanyLogoViewActivity.class, null);
		view.findViewById(R.id.lay_update).performClick();
		// The menu, not a loading dialog shown after it.
		Dialog menu = null;
		// Keeps the last shown dialog that contains a camera view. If none does, menu stays null
		// and the click below throws NullPointerException.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			menu = d.findViewById(R.id.camera) != null ? d : menu;
		}
		menu.findViewById(R.id.camera).performClick();
		cameraShot(view);

		Activity upload = child(view);
		upload.findViewById(R.id.upload).performClick();
		waitForFinish(upload);
		// The upload screen finishes with result 1. After back passes it on, the logo viewer is
		// expected to finish too.
		assertEquals(1, shadowOf(upload).getResultCode());
		back(view, upload);
		assertTrue(view.isFinishing());
		// comlogo must hold a path under /upload/ whose file exists in the store, and a newly
		// opened viewer must load that picture.
		assertTrue(user.getString("comlogo").startsWith("/upload/"));
		assertNotNull(backend.store.file(user.getString("comlogo")));
		waitForPicture((ImageView) open(CompanyLogoViewActivity.class, null).findViewById(R.id.ima));
	}

	/** MC-18 to MC-21: a business address is added on the map, listed, edited and deleted. */
	@Test
	public void managesBusinessAddresses() throws Exception {
		ManageAddressListActivity list = open(ManageAddressListActivity.class, null);
		assertEquals("经营地址管理", text(list, R.id.global_title_text));
		// With no rows, the list reports that there are no business addresses.
		waitForToast("暂无经营地址！");
		clickText(list, "添加");
		final ManageAddressEditActivity add = (ManageAddressEditActivity) follow(list);
		add.findViewById(R.id.address).performClick();
		answer(add, 1, region("广东", "佛山", "南海区", 30201));
		((EditText) add.findViewById(R.id.addressname)).setText("桂城仓库");
		// Confirm is pressed only after the geocoding dialog closes, so the saved row is written
		// after geocoding ends.
		waitForGeocode();
		clickText(add, "确定");
		waitForToast("经营地址添加成功！");
		// get(0) is valid because this is the user's only location. The later name check reads
		// saved without a new lookup, which expects findAll to return the store's own row objects.
		JSONObject saved = backend.store.findAll("locations", "userid", me).get(0);
		assertEquals("桂城仓库", saved.getString("name"));
		assertEquals("南海区", saved.getString("area"));

		// A new list screen is opened so that it loads from the store. The row text joins
		// province, city, area and name without separators.
		ManageAddressListActivity again = open(ManageAddressListActivity.class, null);
		final ListView rows = (ListView) again.findViewById(R.id.addresslist);
		waitForRows(rows, 1);
		View row = listRow(rows, 0);
		assertEquals("广东佛山南海区桂城仓库", ((TextView) row.findViewById(R.id.addressname)).getText().toString());
		row.findViewById(R.id.editaddress).performClick();
		ManageAddressEditActivity edit = (ManageAddressEditActivity) follow(again);
		EditText name = (EditText) edit.findViewById(R.id.addressname);
		assertEquals("桂城仓库", name.getText().toString());
		name.setText("狮山工厂");
		clickText(edit, "确定");
		waitForToast("经营地址修改成功！");
		assertEquals("狮山工厂", saved.getString("name"));

		JSONObject second = new JSONObject();
		second.put("userid", me);
		second.put("province", "河南");
		second.put("city", "郑州");
		second.put("area", "金水区");
		second.put("name", "郑州办事处");
		second.put("latitude", "34.775838");
		second.put("longitude", "113.686037");
		// A second location is inserted directly, so the list has two rows. Deleting row 1 after
		// confirming must leave exactly one.
		backend.store.insert("locations", "id", second);
		ManageAddressListActivity third = open(ManageAddressListActivity.class, null);
		ListView rows3 = (ListView) third.findViewById(R.id.addresslist);
		waitForRows(rows3, 2);
		listRow(rows3, 1).findViewById(R.id.delete).performClick();
		press(android.content.DialogInterface.BUTTON_POSITIVE);
		waitForToast("删除成功！");
		assertEquals(1, backend.store.findAll("locations", "userid", me).size());
	}

	/** MC-2's tips in their order, and a company name that another company holds. */
	@Test
	public void accountDataRules() throws Exception {
		// Another user already holds the company name that is typed below.
		JSONObject other = new JSONObject();
		other.put("username", "other" + System.nanoTime());
		other.put("companyName", "南海铝业");
		backend.store.insert("users", "userid", other);

		CompanyInfoActivity info;
		// The same monitor as in accountDataSavesContactAndCompany, here held while the screen is
		// opened and laid out.
		synchronized (backend.store) {
			info = openLaidOut(CompanyInfoActivity.class, null);
		}
		EditText linkman = (EditText) info.findViewById(R.id.linkman);
		waitForText(linkman, "王经理");
		// The tips appear in a fixed order: empty contact, then empty phone, then an incomplete
		// address, since no region is picked. Each fix reveals the next tip, and tip_basic is read
		// right after the click.
		linkman.setText("");
		info.findViewById(R.id.save).performClick();
		assertEquals("联系人不能为空", text(info, R.id.tip_basic));
		linkman.setText("王经理");
		((EditText) info.findViewById(R.id.phone)).setText("");
		info.findViewById(R.id.save).performClick();
		assertEquals("电话不能为空", text(info, R.id.tip_basic));
		((EditText) info.findViewById(R.id.phone)).setText("0757-86660000");
		info.findViewById(R.id.save).performClick();
		assertEquals("请填写完整的联系地址", text(info, R.id.tip_basic));

		((EditText) info.findViewById(R.id.companyname)).setText("南海铝业");
		// A name held by another company is refused with a toast. companyName keeps its @Before
		// value and resultCode stays 0.
		info.findViewById(R.id.confirm).performClick();
		waitForToast("该公司名字已被注册，有疑问，请致电000-00000000.");
		assertEquals("佛山铝材厂", user.getString("companyName"));
		assertEquals(0, info.resultCode);
	}

	/** MC-8's checks before anything is sent. */
	@Test
	public void passwordChecks() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class);
		intent.putExtra("uname", user.getString("username"));
		UpdatePasswordActivity a = open(UpdatePasswordActivity.class, intent);
		((EditText) a.findViewById(R.id.oldpassword)).setText("abc");
		// The old password's length (6 to 18) is checked first: "abc" has 3 characters, so nothing
		// else is checked.
		a.findViewById(R.id.confirm).performClick();
		waitForToast("旧密码必须为6-18位");
		((EditText) a.findViewById(R.id.oldpassword)).setText("abc123");
		((EditText) a.findViewById(R.id.password)).setText("new456");
		((EditText) a.findViewById(R.id.repassword)).setText("new457");
		a.findViewById(R.id.confirm).performClick();
		waitForToast("两次新密码输入不一致");
		// Mismatched new passwords are refused before any request, so the stored value is still
		// the digest of the old password.
		assertEquals(DigestUtil.digest(DigestUtil.digest("abc123") + user.getString("username")), user.getString("password"));
	}

	/** A company keeps at least one business address and has at most five. */
	@Test
	public void businessAddressLimits() throws Exception {
		// Five locations are inserted, which is the limit this test checks.
		for (int i = 0; i < 5; i++) {
			JSONObject l = new JSONObject();
			l.put("userid", me);
			l.put("province", "广东");
			l.put("city", "佛山");
			l.put("area", "南海区");
			l.put("name", "仓库" + i);
			l.put("latitude", "23.03");
			l.put("longitude", "113.14");
			backend.store.insert("locations", "id", l);
		}
		ManageAddressListActivity list = open(ManageAddressListActivity.class, null);
		waitForRows((ListView) list.findViewById(R.id.addresslist), 5);
		clickText(list, "添加");
		ManageAddressEditActivity add = (ManageAddressEditActivity) follow(list);
		add.findViewById(R.id.address).performClick();
		answer(add, 1, region("河南", "郑州", "金水区", 40101));
		waitForGeocode();
		((EditText) add.findViewById(R.id.addressname)).setText("郑州办事处");
		clickText(add, "确定");
		// A sixth add is refused with the limit toast, and the store still holds five rows.
		waitForToast("添加位置失败，每个公司最多添加5个公司位置");
		assertEquals(5, backend.store.findAll("locations", "userid", me).size());

		List<JSONObject> mine = backend.store.findAll("locations", "userid", me);
		// Removes the rows at indexes 1 to 4 straight from the table, leaving only the first.
		for (int i = 1; i < 5; i++) {
			backend.store.table("locations").remove(mine.get(i));
		}
		ManageAddressListActivity one = open(ManageAddressListActivity.class, null);
		ListView rows = (ListView) one.findViewById(R.id.addresslist);
		waitForRows(rows, 1);
		listRow(rows, 0).findViewById(R.id.delete).performClick();
		press(android.content.DialogInterface.BUTTON_POSITIVE);
		// Deleting the last address is refused, and one row remains.
		waitForToast("删除失败，经营地址不能全部删除！");
		assertEquals(1, backend.store.findAll("locations", "userid", me).size());
	}
}
