/*
 * Fetches the attribute list for a product category and type from the server as JSON and turns
 * each attribute, plus one level of its children, into ProductQuery objects. Results are kept in
 * an in-memory map held by the single enum constant, so a category and type pair goes to the
 * network only until one request succeeds. A failed request returns an empty list and stores
 * nothing. The Observer callback does nothing.
 */
package com.al.common.entity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public enum AttrFactory implements Observer{
	attrFactory;
	/**
	 * 键:{产品分类id}s{类别属性id},值:ProductQuery列表
	 */
	private Map cache = new HashMap(128);
	
	public static AttrFactory getinstance(){
		return attrFactory;
	}
	
	public List getAttrList(int productSort,int type){
		if(cache.containsKey(productSort+"s"+type)){
			return (List) cache.get(productSort+"s"+type);
		}else{
			List attrList = null;
			HttpURLConnection conn = null;
			DataOutputStream out = null;
			BufferedReader reader = null;
			try {
				attrList = new ArrayList();
				URL url = new URL(AppConfig.baseUrl + "android_index/globalallAttrs.htmls");
				conn = (HttpURLConnection) url.openConnection();   
				conn.setDoInput(true);   
				conn.setDoOutput(true);  
				conn.setRequestMethod("POST");  
				conn.setUseCaches(false);   
				//设置Post参数
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.connect();
				out = new DataOutputStream(conn.getOutputStream());
				
				StringBuilder params = new StringBuilder();			
				// The body carries both arguments as form fields, for example
				// productSort=5&type=2.
				params.append("productSort=");
				params.append(productSort);
				params.append("&type=");
				params.append(type);
				
				out.writeBytes(params.toString());                 
				out.flush();
				out.close();
				
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder builder = new StringBuilder();
				for(String s = reader.readLine(); s != null ; s = reader.readLine()){
					builder.append(s);
				}
				reader.close();
				conn.disconnect();
				JSONTokener jsonTokener = new JSONTokener(builder.toString());
				JSONObject json = (JSONObject) jsonTokener.nextValue();
				
				// The reply must be an object with an attrs array. A missing key in any attribute
				// or child, including the children key itself, throws, and the whole call then
				// returns an empty list.
				JSONArray array = json.getJSONArray("attrs");

				for(int i=0;i<array.length();i++){
					ProductQuery pq = new ProductQuery();
					JSONObject attr = array.getJSONObject(i);
					// Several JSON fields land in differently named ProductQuery properties. The
					// id is stored both as the title string and as sortId, type goes to pageSize,
					// unit to sortName, e_name to category and describe to remark.
					pq.setTitle(attr.getString("id"));
					pq.setSortId(attr.getInt("id"));
					pq.setKeyword(attr.getString("name"));
					pq.setParentId(attr.getInt("parentId"));
					pq.setRootId(attr.getInt("rootId"));
					pq.setOrder(attr.getInt("order"));
					pq.setPageSize(attr.getInt("type"));
					pq.setSortName(attr.getString("unit"));
					pq.setAdvanced(attr.getInt("advanced"));
					pq.setCategory(attr.getString("e_name"));
					pq.setIsownc(attr.getInt("isownc"));
					pq.setIsowni(attr.getInt("isowni"));
					pq.setIsownp(attr.getInt("isownp"));
					pq.setRemark(attr.getString("describe"));
					pq.setCheck(attr.getInt("check"));
					pq.setForSearch(attr.getInt("forSearch"));
					pq.setTitlesort(attr.getInt("titlesort"));
					pq.setTablesort(attr.getInt("tablesort"));

					JSONArray children = attr.getJSONArray("children");
					// Only the first level of children is read. When the array is empty, setItems
					// is not called, so items keeps whatever value ProductQuery starts with.
					if(children.length() > 0){
						List childList = new ArrayList();
						JSONObject child = null;
						ProductQuery childCt = null;
						for(int j=0;j<children.length();j++){
							childCt = new ProductQuery();
							child = children.getJSONObject(j);
							childCt.setTitle(child.getString("id"));
							childCt.setSortId(child.getInt("id"));
							childCt.setKeyword(child.getString("name"));
							childCt.setParentId(child.getInt("parentId"));
							childCt.setRootId(child.getInt("rootId"));
							childCt.setOrder(child.getInt("order"));
							childCt.setPageSize(child.getInt("type"));
							childCt.setSortName(child.getString("unit"));
							childCt.setAdvanced(child.getInt("advanced"));
							childCt.setCategory(child.getString("e_name"));
							childCt.setIsownc(child.getInt("isownc"));
							childCt.setIsowni(child.getInt("isowni"));
							childCt.setIsownp(child.getInt("isownp"));
							childCt.setRemark(child.getString("describe"));
							childCt.setCheck(child.getInt("check"));
							childCt.setForSearch(child.getInt("forSearch"));
							childCt.setTitlesort(child.getInt("titlesort"));
							childCt.setTablesort(child.getInt("tablesort"));
							childList.add(childCt);
						}
						pq.setItems(childList);
					}
					attrList.add(pq);
				}
				// The list is cached only after every attribute has parsed, so a failure part way
				// leaves no partial entry in the map.
				cache.put(productSort+"s"+type,attrList);
			} catch (Exception e) {
				// A fresh empty list replaces the partly filled one, so a failed call never hands
				// back a partial result.
				attrList = new ArrayList();
				e.printStackTrace();
			} finally {
				// These close the stream and reader and drop the connection when an exception
				// skipped the closes inside the try block.
				try { if(out != null) out.close(); } catch (Exception ignored) {}
				try { if(reader != null) reader.close(); } catch (Exception ignored) {}
				if(conn != null) conn.disconnect();
			}
			return attrList;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
	}
}
