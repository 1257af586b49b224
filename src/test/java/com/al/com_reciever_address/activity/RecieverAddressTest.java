/*
 * Drives the company delivery-address screens against the test backend and checks toasts, stored
 * "consignees" rows and results handed back. Each test starts with a freshly signed-in company.
 * address() writes a row straight into the store for the signed-in user me, so a screen opened
 * afterwards lists it. fill() types the form and answers the region picker with one fixed region.
 * A screen started by a click is reached with follow() on the activity that started it.
 */
package com.al.com_reciever_address.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.al.membercenter.MemberTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Delivery addresses (RA-1 to RA-4), from the screens the jobs start on. */
public class RecieverAddressTest extends MemberTestSupport {
	@Before
	public void company() {
		// Runs before every test, so me owns no consignees until the test adds some; the lookups
		// by userid below rely on that.
		signInNewCompany("佛山铝材厂");
	}

	private ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.addresslist);
	}

	/** Fills the add/edit form and picks the region through the region picker. */
	private void fill(Activity form, String linkman, String cellphone, String street) {
		((EditText) form.findViewById(R.id.linkman)).setText(linkman);
		((EditText) form.findViewById(R.id.cellphone)).setText(cellphone);
		((EditText) form.findViewById(R.id.street)).setText(street);
		form.findViewById(R.id.area).performClick();
		// Area id 30201 is the value the first test later finds saved as areaId.
		answer(form, 1, region("广东", "佛山", "南海区", 30201));
	}

	/**
	 * Seeds a consignee owned by me with a fixed street, region and cellphone. It returns the id
	 * the store assigned, which tests match against the edited row or the addressid handed back.
	 */
	private int address(String name, String isdefault) {
		JSONObject c = new JSONObject();
		c.put("userid", me);
		c.put("name", name);
		c.put("street", "桂城街道1号");
		c.put("areaId", 30201);
		c.put("addressStr", "广东|佛山|南海区");
		c.put("cellphone", "13900001111");
		c.put("phone", "");
		c.put("isdefault", isdefault);
		return backend.store.insert("consignees", "id", c);
	}

	/** RA-1, RA-2: the empty list says so; a new default address is saved and listed. */
	@Test
	public void addsAnAddressAndListsIt() throws Exception {
		CompanyRecieverAddressActivity a = open(CompanyRecieverAddressActivity.class, null);
		// The company has no rows yet, so the list screen reports the empty state.
		waitForToast("您还没有创建收货地址！");

		a.findViewById(R.id.addnew).performClick();
		Activity form = follow(a);
		fill(form, "王经理", "13900001111", "桂城街道1号");
		((CheckBox) form.findViewById(R.id.isdefault)).setChecked(true);
		form.findViewById(R.id.confirm).performClick();
		// The stored row is read only after the form has finished saving.
		waitForFinish(form);

		// get(0) is the new address, since the company had none before.
		JSONObject saved = backend.store.findAll("consignees", "userid", me).get(0);
		assertEquals("王经理", saved.getString("name"));
		assertEquals(30201, saved.getIntValue("areaId"));
		// A ticked default box is stored as the string "1"; address() seeds "0" or "1" the same
		// way.
		assertEquals("1", saved.getString("isdefault"));

		CompanyRecieverAddressActivity again = open(CompanyRecieverAddressActivity.class, null);
		waitForRows(list(again), 1);
		View row = listRow(list(again), 0);
		assertEquals("王经理", ((TextView) row.findViewById(R.id.linkman)).getText().toString());
		// The listed row's default badge is visible; the layout id is spelled isdefaut.
		assertEquals(View.VISIBLE, row.findViewById(R.id.isdefaut).getVisibility());
	}

	/** RA-3: a row opens its address filled in; a change is saved and the screen stays. */
	@Test
	public void editsAnAddress() throws Exception {
		int id = address("王经理", "0");
		CompanyRecieverAddressActivity a = open(CompanyRecieverAddressActivity.class, null);
		waitForRows(list(a), 1);
		listRow(list(a), 0).performClick();
		Activity edit = follow(a);
		EditText linkman = (EditText) edit.findViewById(R.id.linkman);
		// The form fills its fields after opening, so the test waits for the name before changing
		// it.
		waitForText(linkman, "王经理");

		linkman.setText("李主任");
		edit.findViewById(R.id.confirm).performClick();
		waitForToast("保存成功！");
		assertEquals("李主任", backend.store.find("consignees", "id", id).getString("name"));
		// Unlike adding from the list, editing keeps the form open after the save toast.
		assertTrue(!edit.isFinishing());
	}

	/** RA-4: picking a row hands the address back to the order screen. */
	@Test
	public void picksAnAddressForAnOrder() throws Exception {
		int id = address("王经理", "1");
		AddressForSelectActivity a = open(AddressForSelectActivity.class, null);
		waitForRows(list(a), 1);
		listRow(list(a), 0).performClick();
		// In select mode a tap finishes the screen with result code 1 instead of opening the form.
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(id, result.getIntExtra("addressid", 0));
		// The address text is addressStr followed directly by street: "广东|佛山|南海区" + "桂城街道1号".
		assertEquals("广东|佛山|南海区桂城街道1号", result.getStringExtra("address"));
	}

	/** RA-2's checks in their order, a saved address handed back in select mode, and the limit of 10. */
	@Test
	public void addRulesAndLimit() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyRecieverAddressAddnewActivity.class);
		// isselectuse 1 makes the form hand back the saved id in its result intent's addressid
		// extra.
		intent.putExtra("isselectuse", 1);
		CompanyRecieverAddressAddnewActivity form = open(CompanyRecieverAddressAddnewActivity.class, intent);
		form.findViewById(R.id.confirm).performClick();
		// The checks run in a fixed order, and the empty contact name is refused first.
		waitForToast("联系人不能为空");
		((EditText) form.findViewById(R.id.linkman)).setText("王经理");
		((EditText) form.findViewById(R.id.street)).setText("桂城街道1号");
		form.findViewById(R.id.confirm).performClick();
		waitForToast("请选择收货地址区域");
		fill(form, "王经理", "", "桂城街道1号");
		form.findViewById(R.id.confirm).performClick();
		// Cellphone is empty and the phone field is never filled, so neither number is present.
		waitForToast("手机号和电话至少填写一项");
		((EditText) form.findViewById(R.id.cellphone)).setText("1390000");
		form.findViewById(R.id.confirm).performClick();
		// Seven digits fail the cellphone format check.
		waitForToast("手机号格式不正确");

		// Seeded so that the form's own save becomes this company's second address.
		address("张三", "0");
		((EditText) form.findViewById(R.id.cellphone)).setText("13900002222");
		form.findViewById(R.id.confirm).performClick();
		waitForFinish(form);
		int newId = shadowOf(form).getResultIntent().getIntExtra("addressid", 0);
		assertEquals("王经理", backend.store.find("consignees", "id", newId).getString("name"));

		// Two rows plus these eight make ten, the limit, so the next add is refused.
		for (int i = 0; i < 8; i++) {
			address("收货人" + i, "0");
		}
		// The same intent is reused, so this form is also in select mode.
		CompanyRecieverAddressAddnewActivity full = open(CompanyRecieverAddressAddnewActivity.class, intent);
		fill(full, "赵六", "13900003333", "狮山镇");
		full.findViewById(R.id.confirm).performClick();
		waitForToast("最多添加10个收货地址，请删除一个后再添加");
		// Still ten rows: the refused add stored nothing.
		assertEquals(10, backend.store.findAll("consignees", "userid", me).size());
	}
}
