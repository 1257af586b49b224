/*
 * Part of the backend stand-in: its in-memory store. Tables are lists of JSON rows, ids count up per table,
 * users sign in to an identity (the app's "userId"/"newcard"), uploaded files are kept by path, and the
 * seed (categories, units, attributes, regions) comes from seed.json beside this file.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private final Map<String, Integer> ids = new HashMap<String, Integer>();
	private final Map<String, Integer> identities = new HashMap<String, Integer>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** The seed data: "sorts", "units", "attributes", "regions" (see seed.json). */
	public final JSONObject seed;

	Store() {
		try {
			File f = new File(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
			seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("seed.json not found: run from the project's root", e);
		}
	}

	/** The rows of a table, created empty on first use. Callers synchronize on the store when they change it. */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Adds a row with the next id of its table under the given key and returns that id. */
	public synchronized int insert(String table, String idKey, JSONObject row) {
		int id = nextId(table);
		row.put(idKey, id);
		table(table).add(row);
		return id;
	}

	public synchronized int nextId(String table) {
		Integer last = ids.get(table);
		int id = last == null ? 1 : last + 1;
		ids.put(table, id);
		return id;
	}

	/** The first row of a table whose key holds the value (compared as text), or null. */
	public synchronized JSONObject find(String table, String key, Object value) {
		for (JSONObject row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** Every row of a table whose key holds the value (compared as text). */
	public synchronized List<JSONObject> findAll(String table, String key, Object value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Signs a user in: a new identity for the row of table "users" with this userid. */
	public synchronized String signIn(int userid) {
		String identity = UUID.randomUUID().toString().replace("-", "");
		identities.put(identity, userid);
		return identity;
	}

	public synchronized JSONObject userByIdentity(String identity) {
		Integer id = identity == null ? null : identities.get(identity);
		return id == null ? null : find("users", "userid", id);
	}

	/** Keeps an uploaded file under today's date, as a server does ("upload/2015/06/01/4.jpg"), and returns the path it is served under (GET on that path). */
	public synchronized String saveFile(String name, byte[] data) {
		String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
		String path = "upload/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/" + nextId("files") + ext;
		files.put(path, data);
		return "/" + path;
	}

	/** Keeps an attachment under a path that ends with its own name: the app shows the path's last part as the file's name. */
	public synchronized String saveNamedFile(String name, byte[] data) {
		String path = "upload/" + nextId("files") + "/" + name;
		files.put(path, data);
		return "/" + path;
	}

	/** Keeps a file under the path the app asks for it by (chat files: "<key>.tmp"). */
	public synchronized void putFile(String path, byte[] data) {
		files.put(path.startsWith("/") ? path.substring(1) : path, data);
	}

	public synchronized byte[] file(String path) {
		return files.get(path.startsWith("/") ? path.substring(1) : path);
	}

	/** A page of rows as the app reads it: "list" (or another key), currentPage, totalPage, allRow. */
	public static JSONObject page(List<?> rows, int currentPage, int pageSize, String listKey) {
		JSONObject reply = new JSONObject();
		int total = rows.size();
		int pages = Math.max(1, (total + pageSize - 1) / pageSize);
		int page = Math.max(1, currentPage);
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
			list.add(rows.get(i));
		}
		reply.put(listKey, list);
		reply.put("currentPage", page);
		reply.put("totalPage", pages);
		reply.put("allRow", total);
		return reply;
	}
}
