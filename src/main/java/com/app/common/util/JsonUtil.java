/*
 * Converts org.json text or objects into HashMap and ArrayList trees. Both toMap overloads run the
 * same walk. Top-level arrays become lists whose object items become maps. Top-level objects
 * become maps whose nested objects recurse through toMap(String) and whose arrays go through
 * toList. Other values, including JSONObject.NULL, are stored as they are. toList converts only
 * one level.
 */
package com.app.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将JsonStr解析成map
 */
public class JsonUtil {
	/**
	 * 将Json字符串转为Map
	 */
	@SuppressWarnings("unchecked")
	public static Map toMap(String jsonStr) {
		Map element = new HashMap();
		// Errors are printed and the map built so far is returned, so invalid text yields an empty
		// map and a failure midway yields a partial one.
		try {
			JSONObject json = new JSONObject(jsonStr);
			Iterator elementKeys = json.keys();
			while (elementKeys.hasNext()) {
				String elementKey = (String) elementKeys.next();
				Object elementValue = json.get(elementKey);
				// Example: {"a":[{"b":[1,2]}],"c":{"d":{"e":1}}} gives a mapped to a list holding
				// {b -> [1,2]}, and c mapped to {d -> {e -> 1}}.
				if (elementValue instanceof JSONArray) {
					List arrayValues = new ArrayList();
					JSONArray jsonArray = (JSONArray) elementValue;
					for (int i = 0; i < jsonArray.length(); i++) {
						Object item = jsonArray.get(i);
						// Scalars and nested arrays inside an array are kept as raw items; only
						// object items become maps.
						if (!(item instanceof JSONObject)) {
							arrayValues.add(item);
							continue;
						}
						JSONObject array = (JSONObject) item;
						Iterator arrayKeys = array.keys();
						Map arrayMap = new HashMap();
						while (arrayKeys.hasNext()) {
							String arrayKey = (String) arrayKeys.next();
							Object object = array.get(arrayKey);
							// Inside an array item only array values are converted; a nested
							// object value stays a JSONObject.
							if (object instanceof JSONArray) {
								arrayMap.put(arrayKey, toList(object.toString()));
							} else {
								arrayMap.put(arrayKey, object);
							}
						}
						arrayValues.add(arrayMap);
					}
					element.put(elementKey, arrayValues);
				} else if (elementValue instanceof JSONObject) {
					JSONObject json2 = (JSONObject) elementValue;
					Iterator elementKeys2 = json2.keys();
					Map element2 = new HashMap();
					while (elementKeys2.hasNext()) {
						String elementKey2 = (String) elementKeys2.next();
						Object elementValue2 = json2.get(elementKey2);
						if (elementValue2 instanceof JSONArray) {
							element2.put(elementKey2, toList(elementValue2
									.toString()));
						} else if (elementValue2 instanceof JSONObject) {
							// Recursion goes through the string form, re-parsing the nested
							// object, so object-in-object nesting is converted at any depth.
							element2.put(elementKey2, toMap(elementValue2
									.toString()));
						} else {
							element2.put(elementKey2, elementValue2);
						}
					}
					element.put(elementKey, element2);
				} else {
					element.put(elementKey, elementValue);
				}
			}
			return element;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return element;
	}
	
	/**
	 * 将JsonObject转为Map
	 */
	public static Map toMap(JSONObject json) {
		// Follows toMap(String) step for step but starts from an existing JSONObject; a null
		// argument fails at keys() inside the try and yields an empty map.
		Map element = new HashMap();
		try {
			Iterator elementKeys = json.keys();
			while (elementKeys.hasNext()) {
				String elementKey = (String) elementKeys.next();
				Object elementValue = json.get(elementKey);
				if (elementValue instanceof JSONArray) {
					List arrayValues = new ArrayList();
					JSONArray jsonArray = (JSONArray) elementValue;
					for (int i = 0; i < jsonArray.length(); i++) {
						Object item = jsonArray.get(i);
						if (!(item instanceof JSONObject)) {
							arrayValues.add(item);
							continue;
						}
						JSONObject array = (JSONObject) item;
						Iterator arrayKeys = array.keys();
						Map arrayMap = new HashMap();
						while (arrayKeys.hasNext()) {
							String arrayKey = (String) arrayKeys.next();
							Object object = array.get(arrayKey);
							if (object instanceof JSONArray) {
								arrayMap.put(arrayKey, toList(object.toString()));
							} else {
								arrayMap.put(arrayKey, object);
							}
						}
						arrayValues.add(arrayMap);
					}
					element.put(elementKey, arrayValues);
				} else if (elementValue instanceof JSONObject) {
					JSONObject json2 = (JSONObject) elementValue;
					Iterator elementKeys2 = json2.keys();
					Map element2 = new HashMap();
					while (elementKeys2.hasNext()) {
						String elementKey2 = (String) elementKeys2.next();
						Object elementValue2 = json2.get(elementKey2);
						if (elementValue2 instanceof JSONArray) {
							element2.put(elementKey2, toList(elementValue2
									.toString()));
						} else if (elementValue2 instanceof JSONObject) {
							element2.put(elementKey2, toMap(elementValue2
									.toString()));
						} else {
							element2.put(elementKey2, elementValue2);
						}
					}
					element.put(elementKey, element2);
				} else {
					element.put(elementKey, elementValue);
				}
			}
			return element;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return element;
	}

	/**
	 * 将JsonStr转为List<Map>
	 */
	@SuppressWarnings("unchecked")
	public static List toList(String jsonStr) {
		List values = new ArrayList();
		try {
			// Text that is not a JSON array is printed and gives an empty list.
			JSONArray jsonArray = new JSONArray(jsonStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				Object item = jsonArray.get(i);
				if (!(item instanceof JSONObject)) {
					values.add(item);
					continue;
				}
				JSONObject array = (JSONObject) item;
				Iterator arrayKeys = array.keys();
				Map arrayMap = new HashMap();
				while (arrayKeys.hasNext()) {
					String arrayKey = (String) arrayKeys.next();
					Object object = array.get(arrayKey);
					// No recursion here, so nested arrays and objects inside item maps stay
					// JSONArray and JSONObject.
					arrayMap.put(arrayKey, object);
				}
				values.add(arrayMap);
			}
			return values;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return values;
	}
}
