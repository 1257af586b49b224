/*
 * Reads and writes per-account browsing and search history in the mysee and mysearch tables
 * through GoobleService.session's database helper, with every query scoped to the current account
 * in the num column. The save methods insert a row with a times count of 0 or increment times on
 * an existing row. The load methods return at most 20 rows, ordered by that count from highest to
 * lowest.
 */
package com.app.common.util;

import android.database.Cursor;
import android.text.Html;

import com.app.GoobleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索及浏览历史记录DAO<br>
 * 每次最多加载20条记录
 */
public final class SearchHistoryDao{
	/**
	 * 加载浏览记录<br>
	 * 每条记录包含 info、proid、productSort、title、img
	 */
	public static List loadSeeRecords(){
		List<Map> list =new ArrayList<Map>();
		// Only type 1 browsing rows are read.
		Cursor cursor = GoobleService.session.getDbHelper().rawQuery("select info,iterm from mysee where num=? and type=1 order by times desc limit 0,20",
				new String[]{GoobleService.session.getUser().getAccount()});
		while (cursor.moveToNext()) {
			Map<String,Object> item = new HashMap<String, Object>();
			// info is parsed as HTML, so the stored value is a Spanned, not a String.
			item.put("info", Html.fromHtml(cursor.getString(0)));
			// iterm holds id#sort#title with an optional image part: 12#3#Shoes#a.png fills all
			// four keys, 12#3#Shoes or any other count but four leaves img empty, and fewer than
			// three parts skips the row.
			String[] propers=cursor.getString(1).split("#");
			try {
				item.put("proid", propers[0]);
				item.put("productSort", propers[1]);
				item.put("title", propers[2]);
				if(propers.length==4){
					item.put("img", propers[3]);
				}else{
					item.put("img", "");
				}
				list.add(item);
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("数组越界");
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 加载查询记录
	 * @param type 搜索类型
	 */
	public static List loadSearchRecords(String type){
		List<Map> list =new ArrayList<Map>();
		Cursor cursor = GoobleService.session.getDbHelper().rawQuery("select info from mysearch where num=? and type=? order by times desc limit 0,20",
				new String[]{GoobleService.session.getUser().getAccount(),type});
		while (cursor.moveToNext()) {
			Map<String,Object> item =new HashMap<String, Object>();
			item.put("info", cursor.getString(0));
			list.add(item);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 保存浏览记录,已存在时浏览次数加一
	 * @param id 信息id
	 * @param type 类型
	 * @param info 信息描述
	 * @param item 相关信息,以#分隔
	 * @return 总是返回true
	 */
	public static boolean saveSeeRecord(String id,int type,String info,String item){
		Cursor cursor = GoobleService.session.getDbHelper().rawQuery("select id from mysee where num=? and type=? and infoid=?",
				new String[]{GoobleService.session.getUser().getAccount(),String.valueOf(type),id});
		try {
			// A missing row is inserted with times 0; an existing one only has times incremented
			// and keeps its original info and iterm.
			if(cursor.getCount()<1){
				GoobleService.session.getDbHelper().execSQL("insert into mysee(infoid,num,type,info,iterm,times) values(?,?,?,?,?,?)",
							 new Object[]{id,GoobleService.session.getUser().getAccount(),type,info,item,0});
			}else{
				GoobleService.session.getDbHelper().execSQL("update mysee set times=times+1 where num=? and type=? and infoid=?",
							new String[]{GoobleService.session.getUser().getAccount(),String.valueOf(type),id});
			}
		} catch (Exception e) {
			// Database errors are printed and swallowed, so callers get true either way.
			e.printStackTrace();
		}
		cursor.close();
		return true;
	}
	
	
	/**
	 * 保存查询记录,已存在时查询次数加一
	 * @param info 信息描述
	 * @param type 搜索类型
	 * @return 总是返回true
	 */
	public static boolean saveSearchRecord(String info,String type){
		Cursor cursor = GoobleService.session.getDbHelper().rawQuery("select id from mysearch where num=? and type=? and info=?",
				new String[]{GoobleService.session.getUser().getAccount(),type,info});
		try {
			// Rows match on account, type and the exact info text, so differently worded searches
			// are counted separately.
			if(cursor.getCount()<1){
				GoobleService.session.getDbHelper().execSQL("insert into mysearch(num,type,info,times) values(?,?,?,?)",
							 new Object[]{GoobleService.session.getUser().getAccount(),type,info,0});
			}else{
				GoobleService.session.getDbHelper().execSQL("update mysearch set times=times+1 where num=? and type=? and info=?",
							new String[]{GoobleService.session.getUser().getAccount(),type,info});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		return true;
	}
}
