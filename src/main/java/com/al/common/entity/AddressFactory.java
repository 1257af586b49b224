/*
 * Loads address rows (id, name, longitude, latitude) into PriceEntry objects. It reads first from
 * the local address table reached through GoobleService.session. For child lists only, it falls
 * back to a form POST to the server, and the JSON reply is both returned and written into that
 * table. Later calls for the same parent id are then answered from the database without a network
 * request. Access goes through the single enum constant, which holds no fields of its own.
 */
package com.al.common.entity;

import android.database.Cursor;

import com.app.GoobleService;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public enum AddressFactory {
	addressFactory;
	public static AddressFactory getInstance() {
		return addressFactory;
	}
	
	/**
	 * Takes the first row whose name matches. With no match it still returns a new PriceEntry
	 * holding only its default field values, never null, so callers must check the fields rather
	 * than test for null.
	 */
	public PriceEntry getAddress(String name){
		PriceEntry entry = new PriceEntry();
		Cursor cursor = GoobleService.session.getDatabase().query("select id,name,lgt,lat from address where name=?", new String[] {name});
		if(cursor.moveToPosition(0)){
			entry.setId(cursor.getInt(0));
			entry.setName(cursor.getString(1));
			entry.setLgt(cursor.getDouble(2));
			entry.setLat(cursor.getDouble(3));
		}
		cursor.close();
		return entry;
	}
	/**
	 * 根据id查询地址列表
	 */
	public List getAddressList(int id){
		List list = new ArrayList();
		// The id is bound as a string parameter, and the cursor stays open through the network
		// branch until it is closed after either branch.
		Cursor cursor = GoobleService.session.getDatabase().query("select id,name,lgt,lat from address where parentid=?", new String[] {id+""});
		// Any non-empty local result is taken as the complete list. Rows read here get no parent
		// id set, unlike rows from the remote branch below.
		if(cursor.getCount()>0){
			for(int i=0;i<cursor.getCount();i++){
				if(cursor.moveToPosition(i)){
					PriceEntry entry = new PriceEntry();
					entry.setId(cursor.getInt(0));
					entry.setName(cursor.getString(1));
					entry.setLgt(cursor.getDouble(2));
					entry.setLat(cursor.getDouble(3));
					list.add(entry);
				}
			}
		}else{
			HttpURLConnection conn = null;
			try {
				URL url = new URL(AppConfig.baseUrl + "android_index/globalgetaddressById.htmls");
				conn = (HttpURLConnection) url.openConnection();   
				conn.setDoInput(true);   
				conn.setDoOutput(true);  
				conn.setRequestMethod("POST");  
				conn.setUseCaches(false);   
				//设置Post参数
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.connect();
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				
				StringBuilder params = new StringBuilder();			
				// The request body is the single form field addressid, so id 12 sends
				// addressid=12.
				params.append("addressid=");
				params.append(id);
				
				out.writeBytes(params.toString());                 
				out.flush();
				out.close();
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder builder = new StringBuilder();
				for(String s = reader.readLine(); s != null ; s = reader.readLine()){
					builder.append(s);
				}
				reader.close();
				conn.disconnect();
				JSONTokener jsonTokener = new JSONTokener(builder.toString());
				JSONObject json = (JSONObject) jsonTokener.nextValue();
				
				// The reply must be a JSON object with an address array whose elements each carry
				// id, name, parentId, lgt, lat and sort. A missing key throws and sends control to
				// the catch block. The sort value is written to the table but not kept on the
				// returned entry.
				JSONArray addressArr = json.getJSONArray("address");		
				for(int i=0;i<addressArr.length();i++){
					PriceEntry entry = new PriceEntry();
					JSONObject address = addressArr.getJSONObject(i);				
					entry.setId(address.getInt("id"));
					entry.setName(address.getString("name"));
					entry.setParentId(address.getInt("parentId"));
					entry.setLgt(address.getDouble("lgt"));
					entry.setLat(address.getDouble("lat"));
					list.add(entry);
					
					// Each row is inserted right after it is parsed. If a later element fails, the
					// rows already written are removed below, so the next call fetches again.
					GoobleService.session.getDatabase().execute("insert into address(id,name,parentid,sort,lgt,lat) values(?,?,?,?,?,?)", new Object[]{
							entry.getId(),
							entry.getName(),
							entry.getParentId(),
							address.getInt("sort"),
							entry.getLgt(),
							entry.getLat()
					});
				}
			} catch (Exception e) {
				// Errors are printed, the rows stored for this id are removed and the caller gets
				// an empty list.
				e.printStackTrace();
				list.clear();
				try {
					GoobleService.session.getDatabase().execute("delete from address where parentid=?", new Object[]{id});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		cursor.close();
		return list;
	}
	/**
	 * 查找省级地址
	 */
	public List getProvinceList(){
		List list = new ArrayList();
		// Only the local table is read for the top level, parentid 0, and there is no server
		// fallback here, so an empty table yields an empty list.
		Cursor cursor = GoobleService.session.getDatabase().query("select id,name,lgt,lat from address where parentid=0", null);
		if(cursor.getCount()>0){
			for(int i=0;i<cursor.getCount();i++){
				if(cursor.moveToPosition(i)){
					PriceEntry entry = new PriceEntry();
					entry.setId(cursor.getInt(0));
					entry.setName(cursor.getString(1));
					entry.setLgt(cursor.getDouble(2));
					entry.setLat(cursor.getDouble(3));
					list.add(entry);
				}
			}
		}
		cursor.close();
		return list;
	}
}
