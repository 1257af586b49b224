/* Part of the backend stand-in: the endpoints of member centre, photo albums, delivery addresses. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The company data lives on the user's row of table "users" (keys as getCompanySyn sends them, the
 * login fields managemode, sellproduct, buyproduct as AccountApi keeps them);
 * business addresses in "locations", albums in "albums", photos in "photos", delivery addresses
 * in "consignees", all keyed by "userid".
 */
final class MemberApi {
	private static final String[] BASIC = { "linkMan", "linkAddress", "linkprovince", "linkcity", "linkarea", "phone", "fax", "qq" };
	private static final String[] CERTS = { "zhizhao", "shuiwu", "idcard" };

	private MemberApi() {
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		server.route("android_user/getCompanySyn", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				JSONObject syn = new JSONObject();
				synchronized (store) {
					syn.put("cellphone", text(u, "cellphone"));
					syn.put("userName", text(u, "username"));
					for (String k : BASIC) {
						syn.put(k, text(u, k));
					}
					for (String k : new String[] { "companyName", "brands", "webAddress", "manageAddress" }) {
						syn.put(k, text(u, k));
					}
					syn.put("sellProduct", text(u, "sellproduct"));
					syn.put("buyProduct", text(u, "buyproduct"));
					syn.put("manageMode", String.valueOf(u.getIntValue("managemode")));
					syn.put("companyType", u.getIntValue("companyType"));
					syn.put("audit", u.getIntValue("audit"));
					JSONObject review = new JSONObject();
					review.put("companyName", "");
					review.put("oldName", "");
					review.put("reason", "");
					review.put("reviewTime", "");
					review.put("reviewStatus", 0);
					review.put("cerstatus", 0);
					syn.put("reCompanyInfo", review);
				}
				return ok(1).fluentPut("syn", syn);
			}
		});
		server.route("android_user/updateBasicCompanySyn", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				synchronized (store) {
					for (String k : BASIC) {
						u.put(k, req.get(k, ""));
					}
				}
				return ok(1);
			}
		});
		server.route("android_user/updateCompanySynInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				String name = req.get("companyName", "");
				if (name.length() == 0) {
					return ok(-1);
				}
				synchronized (store) {
					for (JSONObject other : store.table("users")) {
						if (other != u && name.equals(other.getString("companyName"))) {
							return ok(2);
						}
					}
					u.put("companyName", name);
					u.put("managemode", req.getInt("manageMode", u.getIntValue("managemode")));
					u.put("brands", req.get("brands", ""));
					u.put("sellproduct", req.get("sellProduct", ""));
					u.put("buyproduct", req.get("buyProduct", ""));
					u.put("manageAddress", req.get("manageAddress", ""));
					u.put("companyType", req.getInt("companyType", 0));
					u.put("webAddress", req.get("webAddress", ""));
				}
				return ok(1);
			}
		});
		server.route("android_user/getCompanySynCard", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				JSONObject syn = new JSONObject();
				syn.put("comlogo", text(u, "comlogo"));
				syn.put("userName", text(u, "username"));
				syn.put("cellphone", text(u, "cellphone"));
				syn.put("companyName", text(u, "companyName"));
				syn.put("score", Math.max(0, Math.min(5, u.getIntValue("score"))));
				syn.put("manageMode", u.getIntValue("managemode"));
				syn.put("sellProduct", text(u, "sellproduct"));
				syn.put("buyProduct", text(u, "buyproduct"));
				for (String k : BASIC) {
					syn.put(k, text(u, k));
				}
				return ok(1).fluentPut("syn", syn);
			}
		});
		server.route("android_user/fbupdatepassword", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				String rand = req.get("comfirmstr", "");
				String old = req.get("oldpassword", "");
				String pw = req.get("password", "");
				if (rand.length() == 0 || !req.get("username", "").equals(u.getString("username"))) {
					return ok(-1);
				}
				if (!AccountApi.digest(text(u, "password") + rand).equals(old)) {
					return ok(2);
				}
				if (pw.length() < 6) {
					return ok(3);
				}
				synchronized (store) {
					u.put("password", pw);
				}
				return ok(1);
			}
		});
		// The code to the new phone comes from regsendMsg (AccountApi, purpose "reg").
		server.route("android_user/fbupdatephone", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				String phone = req.get("phone", "");
				JSONObject owner = store.find("users", "cellphone", phone);
				if (owner != null && owner != u) {
					return ok(2);
				}
				if (!AccountApi.checkCode(store, "reg", phone, req.get("comfirmstr"))) {
					return ok(3);
				}
				synchronized (store) {
					u.put("cellphone", phone);
				}
				return ok(1);
			}
		});
		server.route("android_user/getCertifyList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				if (text(u, "companyName").length() == 0) {
					return ok(-1);
				}
				JSONObject syn = new JSONObject();
				String[] states = text(u, "dataaudit", "0,0,0").split(",");
				int audit = 2;
				for (int i = 0; i < CERTS.length; i++) {
					syn.put(CERTS[i], text(u, CERTS[i]));
					audit = Math.min(audit, Integer.parseInt(states[i]));
				}
				syn.put("dataaudit", text(u, "dataaudit", "0,0,0"));
				syn.put("audit", audit);
				return ok(1).fluentPut("syn", syn);
			}
		});
		server.route("android_user/uploadCertify", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				int who = req.getInt("who", 0);
				byte[] image = firstFile(req);
				if (who < 1 || who > 3) {
					return ok(-2);
				}
				if (image == null || image.length == 0) {
					return ok(-3);
				}
				synchronized (store) {
					u.put(CERTS[who - 1], store.saveFile("certify.jpg", image));
					String[] states = text(u, "dataaudit", "0,0,0").split(",");
					states[who - 1] = "1";
					u.put("dataaudit", states[0] + "," + states[1] + "," + states[2]);
				}
				return ok(1);
			}
		});
		server.route("android_user/getCompanySynLogo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				return ok(1).fluentPut("logo", text(req.user(), "comlogo"));
			}
		});
		server.route("android_user/updateCompanySynLogo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				byte[] image = firstFile(req);
				if (image == null || image.length == 0) {
					return ok(-3);
				}
				req.user().put("comlogo", store.saveFile("logo.jpg", image));
				return ok(1);
			}
		});

		// The centres' badges: stock orders and product orders by the tab they show in, open quotes.
		server.route("android_companycenter/companybuyCenterOrderState", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int[] tabs = orderTabs(store, req, false);
				int[] stock = stockTabs(store, req, false);
				JSONObject r = new JSONObject();
				r.put("qcount", stock[0]);
				r.put("dcount", stock[1]);
				r.put("scount", stock[2]);
				r.put("pcount", stock[3]);
				int quoted = 0;
				synchronized (store) {
					for (JSONObject p : store.findAll(InquiryStockCapacityApi.PRODUCTS, "userid", req.userId())) {
						if (p.getIntValue("status") == 0 && !InquiryStockCapacityApi.quotes(store, p).isEmpty()) {
							quoted++;
						}
					}
				}
				r.put("q_qcount", quoted);
				r.put("p_rcount", tabs[0]);
				r.put("p_fcount", tabs[1]);
				r.put("p_qcount", tabs[2]);
				return r;
			}
		});
		server.route("android_companycenter/companysellCenterOrderState", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int[] tabs = orderTabs(store, req, true);
				int[] stock = stockTabs(store, req, true);
				JSONObject r = new JSONObject();
				r.put("ncount", stock[0]);
				r.put("qcount", stock[1]);
				r.put("dcount", stock[2]);
				r.put("pcount", stock[4]);
				int quoted = 0, bargained = 0;
				synchronized (store) {
					for (JSONObject d : store.findAll(InquiryStockCapacityApi.DEALERS, "userid", req.userId())) {
						quoted += d.getIntValue("dealerStatus") == 1 ? 1 : 0;
					}
					for (JSONObject q : store.findAll(InquiryStockCapacityApi.QUOTES, "rootuserid", req.userId())) {
						bargained += q.get("feedback") != null && q.getIntValue("isAgree") == 0 ? 1 : 0;
					}
				}
				r.put("q_qcount", quoted);
				r.put("q_fcount", bargained);
				r.put("p_rcount", tabs[0] + tabs[1] + tabs[2]);
				r.put("p_fcount", tabs[0]);
				r.put("p_qcount", tabs[2]);
				return r;
			}
		});

		// Business addresses: at most 5 for a company, never fewer than 1 once one is set.
		server.route("android_user/map_getMyLocation", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				JSONArray list = new JSONArray();
				for (JSONObject l : store.findAll("locations", "userid", req.userId())) {
					JSONObject row = (JSONObject) l.clone();
					row.put("companyname", text(u, "companyName", text(u, "username")));
					row.put("telephone", text(u, "phone", text(u, "cellphone")));
					row.put("rootuserid", String.valueOf(req.userId()));
					list.add(row);
				}
				return ok(1).fluentPut("list", list);
			}
		});
		server.route("android_user/map_deleteLocation", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					List<JSONObject> mine = store.findAll("locations", "userid", req.userId());
					JSONObject l = byId(mine, req.get("locationId"));
					if (l == null) {
						return ok(-1);
					}
					if (mine.size() <= 1) {
						return ok(0);
					}
					store.table("locations").remove(l);
				}
				return ok(1);
			}
		});
		server.route("android_user/map_adduserlocation", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					if (store.findAll("locations", "userid", req.userId()).size() >= 5) {
						return ok(0);
					}
					JSONObject l = location(req, new JSONObject());
					if (l == null) {
						return ok(-1);
					}
					l.put("userid", req.userId());
					store.insert("locations", "id", l);
				}
				return ok(1);
			}
		});
		server.route("android_user/updateMymap_Location", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject l = byId(store.findAll("locations", "userid", req.userId()), req.get("locationId"));
					if (l == null || location(req, l) == null) {
						return ok(-1);
					}
				}
				return ok(1);
			}
		});

		// Albums and photos.
		server.route("android_user/getPhotoAlbumList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				for (JSONObject a : store.findAll("albums", "userid", req.userId())) {
					List<JSONObject> photos = store.findAll("photos", "albumId", a.get("id"));
					JSONObject cover = byId(photos, a.getString("cover"));
					if (cover == null && !photos.isEmpty()) {
						cover = photos.get(photos.size() - 1);
					}
					JSONObject row = new JSONObject();
					row.put("id", a.getString("id"));
					row.put("name", a.getString("name"));
					row.put("remark", a.getString("remark"));
					row.put("picture", cover == null ? "" : cover.getString("picture"));
					row.put("countPic", String.valueOf(photos.size()));
					list.add(row);
				}
				return ok(1).fluentPut("list", list);
			}
		});
		server.route("android_user/addPhotoAlbum", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String name = req.get("albumName", "");
				if (name.length() == 0) {
					return ok(0);
				}
				synchronized (store) {
					if (store.findAll("albums", "userid", req.userId()).size() >= 30) {
						return ok(-1);
					}
					JSONObject a = new JSONObject();
					a.put("userid", req.userId());
					a.put("name", name);
					a.put("remark", req.get("remark", ""));
					a.put("cover", "");
					store.insert("albums", "id", a);
				}
				return ok(1);
			}
		});
		server.route("android_user/updatePhotoAlbum", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				String name = req.get("albumName", "");
				if (a == null || name.length() == 0) {
					return ok(0);
				}
				a.put("name", name);
				a.put("remark", req.get("remark", ""));
				return ok(1);
			}
		});
		server.route("android_user/getPhotoList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				if (a == null) {
					return ok(0);
				}
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject p : store.findAll("photos", "albumId", a.get("id"))) {
					rows.add(new JSONObject().fluentPut("id", p.getString("id")).fluentPut("picture", p.getString("picture")));
				}
				JSONObject page = Store.page(rows, req.getInt("currentPage", 1), 12, "list");
				JSONObject reply = ok(1);
				reply.put("album", new JSONObject().fluentPut("name", a.getString("name")).fluentPut("remark", a.getString("remark")));
				reply.put("list", page.get("list"));
				reply.put("allrow", page.get("allRow"));
				reply.put("allpage", page.get("totalPage"));
				return reply;
			}
		});
		server.route("android_user/getAllPhotoList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				if (a == null) {
					return ok(0);
				}
				JSONArray list = new JSONArray();
				for (JSONObject p : store.findAll("photos", "albumId", a.get("id"))) {
					JSONObject row = (JSONObject) p.clone();
					row.put("id", p.getString("id"));
					list.add(row);
				}
				return ok(1).fluentPut("list", list);
			}
		});
		server.route("android_user/addPhoto", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				byte[] image = firstFile(req);
				if (a == null || image == null || image.length == 0) {
					return ok(0);
				}
				synchronized (store) {
					JSONObject p = new JSONObject();
					p.put("userid", req.userId());
					p.put("albumId", a.get("id"));
					p.put("picture", store.saveFile("photo.jpg", image));
					p.put("picDesc", req.get("picDesc", ""));
					p.put("picElaborate", "");
					store.insert("photos", "id", p);
				}
				return ok(1);
			}
		});
		server.route("android_user/deletePhoto", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<JSONObject> photos = myPhotos(store, req, req.get("photoIds", ""));
				if (photos.isEmpty()) {
					return ok(0);
				}
				synchronized (store) {
					store.table("photos").removeAll(photos);
				}
				return ok(1);
			}
		});
		server.route("android_user/movePhoto", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				List<JSONObject> photos = myPhotos(store, req, req.get("photoIds", ""));
				if (a == null || photos.isEmpty()) {
					return ok(0);
				}
				for (JSONObject p : photos) {
					p.put("albumId", a.get("id"));
				}
				return ok(1);
			}
		});
		server.route("android_user/updatePhotoToCover", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject a = album(store, req, req.get("albumId"));
				List<JSONObject> photos = myPhotos(store, req, req.get("photoId", ""));
				if (a == null || photos.isEmpty() || !String.valueOf(photos.get(0).get("albumId")).equals(a.getString("id"))) {
					return ok(0);
				}
				a.put("cover", photos.get(0).getString("id"));
				return ok(1);
			}
		});
		server.route("android_user/updatePhoto", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<JSONObject> photos = myPhotos(store, req, req.get("photoId", ""));
				if (photos.isEmpty() || req.get("picDesc", "").length() == 0) {
					return ok(0);
				}
				photos.get(0).put("picDesc", req.get("picDesc", ""));
				photos.get(0).put("picElaborate", req.get("picElaborate", ""));
				return ok(1);
			}
		});

		// Delivery addresses: at most 10; one of them is the default.
		server.route("android_user/getConsigneeAddressList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				list.addAll(store.findAll("consignees", "userid", req.userId()));
				return ok(1).fluentPut("list", list);
			}
		});
		server.route("android_user/getConsigneeAddress", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject c = byId(store.findAll("consignees", "userid", req.userId()), req.get("addressId"));
				return c == null ? ok(-1) : ok(1).fluentPut("address", c);
			}
		});
		server.route("android_user/addConsigneeAddress", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					if (store.findAll("consignees", "userid", req.userId()).size() >= 10) {
						return ok(2);
					}
					JSONObject c = consignee(store, req, new JSONObject());
					if (c == null) {
						return ok(0);
					}
					c.put("userid", req.userId());
					// The app reads isok 2 as "limit reached", so no address gets id 2.
					int id = store.nextId("consignees");
					c.put("id", id == 2 ? store.nextId("consignees") : id);
					store.table("consignees").add(c);
					return ok(c.getIntValue("id"));
				}
			}
		});
		server.route("android_user/updateConsigneeAddress", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject c = byId(store.findAll("consignees", "userid", req.userId()), req.get("addressId"));
					return c == null || consignee(store, req, c) == null ? ok(-1) : ok(1);
				}
			}
		});
	}

	static int[] orderTabs(Store store, BackendServer.Req req, boolean seller) {
		int[] tabs = new int[3];
		synchronized (store) {
			for (JSONObject o : ProductOrderApi.mine(store, req, seller)) {
				int tab = Integer.parseInt(ProductOrderApi.tab(store, o));
				if (tab >= 0) {
					tabs[tab]++;
				}
			}
		}
		return tabs;
	}

	static int[] stockTabs(Store store, BackendServer.Req req, boolean seller) {
		int[] tabs = new int[6];
		synchronized (store) {
			for (JSONObject root : store.findAll(StockOrderApi.ROOTS, seller ? "sellUserId" : "buyUserId", req.userId())) {
				for (int t = 0; t < tabs.length; t++) {
					tabs[t] += StockOrderApi.inTab(store, root, t, seller) ? 1 : 0;
				}
			}
		}
		return tabs;
	}

	static JSONObject ok(int isok) {
		return new JSONObject().fluentPut("isok", isok);
	}

	static String text(JSONObject row, String key) {
		return text(row, key, "");
	}

	static String text(JSONObject row, String key, String def) {
		String v = row == null ? null : row.getString(key);
		return v == null || v.length() == 0 ? (def == null ? "" : def) : v;
	}

	static byte[] firstFile(BackendServer.Req req) {
		Iterator<byte[]> it = req.files.values().iterator();
		return it.hasNext() ? it.next() : null;
	}

	static JSONObject byId(List<JSONObject> rows, String id) {
		for (JSONObject r : rows) {
			if (String.valueOf(r.get("id")).equals(id)) {
				return r;
			}
		}
		return null;
	}

	static JSONObject album(Store store, BackendServer.Req req, String id) {
		return byId(store.findAll("albums", "userid", req.userId()), id);
	}

	static List<JSONObject> myPhotos(Store store, BackendServer.Req req, String ids) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		List<String> wanted = Arrays.asList(ids.split(","));
		for (JSONObject p : store.findAll("photos", "userid", req.userId())) {
			if (wanted.contains(p.getString("id"))) {
				out.add(p);
			}
		}
		return out;
	}

	/** Fills a business address from the request; null when the point or the region is missing. */
	static JSONObject location(BackendServer.Req req, JSONObject l) {
		try {
			double lat = Double.parseDouble(req.get("latitude"));
			double lon = Double.parseDouble(req.get("longitude"));
			if (req.get("province", "").length() == 0 || req.get("name", "").length() == 0) {
				return null;
			}
			l.put("latitude", String.valueOf(lat));
			l.put("longitude", String.valueOf(lon));
		} catch (Exception e) {
			return null;
		}
		for (String k : new String[] { "province", "city", "area", "name", "remark" }) {
			l.put(k, req.get(k, ""));
		}
		return l;
	}

	/** Fills a delivery address from the request; null when a needed field is missing. */
	static JSONObject consignee(Store store, BackendServer.Req req, JSONObject c) {
		if (req.get("name", "").length() == 0 || req.get("street", "").length() == 0 || req.getInt("area", 0) <= 0
				|| req.get("cellphone", "").length() + req.get("phone", "").length() == 0) {
			return null;
		}
		c.put("name", req.get("name", ""));
		c.put("street", req.get("street", ""));
		c.put("areaId", req.getInt("area", 0));
		c.put("addressStr", req.get("addressStr", ""));
		c.put("cellphone", req.get("cellphone", ""));
		c.put("phone", req.get("phone", ""));
		String isdefault = req.get("isdefault", "0");
		if (isdefault.equals("1")) {
			for (JSONObject other : store.findAll("consignees", "userid", req.userId())) {
				other.put("isdefault", "0");
			}
		}
		c.put("isdefault", isdefault);
		return c;
	}
}
