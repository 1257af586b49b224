/*
 * toMap copies an object's top-level keys into a HashMap and leaves nested values unconverted.
 * toList applies toMap to each element of an array. parseMap, parseList, toMapList and
 * parseMapList all lead to these two. jsonArrayToList instead stores each value's text and catches
 * parse errors itself.
 */
package com.app.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's JSON into the maps and lists the adapters bind: one map per object, each
 * value as parsed (text, numbers, nested JSONObject/JSONArray); jsonArrayToList gives text only.
 */
public class JsonUtils {

	public static Map toMap(JSONObject json) throws JSONException {
		Map map = new HashMap();
		for (Iterator keys = json.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			map.put(key, json.get(key));
		}
		return map;
	}

	public static Map parseMap(JSONObject json) throws JSONException {
		return toMap(json);
	}

	public static List toList(JSONArray array) throws JSONException {
		List list = new ArrayList();
		// Every element must be an object. The first one that is not throws JSONException, and the
		// caller gets no partial list.
		for (int i = 0; i < array.length(); i++) {
			list.add(toMap(array.getJSONObject(i)));
		}
		return list;
	}

	public static List parseList(JSONArray array) throws JSONException {
		return toList(array);
	}

	public static List toMapList(JSONArray array) throws JSONException {
		return toList(array);
	}

	public static List parseMapList(JSONArray array) throws JSONException {
		return toMapList(array);
	}

	/** Rows with every value as text. */
	public static List<Map<String, String>> jsonArrayToList(JSONArray array) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				for (Iterator keys = json.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					// Nested objects and arrays become their JSON text, and a JSON null becomes
					// the text "null".
					map.put(key, json.get(key).toString());
				}
				list.add(map);
			}
		} catch (JSONException e) {
			// An element that is not an object stops the loop; the rows read before it are still
			// returned.
			e.printStackTrace();
		}
		return list;
	}
}
