/*
 * Keeps the signed-in user's friends in memory, grouped into categories and indexed by account,
 * and mirrors them in the friends and friendgroup tables keyed by the user's account.
 * loadFriendInfo rebuilds the cache from those tables through init, or sends a request to the
 * server when no category row exists. initFromNet takes a categorys object, fills the cache and
 * writes both tables. The delete, update and reload methods change the tables first and then call
 * loadFriendInfo, so the cache is rebuilt from the database. Each category's state string has the
 * form active/total, for example 2/3.
 */
package com.al.social.factory;

import android.database.Cursor;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.Category;
import com.al.social.entity.FriendInfo;
import com.al.social.entity.Message;
import com.al.social.entity.NormalMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 好友信息工厂
 */
public enum FriendFactory {

	/**
	 * Single enum instance, so the map, the list and the initialized flag are shared by every
	 * caller for the life of the process.
	 */
	FACTORY;

	/**
	 * Maps friend account to FriendInfo; a later entry with the same account replaces the earlier
	 * one, even across categories.
	 */
	private Map friendsByAccount = new HashMap();
	/**
	 * Category objects in the order the source JSON or friendgroup rows list them; each holds its
	 * own friend list.
	 */
	private List categories = new ArrayList();
	/**
	 * Set after the first init or initFromNet; while it is false, those methods send a message to
	 * each friend whose state is 1.
	 */
	private boolean initialized = false;

	private void clearCache() {
		friendsByAccount.clear();
		categories.clear();
	}

	/**
	 * 添加新的好友
	 */
	public void addNewFriend(JSONObject jsonObject) {
		// Round-trips through a JSON string to bind the fields onto FriendInfo, while the raw
		// object is what goes into the json column.
		FriendInfo info = JSON.parseObject(jsonObject.toJSONString(),
				FriendInfo.class);
		GoobleService.session
				.getDatabase()
				.execute("insert into friends(account,friendId,groupid,json) values(?,?,?,?)",
						new String[]{GoobleService.session.getUser().getAccount(),
						info.getId()+"",info.getCategoryId()+"",jsonObject.toJSONString()});
		// Linear search for the category whose id equals the parsed categoryId; if none matches,
		// the friend reaches only the database row and the account map.
		Category category = null;
		for (int i = 0; i < categories.size(); i++) {
			category = (Category) categories.get(i);
			if (category.getId() == Integer.parseInt(info.getCategoryId())) {
				category.getFriendList().add(info);
				String state=category.getState();
				String[] tmp=state.split("/");
				// Updates the active/total state: from 2/5, a friend in state 0 gives 2/6 and a
				// friend in any other state gives 3/6, so here every state except 0 counts as
				// active.
				if("0".equals(info.getState())){
					category.setState(tmp[0]+"/"+category.getFriendList().size());
				}else{
					category.setState((Integer.parseInt(tmp[0])+1)+"/"+category.getFriendList().size());
				}
				
				break;
			}
		}
		friendsByAccount.put(info.getAccount(), info);
	}

	/**
	 * 删除好友
	 * 
	 * @param categoryId
	 * @param id
	 */
	public void deleteFriend(String categoryId, String id) {
		// Both deletes run before the reload so the rebuilt cache no longer holds the friend; the
		// second also removes the current account's chat messages with that friend.
		GoobleService.session
		.getDatabase()
		.execute("delete from  friends where friendId=? and groupid=?",
				new String[]{id,categoryId});
		
		GoobleService.session
		.getDatabase()
		.execute("delete from  chatmesg where account=? and other=?",
				new String[]{GoobleService.session.getUser().getAccount(),id});
		
		loadFriendInfo();
	}

	/**
	 * Returns the live list, so callers see later reloads, and any change they make alters the
	 * cache.
	 */
	public List<Category> getAllDate() {
		return categories;
	}

	/**
	 * 得到好友分组信息
	 * 
	 * @param key
	 */
	public Category getCategory(String key) {
		// Integer.parseInt runs on key for each category checked, so a non-numeric key throws
		// NumberFormatException once the list is non-empty; returns null when no id matches.
		Iterator iterator = categories.iterator();
		Category category = null;
		while (iterator.hasNext()) {
			category = (Category) iterator.next();
			if (category.getId() == Integer.parseInt(key))
				return category;

		}
		return null;
	}

	public FriendInfo getFriendByAccount(String account) {
		return (FriendInfo) friendsByAccount.get(account);
	}

	/**
	 * The live cache map, not a copy.
	 */
	public Map getFriends() {
		return friendsByAccount;
	}

	/**
	 * Rebuilds both caches from an object whose categorys array holds id, name and friendList per
	 * category, without touching the database; loadFriendInfo uses it to rebuild from stored rows.
	 */
	public void init(JSONObject jsonObject) {
		friendsByAccount.clear();
		categories.clear();
		JSONArray jsonArray = jsonObject.getJSONArray("categorys");
		int activerCount = 0;
		JSONObject bean = null;
		JSONArray listBeen = null;
		JSONObject categoryBean = null;

		Category category = null;
		FriendInfo info = null;
		// One message object is prepared once and reused, with only its receiver fields changed
		// before each send.
		Message m=new Message(2,true);
		m.setChildType(2);
		m.setInfo("1");
		m.setIsSave(0);
		m.setSendAccount(GoobleService.session.getUser().getAccount());
		m.setSendId(GoobleService.session.getUser().getUserId());
		for (int i = 0; i < jsonArray.size(); i++) {
			categoryBean = jsonArray.getJSONObject(i);
			category = new Category();
			categories.add(category);
			category.setId(categoryBean.getIntValue("id"));
			category.setName(categoryBean.getString("name"));
			List friendList = new ArrayList();
			category.setFriendList(friendList);
			listBeen = categoryBean.getJSONArray("friendList");
			activerCount = 0;
			for (int j = 0; j < listBeen.size(); j++) {
				bean = listBeen.getJSONObject(j);
				info = JSON.parseObject(bean.toJSONString(), FriendInfo.class);
				friendList.add(info);
				// Only state 1 counts toward the active number; friends in states 1, 0 and 1 give
				// the category state 2/3.
				if ("1".equals(info.getState())) {
					activerCount++;
					if(!initialized){
						m.setReceiveAccount(info.getAccount());
						m.setReceiveId(info.getId());
						IMEngine.ENGINE.sendMesg(m);
					}
					
				}
				friendsByAccount.put(info.getAccount(), info);
			}
			category.setState(activerCount + "/" + listBeen.size());
		}
		// Later calls refresh the cache without sending the messages again.
		initialized=true;
	}

	/**
	 * 初始化好友信息
	 * 
	 * @param jsonObject
	 */
	public void initFromNet(JSONObject jsonObject) {
		// Same cache rebuild as init, plus one friends row per friend and one friendgroup row per
		// category for the current account; the inserts only append, and reloadFriends deletes the
		// account's rows before loading.
		friendsByAccount.clear();
		categories.clear();
		JSONArray jsonArray = jsonObject.getJSONArray("categorys");
		int activerCount = 0;
		JSONObject bean = null;
		JSONArray listBeen = null;
		JSONObject categoryBean = null;

		Category category = null;
		FriendInfo info = null;
		Message m=new Message(2,true);
		m.setChildType(2);
		m.setInfo("1");
		m.setIsSave(0);
		m.setSendAccount(GoobleService.session.getUser().getAccount());
		m.setSendId(GoobleService.session.getUser().getUserId());
		for (int i = 0; i < jsonArray.size(); i++) {
			categoryBean = jsonArray.getJSONObject(i);
			category = new Category();
			categories.add(category);
			category.setId(categoryBean.getIntValue("id"));
			category.setName(categoryBean.getString("name"));
			List friendList = new ArrayList();
			category.setFriendList(friendList);
			listBeen = categoryBean.getJSONArray("friendList");
			activerCount = 0;
			for (int j = 0; j < listBeen.size(); j++) {
				bean = listBeen.getJSONObject(j);
				info = JSON.parseObject(bean.toJSONString(), FriendInfo.class);
				if ("1".equals(info.getState())) {
					activerCount++;
					if(!initialized){
						m.setReceiveAccount(info.getAccount());
						m.setReceiveId(info.getId());
						IMEngine.ENGINE.sendMesg(m);
					}
				}
				friendList.add(info);
				friendsByAccount.put(info.getAccount(), info);
				// The groupid column takes the enclosing category's id, not the friend's own
				// categoryId field; loadFriendInfo later selects friends by this value.
				GoobleService.session
						.getDatabase()
						.execute("insert into friends(account,friendId,groupid,json) values(?,?,?,?)",
						new String[]{GoobleService.session.getUser().getAccount(),
								info.getId()+"",category.getId()+"", bean.toJSONString()});
			}
			category.setState(activerCount + "/" + listBeen.size());
			// Removes friendList from the caller's object so the friendgroup row holds only the
			// category fields; loadFriendInfo reattaches the list from the friends table.
			categoryBean.remove("friendList");
			GoobleService.session
			.getDatabase()
			.execute("insert into friendgroup(account,json) values(?,?)",
					new String[]{GoobleService.session.getUser().getAccount(),
					categoryBean.toJSONString()});
		}
		initialized=true;
	}

	/**
	 * 加载好友信息
	 */
	public void loadFriendInfo() {
		// Locks the singleton so two loads cannot interleave their clear and refill steps.
		synchronized (this) {
			clearCache();
			/** 从数据库中读取好友信息 **/
			Cursor cursor = GoobleService.session.getDatabase().query("select json from friendgroup where account=?",
					new String[]{GoobleService.session.getUser().getAccount()});
			// An account with category rows is rebuilt locally; with none, the cache stays empty
			// and the server is asked instead.
			if(cursor.getCount()>0){
				JSONObject categoryBean=null;
				JSONObject jsonObject=new JSONObject();
				JSONArray jsonArray=new JSONArray();
				Cursor cursor2=null;
				// Reassembles the same categorys and friendList shape that initFromNet receives,
				// fetching each category's friends by its id, then hands the result to init.
				while(cursor.moveToNext()){
					categoryBean=JSON.parseObject(cursor.getString(0));
					JSONArray list=new JSONArray();
					cursor2 = GoobleService.session.getDatabase().query(
							"select json from friends where account=? and groupid=?",
							new String[]{GoobleService.session.getUser().getAccount(),categoryBean.getString("id")});
					while (cursor2.moveToNext()) {

						list.add(JSON.parseObject(cursor2.getString(0)));
					}
					cursor2.close();
					categoryBean.put("friendList", list);
					jsonArray.add(categoryBean);
				}
				cursor.close();
				jsonObject.put("categorys", jsonArray);
				init(jsonObject);
			}  else{
				cursor.close();
				/** 若数据库中不存在好友信息 则请求服务器 **/
				Map parameter = new HashMap();
				// Sends the request and returns at once, leaving the cache empty after this call.
				NormalMessage message = new NormalMessage("200", "app/friends.htmls",
						parameter);
				IMEngine.ENGINE.sendMesg(message);
			}
		}
	}

	/**
	 * 生产出好友信息
	 * 
	 * @param account
	 */
	public FriendInfo produce(String account) {
		// Returns a new object in every case: a copy of the listed fields of the cached friend, or
		// a blank FriendInfo when the account is unknown, never null.
		FriendInfo info = new FriendInfo();
		FriendInfo f = (FriendInfo) friendsByAccount.get(account);
		if (f != null) {
			info.setId(f.getId());
			info.setAccount(f.getAccount());
			info.setCategoryId(f.getCategoryId());
			info.setDynamic(f.getDynamic());
			info.setHeadImg(f.getHeadImg());
			info.setName(f.getName());
			info.setRemark(f.getRemark());
			info.setState(f.getState());
		}
		return info;
	}

	/**
	 * 重新加载好友
	 */
	public void reloadFriends() {
		// 删除该账号在数据库中的所有好友信息
		GoobleService.session.getDatabase().execute("delete from friendgroup where account=?",
				new String[]{GoobleService.session.getUser().getAccount()});
		// With both tables emptied for the account, the following loadFriendInfo finds no category
		// rows and so sends the server request.
		GoobleService.session
				.getDatabase()
				.execute("delete from  friends where account=?",
				new String[]{GoobleService.session.getUser().getAccount()});
		//跟新好友
		loadFriendInfo();
	}

	/**
	 * 更新好友信息
	 * 
	 * @param id
	 * @param categoryId
	 * @param params
	 */
	public void updateFriend(String id, String categoryId, Map params) {

		// If several rows match friendId and groupid, the loop keeps the json of the last one.
		Cursor cursor = GoobleService.session
				.getDatabase()
				.query("select json from friends where friendId=? and groupid=?", new String[]{id,categoryId});
		String json = null;
		while (cursor.moveToNext()) {
			
			json = cursor.getString(0);
		}
		cursor.close();
		JSONObject jsonObject = JSON.parseObject(json);
		// Each params entry overwrites or adds a top-level key in the stored JSON; keys must be
		// Strings because of the cast.
		Set entry = params.entrySet();
		for (Iterator iterator = entry.iterator(); iterator.hasNext();) {
			Map.Entry en = (Map.Entry) iterator.next();
			jsonObject.put((String) en.getKey(), en.getValue());
		}

		// A categoryId parameter also moves the row to that group, since this update sets groupid
		// as well as json; both updates match on the old categoryId.
		if(params.get("categoryId")!=null){
			GoobleService.session
			.getDatabase()
			.execute("update friends set json=?,groupid=? where friendId=? and groupid=?",
					new String[]{jsonObject.toJSONString(),(String)params.get("categoryId"), id, categoryId});

		}else{
			GoobleService.session
			.getDatabase()
			.execute("update friends set json=? where friendId=? and groupid=?",
					new String[]{jsonObject.toJSONString(), id, categoryId});

		}
		//加载好友信息
		loadFriendInfo();
		
	}

}
