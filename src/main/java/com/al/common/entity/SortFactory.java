/*
 * Single-instance enum that loads the product category list once and keeps it in two static
 * caches: a list in load order and a map from name to category. getAllsort fills them from the
 * local psort table or, when that table is empty, from the server, and the lookup methods then
 * search those caches.
 */
package com.al.common.entity;

import android.database.Cursor;

import com.app.GoobleService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public enum SortFactory {
	sortFactory;
	/**
	 * Both stay null until the first getAllsort; after that they are rebuilt only while the list
	 * is empty.
	 */
	private static List sortCache = null;
	private static Map sortByName = null;

	public static SortFactory getinstance(){
		return sortFactory;
	}

	/**
	 * Loads categories on the first call that gets them. It reads the local psort table when that
	 * table has rows; otherwise it downloads them and writes each one into psort, so the next start
	 * reads locally. Callers receive the cached list itself.
	 */
	public List getAllsort(){
		if( sortCache == null || sortCache.isEmpty() ) {
            // Both caches are created before loading. A failed download leaves them empty, so the
            // next call loads again.
            sortCache = new ArrayList();
            sortByName = new HashMap();
            Cursor cursor = GoobleService.session.getDatabase().query("select * from psort", new String[0]);
            if( cursor.getCount() > 0 ) {
                // Rows are read by position: column 0 id, column 1 name, column 2 order; a row
                // that moveToPosition cannot reach is skipped.
                for( int k=0; k<cursor.getCount(); k++ ) {
                    if( cursor.moveToPosition(k) ) {
                        SortInfo sort = new SortInfo();
                        sort.setId(cursor.getInt(0));
                        sort.setName(cursor.getString(1));
                        sort.setOrder(cursor.getInt(2));
                        sortCache.add(sort);
                        // A duplicate name keeps the later row in the map while the list keeps
                        // both.
                        sortByName.put(sort.getName(), sort);
                    }
                }
                cursor.close();
            }
            else {
                cursor.close();
                try {
                    // baseUrl is joined to a relative path, so it needs its trailing slash.
                    URL url = new URL(AppConfig.baseUrl + "android_index/globalallSort.htmls");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    StringBuilder json = new StringBuilder();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        // The nested finally blocks close the reader first and then disconnect,
                        // whether reading succeeds or fails.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        try {
                            String line;
                            while( (line = reader.readLine()) != null ) {
                                json.append(line);
                            }
                        }
                        finally {
                            reader.close();
                        }
                    }
                    finally {
                        connection.disconnect();
                    }
                    JSONTokener tokener = new JSONTokener(json.toString());
                    // The reply must be a JSON object with a sorts array whose elements carry id,
                    // name and order; any other value type or a missing key throws and goes to the
                    // catch below.
                    JSONObject object = (JSONObject)tokener.nextValue();
                    JSONArray sorts = object.getJSONArray("sorts");
                    for( int k=0; k<sorts.length(); k++ ) {
                        JSONObject sort = sorts.getJSONObject(k);
                        SortInfo info = new SortInfo();
                        info.setId(sort.getInt("id"));
                        info.setName(sort.getString("name"));
                        info.setOrder(sort.getInt("order"));
                        sortCache.add(info);
                        sortByName.put(info.getName(), info);
                        // Inserts each row as soon as it is parsed. If a later element fails, the
                        // rows already inserted are removed below, so the next start fetches again.
                        GoobleService.session.getDatabase().execute("insert into psort(id,sortname,sortorder) values(?,?,?)", new Object[]{info.getId(),info.getName(),info.getOrder()});
                    }
                }
                catch( Exception ex ) {
                    ex.printStackTrace();
                    sortCache.clear();
                    sortByName.clear();
                    try {
                        GoobleService.session.getDatabase().execute("delete from psort", new Object[0]);
                    }
                    catch( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sortCache;
	}

	/**
	 * Linear scan of the cached list that returns null when no id matches. It needs getAllsort to
	 * have run once, because before that sortCache is null and the iterator call throws
	 * NullPointerException.
	 */
	public SortInfo getSortById( int sortId ){
		for( Iterator iterator = sortCache.iterator(); iterator.hasNext(); ){
			SortInfo sortInfo = (SortInfo)iterator.next();
			if( sortInfo.getId() == sortId ){
				return sortInfo;
			}
		}
		return null;
	}

	public SortInfo getSortByName( String sortName ){
		// Before the first load this returns a new blank SortInfo with id 0 and a null name; after
		// a load, even a failed one that cleared the map, an unknown name returns null.
		if( sortByName == null ) return new SortInfo();        
		return (SortInfo)sortByName.get(sortName);
	}

}
