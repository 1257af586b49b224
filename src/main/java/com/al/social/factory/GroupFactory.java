/*
 * Keeps the signed-in user's groups in memory and in the groupinfo table, one JSON row per group
 * for the user's account. loadGroupInfo refills the list from those rows or, when there are none,
 * sends a request to the server. initFromNet turns a groups array into GroupInfo entries, stores
 * each row and sends a message to each group. addNewGroup adds a single group to both the list and
 * the table.
 */
package com.al.social.factory;

import android.database.Cursor;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.GroupInfo;
import com.al.social.entity.GroupMessage;
import com.al.social.entity.NormalMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组信息工厂
 */
public enum GroupFactory {

	FACTORY;
	/**
	 * Shared list of GroupInfo built from headImg, id, name, createAccount and manageAccount;
	 * other JSON fields remain only in the stored row.
	 */
	private List groups = new ArrayList();

	/**
	 * 清空本地缓存
	 */
	private void clearGroups() {

		groups.clear();

	}

	/**
	 * 添加新的群组
	 */
	public void addNewGroup(JSONObject jsonObject) {
		GroupInfo bean = new GroupInfo();
		bean.setHeadImg(jsonObject.getString("headImg"));
		bean.setId(jsonObject.getIntValue("id"));
		bean.setName(jsonObject.getString("name"));
		bean.setCreateAccount(jsonObject.getString("createAccount"));
		bean.setManageAccount(jsonObject.getString("manageAccount"));

		// Adds to the list even if a group with that id is already present, and stores the full
		// incoming JSON.
		groups.add(bean);
		GoobleService.session.getDatabase().execute("insert into groupinfo(account,json) values(?,?)",
				new String[]{GoobleService.session.getUser().getAccount(), jsonObject.toJSONString()});
	}

	/**
	 * 得到用户的群组
	 */
	public List getUserGroups() {

		// Returns the live list, not a copy.
		return groups;
	}

	/**
	 * 初始化群组信息
	 * 
	 * @param jsonObject
	 */
	public void initFromNet(JSONObject jsonObject) {
		// Appends without clearing groups, so entries already in the list remain alongside the new
		// ones.
		JSONArray jsonArray = jsonObject.getJSONArray("groups");
		JSONObject bean = null;
		GroupInfo info = null;
		// One message is reused for every group, with only the group id changed before each send;
		// unlike FriendFactory, no flag limits this to the first call.
		GroupMessage m=new GroupMessage();
		m.setType(3);
		m.setChildType(2);
		m.setSendAccount(GoobleService.session.getUser().getAccount());
		m.setSendId(GoobleService.session.getUser().getUserId());
		m.setIsSave(0);
		m.setInfo("1");
		for (int i = 0; i < jsonArray.size(); i++) {
			bean = jsonArray.getJSONObject(i);
			info = new GroupInfo();
			info.setHeadImg(bean.getString("headImg"));
			info.setId(bean.getIntValue("id"));
			info.setName(bean.getString("name"));
			info.setCreateAccount(bean.getString("createAccount"));
			info.setManageAccount(bean.getString("manageAccount"));
			groups.add(info);
			
			//上线通知群组
			m.setGroupId(info.getId());
			IMEngine.ENGINE.sendMesg(m);
			
			GoobleService.session.getDatabase().execute("insert into groupinfo(account,json) values(?,?)",
					new String[]{GoobleService.session.getUser().getAccount(), bean.toJSONString()});
		}
	}

	/**
	 * 加载群组信息
	 */
	public void loadGroupInfo() {
		// Clears first, so an account without rows ends with an empty list after the server
		// request is sent.
		clearGroups();
		JSONObject bean = null;
		GroupInfo info = null;
		/** 从数据库中读取用户群组信息 **/
		Cursor cursor = GoobleService.session.getDatabase().query("select json from groupinfo where account=?",
				new String[]{GoobleService.session.getUser().getAccount()});

		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				bean = JSON.parseObject(cursor.getString(0));
				info = new GroupInfo();
				info.setHeadImg(bean.getString("headImg"));
				info.setId(bean.getIntValue("id"));
				info.setName(bean.getString("name"));
				info.setCreateAccount(bean.getString("createAccount"));
				info.setManageAccount(bean.getString("manageAccount"));
				groups.add(info);
			}
		} else {
			/** 若数据库中不存在群信息 则请求服务器 **/
			Map parameter = new HashMap();
			NormalMessage message = new NormalMessage("201", "app/groups.htmls",
					parameter);
			IMEngine.ENGINE.sendMesg(message);
		}
		// Reached on both branches, after reading the rows or after sending the request.
		cursor.close();

	}

}
