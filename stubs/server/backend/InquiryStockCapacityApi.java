/*
 * Part of the backend stand-in: the endpoints of inquiries and quotes, stock, capacity and their attribute settings
 * (jobs/inquiry-stock-capacity.md). Tables:
 * "inquiries" (id, userid = buyer, productSort, productName, title, buyNum, unit, consignee, endDate, speic, isonetime,
 *   inqueryaddress, linkman, linkway, specify, permission, superuserid, addTime, file1..3 = served paths);
 * "inquiryproducts" (one per inquiry: id, inquiryId, userid, productNameId, productName, productName1, buyNo, buyNos,
 *   unit, speic, isOneTime, status 0 open / 1 expired / -1 closed / 2 supplier chosen);
 * "dealerproducts" (an inquiry product as one seller sees it: id, inquiryProductId, inquiryId, userid, distatus,
 *   dealerStatus 0 not quoted / 1 quoted / 2 agreed to the buyer's price / -1 gave up, quoteId);
 * "quotes" (id, inquiryProductId, inquiryId, rootuserid = seller, price, freight, prices, totalprices, freights,
 *   quoteTime, isAgree, isRead, feedback {id, price, prices, totalprice, totalprices, freight, freights, backTime, isRead});
 * "stocks" (id, userid, productSort, productname, title, speic, batchNum, stock, unit, min_order, price, proData,
 *   proCompany, brand, frides, address, recommend, sellNow, descript, imgPath, power, shelf 1 on sale / 2 off,
 *   alreadySell, saleoffline, addTime; ordered amounts come from StockOrderApi's lines);
 * "capacities" (capacityId, userid, the posted "capacity.*" fields, pics [served paths], status 1 passed / 2 in
 *   review / 0 refused; nobody reviews here, so a new entry is passed at once);
 * "attrsets" (userid, kind "inquiry"/"stock", productSort, id, isUsed, isLock, defaultVal, isShow).
 * A buyer's inquiry reaches the other users who sell its category (or name none), or only the company it was sent to
 * (superuserid), or for openness 2/3 the companies the buyer follows ("attentions").
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class InquiryStockCapacityApi {
	private static final String B = "android_inquiry_b/", S = "android_inquiry_s/", ST = "android_stock/",
			IX = "android_index/", C = "android_capacity/";
	static final String INQ = "inquiries", PRODUCTS = "inquiryproducts", DEALERS = "dealerproducts", QUOTES = "quotes",
			STOCKS = "stocks", CAPS = "capacities", SETS = "attrsets";
	private static final int PAGE = 10;

	private InquiryStockCapacityApi() {
	}

	static String s(JSONObject row, String... keys) {
		return SearchCompanyApi.s(row, keys);
	}

	static double num(String text) {
		return SearchCompanyApi.num(text);
	}

	static int i(JSONObject row, String key) {
		return (int) num(s(row, key));
	}

	static JSONObject isok(int v) {
		return new JSONObject().fluentPut("isok", v);
	}

	static String money(double v, int scale) {
		return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static JSONObject list(List<JSONObject> rows, BackendServer.Req req, String pageKey) {
		JSONObject r = isok(1);
		r.put(pageKey, Store.page(rows, req.getInt("currentpage", 1), PAGE, "list"));
		return r;
	}

	// ---- inquiries: states ----

	/** The product's state as both sides see it: an open one past its end date is expired (1). */
	static int status(Store store, JSONObject product) {
		int st = i(product, "status");
		JSONObject inq = store.find(INQ, "id", product.get("inquiryId"));
		if (st == 0 && s(inq, "endDate").compareTo(now("yyyy-MM-dd")) < 0) {
			return 1;
		}
		return st;
	}

	/** The quotes the buyer sees: those of sellers who have not given up. */
	static List<JSONObject> quotes(Store store, JSONObject product) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject q : store.findAll(QUOTES, "inquiryProductId", product.get("id"))) {
			JSONObject d = store.find(DEALERS, "quoteId", q.get("id"));
			if (d == null || i(d, "dealerStatus") != -1) {
				out.add(q);
			}
		}
		return out;
	}

	/** The buyer's list status of a product: 0 待报价, 4 议价中, 2 确定意向, 1 已过期, -1 已关闭. */
	static int buyerTab(Store store, JSONObject product) {
		int st = status(store, product);
		if (st != 0) {
			return st;
		}
		for (JSONObject q : quotes(store, product)) {
			if (q.get("feedback") != null) {
				return 4;
			}
		}
		return 0;
	}

	/** Whether the seller was chosen: the buyer made an order from this seller's quote (ProductOrderApi). */
	static int dealerBuyStatus(Store store, JSONObject product, JSONObject dealer) {
		JSONObject order = store.find(ProductOrderApi.ORDERS, "inquiryProductId", product.get("id"));
		return order != null && s(order, "quoteId").equals(s(dealer, "quoteId")) ? 2 : 0;
	}

	/** The seller's list status: 0 未报价, 1 已报价, 4 议价中, 2 达成合作, 3 未能合作. */
	static int sellerTab(Store store, JSONObject product, JSONObject dealer) {
		int st = status(store, product), ds = i(dealer, "dealerStatus");
		if (st == 2) {
			return dealerBuyStatus(store, product, dealer) == 2 ? 2 : 3;
		}
		if (st != 0 || ds == -1) {
			return 3;
		}
		if (ds == 0) {
			return 0;
		}
		JSONObject q = store.find(QUOTES, "id", dealer.get("quoteId"));
		return ds == 2 || q != null && q.get("feedback") != null ? 4 : 1;
	}

	/** Whether the inquiry reaches this user as a seller. */
	static boolean reaches(Store store, JSONObject inq, JSONObject user) {
		String uid = s(user, "userid"), sells = "," + s(user, "sellproduct", "sellProduct") + ",";
		if (uid.equals(s(inq, "userid"))) {
			return false;
		}
		if (s(inq, "superuserid").length() > 0) {
			return uid.equals(s(inq, "superuserid"));
		}
		if (",,".equals(sells) || sells.contains("," + s(inq, "productSort") + ",")) {
			String p = s(inq, "permission");
			if ("2".equals(p) || "3".equals(p)) {
				return store.find("attentions", "key", s(inq, "userid") + "#" + uid) != null;
			}
			return true;
		}
		return false;
	}

	/** The seller's row for a product, made on first sight. */
	static JSONObject dealer(Store store, JSONObject product, int seller) {
		for (JSONObject d : store.findAll(DEALERS, "inquiryProductId", product.get("id"))) {
			if (i(d, "userid") == seller) {
				return d;
			}
		}
		JSONObject d = new JSONObject();
		d.put("inquiryProductId", product.getIntValue("id"));
		d.put("inquiryId", product.getIntValue("inquiryId"));
		d.put("userid", seller);
		d.put("distatus", 0);
		d.put("dealerStatus", 0);
		store.insert(DEALERS, "id", d);
		return d;
	}

	static JSONObject product(Store store, JSONObject inq) {
		return store.find(PRODUCTS, "inquiryId", inq.get("id"));
	}

	static JSONObject feedback(JSONObject q) {
		JSONObject f = q.getJSONObject("feedback");
		if (f == null) {
			return null;
		}
		JSONObject out = new JSONObject();
		out.putAll(f);
		out.put("backTimeStr", s(f, "backTime"));
		return out;
	}

	/** The fields of a product both detail screens read. */
	static JSONObject productItem(Store store, JSONObject p) {
		JSONObject it = new JSONObject();
		it.put("id", s(p, "id"));
		it.put("countQuote", String.valueOf(quotes(store, p).size()));
		it.put("status", String.valueOf(status(store, p)));
		it.put("buyNos", s(p, "buyNos"));
		it.put("unit", s(p, "unit"));
		it.put("demands", "0.000");
		it.put("unitPrices", "0.00");
		it.put("isOneTime", s(p, "isOneTime"));
		it.put("speic", speicText(store, s(p, "speic")));
		return it;
	}

	/** A spec as the app sends it ("|12=3.5|:101:|", "12=2:5" a range) in words: "厚度:3.5mm 合金:6061", "厚度:2-5mm". */
	static String speicText(Store store, String speic) {
		StringBuilder out = new StringBuilder();
		for (String part : speic.split("\\|")) {
			if (part.length() == 0) {
				continue;
			}
			String text = part;
			if (part.startsWith(":")) {
				StringBuilder names = new StringBuilder();
				for (String id : part.split(":")) {
					JSONObject a = id.length() == 0 ? null : attr(store, (int) num(id));
					if (a != null) {
						names.append(names.length() > 0 ? "/" : "").append(a.getString("name"));
						JSONObject parent = attr(store, a.getIntValue("parentId"));
						text = (parent == null ? "" : parent.getString("name") + ":") + names;
					}
				}
			} else if (part.contains("=")) {
				JSONObject a = attr(store, (int) num(part.substring(0, part.indexOf('='))));
				String v = part.substring(part.indexOf('=') + 1).replace(':', '-'); // capacity sends a range as "from:to"
				text = a == null ? part : a.getString("name") + ":" + v + (v.endsWith(a.getString("unit")) ? "" : a.getString("unit"));
			}
			out.append(out.length() > 0 ? " " : "").append(text);
		}
		return out.toString();
	}

	// ---- attributes, built from the seed ----

	static JSONObject attrRow(int id, String name, int parentId, int rootId, int order, int type, String unit) {
		JSONObject a = new JSONObject();
		a.put("id", id);
		a.put("name", name);
		a.put("parentId", parentId);
		a.put("rootId", rootId);
		a.put("order", order);
		a.put("type", type);
		a.put("unit", unit);
		a.put("advanced", 0);
		a.put("e_name", "a" + id);
		a.put("isownc", 1);
		a.put("isowni", 1);
		a.put("isownp", 1);
		a.put("describe", "");
		a.put("check", 0);
		a.put("forSearch", 1);
		a.put("titlesort", order);
		a.put("tablesort", order);
		a.put("children", new JSONArray());
		return a;
	}

	/**
	 * A category's attributes: each seed attribute as a choice (type 1; 3 = several may be chosen, for capacity) with its
	 * values (ids attr*100+n), and "规格" (id 1000+sort) with the sizes 厚度/宽度 in mm (ids 2000+sort*10+n) as text.
	 */
	static JSONArray attrs(Store store, int sort, int type) {
		JSONArray out = new JSONArray();
		int order = 1;
		for (Object o : store.seed.getJSONArray("attributes")) {
			JSONObject seed = (JSONObject) o;
			if (seed.getIntValue("sortId") != sort) {
				continue;
			}
			int id = seed.getIntValue("id");
			JSONObject a = attrRow(id, seed.getString("name"), 0, sort, order++, type == 2 ? 3 : 1, "");
			JSONArray values = seed.getJSONArray("values");
			for (int n = 0; n < values.size(); n++) {
				a.getJSONArray("children").add(attrRow(id * 100 + n + 1, values.getString(n), id, sort, n + 1, 1, ""));
			}
			out.add(a);
		}
		JSONObject spec = attrRow(1000 + sort, "规格", 0, sort, order, 2, "");
		String[] sizes = { "厚度", "宽度" };
		for (int n = 0; n < sizes.length; n++) {
			spec.getJSONArray("children").add(attrRow(2000 + sort * 10 + n + 1, sizes[n], 1000 + sort, sort, n + 1, 2, "mm"));
		}
		out.add(spec);
		return out;
	}

	static JSONObject attr(Store store, int id) {
		for (Object o : store.seed.getJSONArray("sorts")) {
			for (Object a : attrs(store, ((JSONObject) o).getIntValue("id"), 1)) {
				JSONObject row = (JSONObject) a;
				if (row.getIntValue("id") == id) {
					return row;
				}
				for (Object c : row.getJSONArray("children")) {
					if (((JSONObject) c).getIntValue("id") == id) {
						return (JSONObject) c;
					}
				}
			}
		}
		return null;
	}

	static List<JSONObject> attrSets(Store store, BackendServer.Req req, String kind) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : store.findAll(SETS, "userid", req.userId())) {
			if (kind.equals(s(row, "kind")) && req.get("productSort", "").equals(s(row, "productSort"))) {
				out.add(row);
			}
		}
		return out;
	}

	// ---- stock ----

	static double ordered(Store store, JSONObject stock) {
		double sum = 0;
		for (JSONObject l : store.findAll(StockOrderApi.LINES, "productId", stock.get("id"))) {
			if (i(l, "sellstatus") != -1 && i(l, "buyStatus") != -1) {
				sum += num(s(l, "amount"));
			}
		}
		return sum;
	}

	static double left(Store store, JSONObject stock) {
		return num(s(stock, "stock")) - ordered(store, stock) - num(s(stock, "alreadySell"));
	}

	/** The list tab a stock shows under: 1 销售中, 2 待上架, 3 已定货, 4 已销售. */
	static boolean inStockTab(Store store, JSONObject stock, int tab) {
		if (tab == 3) {
			return ordered(store, stock) > 0;
		}
		if (tab == 4) {
			return num(s(stock, "alreadySell")) > 0;
		}
		return left(store, stock) > 0 && i(stock, "shelf") == tab;
	}

	static JSONObject ownStock(Store store, BackendServer.Req req, String id) {
		JSONObject row = store.find(STOCKS, "id", id.trim());
		return row != null && i(row, "userid") == req.userId() ? row : null;
	}

	/** Up (1) or down (2) for each owned stock of the ids; how many moved. */
	static int shelve(Store store, BackendServer.Req req, int shelf) {
		int n = 0;
		for (String id : req.get("productStockId", "").split(",")) {
			JSONObject row = ownStock(store, req, id);
			if (row != null && (shelf == 2 || left(store, row) > 0)) {
				row.put("shelf", shelf);
				n++;
			}
		}
		return n;
	}

	/** Sells what is left of a stock off line: "success", "outlimite" when nothing is left, "fail" when not own. */
	static String sellOffline(Store store, BackendServer.Req req, String id) {
		JSONObject row = ownStock(store, req, id);
		if (row == null) {
			return "fail";
		}
		double left = left(store, row);
		if (left <= 0) {
			return "outlimite";
		}
		row.put("alreadySell", money(num(s(row, "alreadySell")) + left, 3));
		row.put("saleoffline", 1);
		return "success";
	}

	/** Deletes an owned stock: 1, 0 when none, -1 when it has open orders. */
	static int deleteStock(Store store, BackendServer.Req req, String id) {
		JSONObject row = ownStock(store, req, id);
		if (row == null) {
			return 0;
		}
		if (ordered(store, row) > 0) {
			return -1;
		}
		store.table(STOCKS).remove(row);
		return 1;
	}

	static void putStockFields(JSONObject row, BackendServer.Req req) {
		for (String k : new String[] { "batchNum", "stock", "unit", "min_order", "price", "proData", "proCompany", "brand",
				"address", "recommend", "sellNow", "descript", "power" }) {
			row.put(k, req.get(k, ""));
		}
	}

	// ---- capacity ----

	static String capText(JSONObject row, String key) {
		return s(row, "capacity." + key);
	}

	static void register(final BackendServer server) {
		final Store store = server.store;

		// Shared look-ups of the publishing screens.
		server.route(IX + "agentlinkWay", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = req.user();
				return new JSONObject().fluentPut("result",
						new JSONObject().fluentPut("linkMan", s(u, "linkMan", "username")).fluentPut("cellphone", s(u, "cellphone", "phone"))
								.fluentPut("companyName", s(u, "companyName")));
			}
		});
		server.route(IX + "globalgetSellProduct", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				return new JSONObject().fluentPut("result", s(store.find("users", "userid", req.get("rootId", "")), "sellproduct", "sellProduct"));
			}
		});
		server.route(IX + "globalallAttrs", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				return new JSONObject().fluentPut("attrs", attrs(store, req.getInt("productSort", 0), req.getInt("type", 1)));
			}
		});
		server.route(IX + "globalallSortUnit", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				StringBuilder units = new StringBuilder();
				for (Object o : store.seed.getJSONArray("units")) {
					units.append(",").append(((JSONObject) o).getString("name"));
				}
				JSONObject result = new JSONObject();
				for (Object o : store.seed.getJSONArray("sorts")) {
					result.put(((JSONObject) o).getString("id"), units.toString());
				}
				return new JSONObject().fluentPut("result", result);
			}
		});

		// Attribute settings (INQ-9..11, STK-3..5).
		for (final String kind : new String[] { "inquiry", "stock" }) {
			final String name = "inquiry".equals(kind) ? "Inquiry" : "";
			server.route(ST + "addstockget" + name + "AttrSet", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					JSONArray result = new JSONArray();
					synchronized (store) {
						for (JSONObject row : attrSets(store, req, kind)) {
							JSONObject it = new JSONObject();
							for (String k : new String[] { "id", "isUsed", "isLock", "defaultVal", "isShow" }) {
								it.put(k, s(row, k));
							}
							result.add(it);
						}
					}
					return new JSONObject().fluentPut("result", result);
				}
			});
			server.route(ST + "addstocksave" + ("inquiry".equals(kind) ? "Inquiry" : "Stock") + "Set", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					if (req.get("myAttr.id", "").length() == 0 || req.get("productSort", "").length() == 0) {
						return isok(0);
					}
					synchronized (store) {
						JSONObject row = null;
						for (JSONObject r : attrSets(store, req, kind)) {
							if (req.get("myAttr.id").equals(s(r, "id"))) {
								row = r;
							}
						}
						if (row == null) {
							row = new JSONObject();
							row.put("userid", req.userId());
							row.put("kind", kind);
							row.put("productSort", req.get("productSort"));
							row.put("id", req.get("myAttr.id"));
							store.table(SETS).add(row);
						}
						row.put("defaultVal", req.get("myAttr.defaultVal", ""));
						row.put("isUsed", req.get("myAttr.isUsed", "1"));
						row.put("isLock", req.get("myAttr.isLock", "2"));
						row.put("isShow", req.get("myAttr.isShow", "1"));
					}
					return isok(1);
				}
			});
		}

		// Buyer's inquiries (INQ-1..8).
		server.route(B + "inquirysave", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (req.get("productSort", "").length() == 0 || req.get("title", "").length() == 0 || num(req.get("buyNum", "")) <= 0) {
					return new JSONObject().fluentPut("result", "fail");
				}
				synchronized (store) {
					JSONObject inq = new JSONObject();
					inq.put("userid", req.userId());
					for (String k : new String[] { "productSort", "productName", "title", "buyNum", "unit", "consignee", "endDate", "speic",
							"isonetime", "inqueryaddress", "linkman", "linkway", "specify", "permission", "superuserid" }) {
						inq.put(k, req.get(k, ""));
					}
					inq.put("addTime", now("yyyy-MM-dd"));
					int id = store.insert(INQ, "id", inq);
					JSONObject p = new JSONObject();
					p.put("inquiryId", id);
					p.put("userid", req.userId());
					p.put("productNameId", req.getInt("productSort", 0));
					p.put("productName", req.get("productName", ""));
					p.put("productName1", req.get("productName", ""));
					p.put("buyNo", num(req.get("buyNum")));
					p.put("buyNos", req.get("buyNum"));
					p.put("unit", req.get("unit", ""));
					p.put("speic", req.get("speic", ""));
					p.put("isOneTime", req.getInt("isonetime", 0));
					p.put("status", 0);
					store.insert(PRODUCTS, "id", p);
					return new JSONObject().fluentPut("result", "suc").fluentPut("id", String.valueOf(id));
				}
			}
		});
		server.route(B + "inquirysaveFile", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject inq = store.find(INQ, "id", req.get("inquiryId", ""));
					int n = req.getInt("num", 0);
					if (inq == null || i(inq, "userid") != req.userId() || n < 1 || n > 3 || req.files.isEmpty()) {
						return isok(0);
					}
					String field = req.files.keySet().iterator().next();
					String name = req.fileNames.get(field) != null ? req.fileNames.get(field) : "file." + req.get("fileType", "jpg");
					inq.put("file" + n, store.saveNamedFile(name, req.files.get(field)).substring(1));
					inq.put("file" + n + "Name", name);
					return isok(1);
				}
			}
		});
		server.route(B + "getNewInquiryList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int tab = req.getInt("status", 0);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject inq : store.findAll(INQ, "userid", req.userId())) {
						JSONObject p = product(store, inq);
						if (p == null || buyerTab(store, p) != tab) {
							continue;
						}
						int unread = 0;
						for (JSONObject q : quotes(store, p)) {
							unread += i(q, "isRead") == 0 ? 1 : 0;
						}
						JSONObject it = new JSONObject();
						it.put("id", s(inq, "id"));
						it.put("title", s(inq, "title"));
						it.put("productName1", s(inq, "productName"));
						it.put("endDateStr", s(inq, "endDate"));
						it.put("totalNum", String.valueOf(quotes(store, p).size()));
						it.put("notreadquote", String.valueOf(unread));
						rows.add(0, it);
					}
				}
				return list(rows, req, "pageBean");
			}
		});
		server.route(B + "getInquiryById", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject inq = store.find(INQ, "id", req.get("inquiryId", ""));
					if (inq == null || i(inq, "userid") != req.userId()) {
						return isok(0);
					}
					JSONObject d = new JSONObject();
					d.put("title", s(inq, "title"));
					d.put("productName1", s(inq, "productName"));
					d.put("endDateStr", s(inq, "endDate"));
					d.put("consigneeStr", s(inq, "consignee"));
					d.put("inqueryAddress", s(inq, "inqueryaddress"));
					d.put("addressIds", "");
					d.put("specify", s(inq, "specify"));
					for (int n = 1; n <= 3; n++) {
						d.put("file" + n, s(inq, "file" + n + "Name"));
					}
					JSONArray products = new JSONArray();
					products.add(productItem(store, product(store, inq)));
					d.put("inquiryProduct", products);
					return isok(1).fluentPut("inquiry", d);
				}
			}
		});
		server.route(B + "getQuoteList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject p = store.find(PRODUCTS, "id", req.get("inquiryProductId", ""));
					if (p == null || i(p, "userid") != req.userId()) {
						return isok(0);
					}
					JSONObject ip = new JSONObject();
					ip.put("status", status(store, p));
					ip.put("productName", s(p, "productName"));
					ip.put("buyNos", s(p, "buyNos"));
					ip.put("unit", s(p, "unit"));
					ip.put("demands", "0.000");
					ip.put("unitPrices", "0.00");
					ip.put("isOneTime", i(p, "isOneTime"));
					ip.put("speic", speicText(store, s(p, "speic")));
					ip.put("buyNo", num(s(p, "buyNo")));
					ip.put("id", i(p, "id"));
					ip.put("productNameId", i(p, "productNameId"));
					List<JSONObject> rows = new ArrayList<JSONObject>();
					for (JSONObject q : quotes(store, p)) {
						q.put("isRead", 1);
						JSONObject it = new JSONObject();
						for (String k : new String[] { "id", "prices", "totalprices", "freights", "isAgree" }) {
							it.put(k, s(q, k));
						}
						// the list reads a quote's "inquiryId" as its cooperation mark: "2" for the quote the order was made from
						JSONObject order = store.find(ProductOrderApi.ORDERS, "inquiryProductId", p.get("id"));
						it.put("inquiryId", order != null && s(order, "quoteId").equals(s(q, "id")) ? "2" : "0");
						it.put("rootuserid", i(q, "rootuserid"));
						it.put("companyName", SearchCompanyApi.companyName(store.find("users", "userid", q.get("rootuserid"))));
						it.put("quoteTimeStr", s(q, "quoteTime"));
						it.put("price", s(q, "price"));
						it.put("freight", s(q, "freight"));
						JSONObject f = feedback(q);
						if (f != null) {
							it.put("feedback", f);
						}
						rows.add(it);
					}
					JSONObject r = isok(1).fluentPut("inquiryProduct", ip);
					r.put("quotePageBean", Store.page(rows, req.getInt("currentpage", 1), PAGE, "list"));
					return r;
				}
			}
		});
		server.route(B + "sendQuoteBack", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				double price = num(req.get("price", "")), freight = num(req.get("freight", ""));
				synchronized (store) {
					JSONObject p = store.find(PRODUCTS, "id", req.get("inquiryProductId", ""));
					JSONObject q = store.find(QUOTES, "id", req.get("quoteId", ""));
					if (p == null || q == null || i(p, "userid") != req.userId() || !s(q, "inquiryProductId").equals(s(p, "id"))
							|| price <= 0 || price >= 1e7) {
						return isok(0);
					}
					JSONObject d = store.find(DEALERS, "quoteId", q.get("id"));
					if (status(store, p) != 0 || q.get("feedback") != null || d == null || i(d, "dealerStatus") != 1) {
						return isok(-1);
					}
					JSONObject f = new JSONObject();
					f.put("id", store.nextId("feedbacks"));
					f.put("isRead", 0);
					f.put("price", price);
					f.put("prices", money(price, 2));
					f.put("totalprice", price * num(s(p, "buyNo")));
					f.put("totalprices", money(price * num(s(p, "buyNo")), 2));
					f.put("freight", freight);
					f.put("freights", money(freight, 2));
					f.put("backTime", now("yyyy-MM-dd HH:mm"));
					q.put("feedback", f);
					return isok(1);
				}
			}
		});

		// Seller's inquiries (RCV-1..10).
		BackendServer.Handler sellerList = new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int tab = req.getInt("status", 0);
				boolean search = req.path.endsWith("search" + "NewInquiryList");
				String sort = req.get("productNameId", ""), from = req.get("startTime", ""), to = req.get("endTime", ""),
						company = req.get("companyName", "");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				synchronized (store) {
					JSONObject me = req.user();
					for (JSONObject inq : store.table(INQ)) {
						JSONObject p = product(store, inq);
						if (p == null || !reaches(store, inq, me)) {
							continue;
						}
						JSONObject d = dealer(store, p, req.userId());
						String buyer = SearchCompanyApi.companyName(store.find("users", "userid", inq.get("userid")));
						if (sellerTab(store, p, d) != tab || search && (sort.length() > 0 && !"0".equals(sort) && !sort.equals(s(inq, "productSort"))
								|| from.length() > 0 && s(inq, "addTime").compareTo(from) < 0 || to.length() > 0 && s(inq, "addTime").compareTo(to) > 0
								|| company.length() > 0 && !buyer.contains(company))) {
							continue;
						}
						JSONObject it = new JSONObject();
						it.put("id", s(inq, "id"));
						it.put("title", s(inq, "title"));
						it.put("companyName", buyer);
						it.put("productName1", s(inq, "productName"));
						it.put("endDateStr", s(inq, "endDate"));
						rows.add(0, it);
					}
				}
				return list(rows, req, "pageBean");
			}
		};
		server.route(S + "getNewInquiryList", sellerList);
		server.route(S + "searchNewInquiryList", sellerList);
		server.route(S + "getInquiryById", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject inq = store.find(INQ, "id", req.get("inquiryId", ""));
					if (inq == null || !reaches(store, inq, req.user())) {
						return isok(0);
					}
					JSONObject u = store.find("users", "userid", inq.get("userid"));
					JSONObject d = new JSONObject();
					d.put("title", s(inq, "title"));
					d.put("superId", i(inq, "userid"));
					d.put("username", s(u, "username"));
					d.put("companyName", SearchCompanyApi.companyName(u));
					d.put("productName1", s(inq, "productName"));
					d.put("outDateStr", s(inq, "addTime"));
					d.put("endDateStr", s(inq, "endDate"));
					d.put("consigneeStr", s(inq, "consignee"));
					d.put("inqueryAddress", s(inq, "inqueryaddress"));
					d.put("addressIds", "");
					d.put("specify", s(inq, "specify"));
					d.put("company", new JSONObject().fluentPut("linkMan", s(inq, "linkman")).fluentPut("phone", s(inq, "linkway"))
							.fluentPut("email", s(u, "email")));
					for (int n = 1; n <= 3; n++) {
						d.put("file" + n, s(inq, "file" + n));
					}
					JSONArray products = new JSONArray();
					JSONObject p = product(store, inq);
					JSONObject dl = dealer(store, p, req.userId());
					JSONObject it = productItem(store, p);
					it.put("dealerStatus", s(dl, "dealerStatus"));
					it.put("dealerBuyStatus", String.valueOf(dealerBuyStatus(store, p, dl)));
					products.add(it);
					d.put("inquiryProduct", products);
					return isok(1).fluentPut("inquiry", d);
				}
			}
		});
		server.route(S + "getInquiryProductById", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject p = store.find(PRODUCTS, "id", req.get("productId", ""));
					JSONObject inq = p == null ? null : store.find(INQ, "id", p.get("inquiryId"));
					if (inq == null || !reaches(store, inq, req.user())) {
						return isok(0);
					}
					JSONObject d = dealer(store, p, req.userId());
					JSONObject ip = new JSONObject();
					ip.put("inquiryId", i(p, "inquiryId"));
					ip.put("delearInquiryProductId", i(d, "id"));
					int st = status(store, p);
					ip.put("status", st == 1 ? -1 : st);
					ip.put("distatus", i(d, "distatus"));
					ip.put("dealerStatus", i(d, "dealerStatus"));
					ip.put("dealerBuyStatus", dealerBuyStatus(store, p, d));
					ip.put("buyRootUserId", i(inq, "userid"));
					ip.put("countQuote", quotes(store, p).size());
					ip.put("unit", s(p, "unit"));
					ip.put("buyNo", num(s(p, "buyNo")));
					ip.put("companyName", SearchCompanyApi.companyName(store.find("users", "userid", inq.get("userid"))));
					ip.put("productName", s(p, "productName"));
					ip.put("buyNos", s(p, "buyNos"));
					ip.put("demands", "0.000");
					ip.put("unitPrice", "0.00");
					ip.put("isOneTime", i(p, "isOneTime"));
					ip.put("speic", speicText(store, s(p, "speic")));
					JSONObject q = store.find(QUOTES, "id", d.get("quoteId"));
					if (q != null) {
						JSONObject quote = new JSONObject();
						quote.put("id", i(q, "id"));
						quote.put("isRead", i(q, "isRead"));
						quote.put("isAgree", i(q, "isAgree"));
						quote.put("prices", s(q, "prices"));
						quote.put("totalprices", s(q, "totalprices"));
						quote.put("freights", s(q, "freights"));
						quote.put("quoteTimeStr", s(q, "quoteTime"));
						JSONObject f = feedback(q);
						if (f != null) {
							quote.put("feedback", f);
							q.getJSONObject("feedback").put("isRead", 1);
						}
						ip.put("quote", quote);
					}
					return isok(1).fluentPut("inquiryProduct", ip);
				}
			}
		});
		server.route(S + "sendQuote", new QuoteAction(store, "send"));
		server.route(S + "editQuote", new QuoteAction(store, "edit"));
		server.route(S + "reSendQuote", new QuoteAction(store, "resend"));
		server.route(S + "agreeQuoteFeedback", new QuoteAction(store, "agree"));
		server.route(S + "giveUpQuoteFeedback", new QuoteAction(store, "giveupfeedback"));
		server.route(S + "giveUpQuote", new QuoteAction(store, "giveup"));

		// Stock (STK-1..12).
		server.route(ST + "addstockstockCommonInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					List<JSONObject> mine = store.findAll(STOCKS, "userid", req.userId());
					JSONObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
					return new JSONObject().fluentPut("brand", s(last, "brand")).fluentPut("procompany", s(last, "proCompany"))
							.fluentPut("storeaddress", s(last, "address")).fluentPut("freightid", s(last, "frides"));
				}
			}
		});
		server.route(ST + "addstocksaveStock", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (SearchCompanyApi.sortName(store, req.get("productSort", "")).length() == 0 || num(req.get("stock", "")) <= 0) {
					return new JSONObject().fluentPut("result", "fail");
				}
				synchronized (store) {
					JSONObject row = new JSONObject();
					row.put("userid", req.userId());
					row.put("productSort", req.get("productSort"));
					putStockFields(row, req);
					row.put("speic", req.get("speic", ""));
					row.put("frides", req.get("frides", ""));
					row.put("imgPath", req.get("imgPath", ""));
					String sortName = SearchCompanyApi.sortName(store, req.get("productSort"));
					row.put("productname", sortName);
					row.put("title", (sortName + " " + speicText(store, req.get("speic", ""))).trim());
					row.put("shelf", 1);
					row.put("alreadySell", "0");
					row.put("saleoffline", 0);
					row.put("addTime", System.currentTimeMillis());
					store.insert(STOCKS, "id", row);
				}
				return new JSONObject().fluentPut("result", "suc");
			}
		});
		server.route(ST + "stockgetList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int tab = req.getInt("status", 1);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.findAll(STOCKS, "userid", req.userId())) {
						if (!inStockTab(store, row, tab)) {
							continue;
						}
						JSONObject it = new JSONObject();
						it.put("productSort", s(row, "productSort"));
						it.put("propath", s(row, "imgPath"));
						it.put("id", s(row, "id"));
						it.put("title", s(row, "title"));
						it.put("productname", s(row, "productname"));
						it.put("userId", s(row, "userid"));
						it.put("price", s(row, "price"));
						it.put("prices", s(row, "price"));
						it.put("priceId", num(s(row, "price")) > 0 ? "1" : "0");
						it.put("stock", s(row, "stock"));
						it.put("amount", s(row, "min_order"));
						it.put("unit", s(row, "unit"));
						it.put("alreadyBuy", money(ordered(store, row), 3));
						it.put("alreadySell", s(row, "alreadySell"));
						it.put("saleoffline", s(row, "saleoffline"));
						it.put("containFreight", s(row, "frides").length() > 0 ? "1" : "0");
						rows.add(0, it);
					}
				}
				JSONObject page = Store.page(rows, req.getInt("page", 1), PAGE, "productStockList");
				JSONObject r = new JSONObject().fluentPut("getFlag", "success");
				r.put("totalPage", page.get("totalPage"));
				r.put("allrow", page.get("allRow"));
				r.put("productStockList", page.get("productStockList"));
				return r;
			}
		});
		server.route(ST + "stocksetUp", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return new JSONObject().fluentPut("setStockUpRes", shelve(store, req, 1) > 0 ? "success" : "fail");
				}
			}
		});
		server.route(ST + "stocksetDown", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return new JSONObject().fluentPut("setDownres", shelve(store, req, 2) > 0 ? "success" : "fail");
				}
			}
		});
		server.route(ST + "stockbelowlsale", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return new JSONObject().fluentPut("belowsaleresult", sellOffline(store, req, req.get("productStockId", "")));
				}
			}
		});
		server.route(ST + "stockdelete", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return isok(deleteStock(store, req, req.get("productStockId", "")));
				}
			}
		});
		server.route(ST + "stocklotbelowlsale", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int n = 0;
				synchronized (store) {
					for (String id : req.get("productStockId", "").split(",")) {
						n += "success".equals(sellOffline(store, req, id)) ? 1 : 0;
					}
				}
				return isok(n == 0 ? -1 : n);
			}
		});
		server.route(ST + "stocklotdelete", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int n = 0;
				synchronized (store) {
					for (String id : req.get("productStockId", "").split(",")) {
						n += deleteStock(store, req, id) == 1 ? 1 : 0;
					}
				}
				return isok(n == 0 ? -1 : n);
			}
		});
		server.route(ST + "stocksearchList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sort = req.get("productSort", ""), shelf = req.get("shelf", ""), word = req.get("keyword", req.get("proname", ""));
				List<String> keys = Arrays.asList("productSort", "proname", "keyword", "currentPage", "shelf", "search", "userId");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.findAll(STOCKS, "userid", req.userId())) {
						boolean ok = (sort.length() == 0 || "-2".equals(sort) || sort.equals(s(row, "productSort")))
								&& (shelf.length() == 0 || "1".equals(shelf) == (i(row, "shelf") == 1))
								&& (word.length() == 0 || s(row, "title").contains(word));
						for (String k : req.params.keySet()) {
							String v = req.get(k, "");
							if (ok && !keys.contains(k) && v.length() > 0) {
								ok = specMatches(s(row, "speic"), k, v);
							}
						}
						if (ok) {
							JSONObject it = new JSONObject();
							it.put("productSort", s(row, "productSort"));
							it.put("picPath", s(row, "imgPath"));
							it.put("id", s(row, "id"));
							it.put("title", s(row, "title"));
							it.put("price", s(row, "price"));
							it.put("num", money(left(store, row), 3));
							it.put("minOrder", s(row, "min_order"));
							it.put("unit", s(row, "unit"));
							rows.add(0, it);
						}
					}
				}
				return new JSONObject().fluentPut("stocks", Store.page(rows, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		server.route(ST + "stockgetForUpdate", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = ownStock(store, req, req.get("productStockId", ""));
					if (row == null) {
						return isok(-1);
					}
					JSONObject st = new JSONObject();
					st.put("id", s(row, "id"));
					st.put("productSort", s(row, "productSort"));
					st.put("productname", s(row, "productname"));
					st.put("speic", s(row, "speic"));
					st.put("batchno", s(row, "batchNum"));
					st.put("stocks", s(row, "stock"));
					st.put("unit", s(row, "unit"));
					st.put("amounts", s(row, "min_order"));
					st.put("prices", s(row, "price"));
					st.put("issues", s(row, "proData"));
					st.put("companyname", s(row, "proCompany"));
					st.put("brand", s(row, "brand"));
					st.put("storeaddress", s(row, "address"));
					st.put("freight", s(row, "frides"));
					st.put("open", s(row, "power").length() > 0 ? s(row, "power") : "1");
					st.put("isRecommend", s(row, "recommend"));
					st.put("emergency", s(row, "sellNow"));
					st.put("detail", s(row, "descript"));
					return isok(1).fluentPut("stock", st);
				}
			}
		});
		server.route(ST + "stockupdate", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = ownStock(store, req, req.get("productStockId", ""));
					if (row == null || num(req.get("stock", "")) <= 0) {
						return isok(0);
					}
					putStockFields(row, req);
					row.put("frides", req.get("freightdes", ""));
					return isok(1);
				}
			}
		});
		server.route(ST + "stockgetProductSort", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				for (Object o : store.seed.getJSONArray("sorts")) {
					list.add(new JSONObject().fluentPut("sortName", ((JSONObject) o).getString("name")).fluentPut("sortId",
							((JSONObject) o).getString("id")));
				}
				return new JSONObject().fluentPut("prosortres", "success").fluentPut("productsort", list);
			}
		});

		// Capacity (CAP-1..5).
		server.route(C + "capacitylinkInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					List<JSONObject> mine = store.findAll(CAPS, "userid", req.userId());
					JSONObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1), u = req.user();
					return new JSONObject().fluentPut("linkMan", last != null ? capText(last, "linkman") : s(u, "linkMan", "username"))
							.fluentPut("linkWay", last != null ? capText(last, "cellphone") : s(u, "cellphone"));
				}
			}
		});
		server.route(C + "capacityaddCapacity", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (SearchCompanyApi.sortName(store, req.get("capacity.productName", "")).length() == 0
						|| req.get("capacity.linkman", "").length() == 0 || req.get("capacity.cellphone", "").length() == 0) {
					return new JSONObject().fluentPut("result", "fail");
				}
				synchronized (store) {
					JSONObject row = new JSONObject();
					row.put("userid", req.userId());
					for (String k : req.params.keySet()) {
						if (k.startsWith("capacity.")) {
							row.put(k, req.get(k, ""));
						}
					}
					row.put("pics", new JSONArray());
					row.put("status", 1);
					row.put("addTime", System.currentTimeMillis());
					int id = store.insert(CAPS, "capacityId", row);
					return new JSONObject().fluentPut("result", "suc").fluentPut("capacityId", String.valueOf(id));
				}
			}
		});
		server.route(C + "capacityaddCapacityFile", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find(CAPS, "capacityId", req.get("capacityId", ""));
					if (row == null || i(row, "userid") != req.userId() || req.files.isEmpty()) {
						return isok(0);
					}
					String field = req.files.keySet().iterator().next();
					String name = req.get("picName", "pic") + "." + req.get("fileType", "jpg");
					row.getJSONArray("pics").add(store.saveFile(name, req.files.get(field)).substring(1));
					return isok(1);
				}
			}
		});
		server.route(C + "getCapacityList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String status = req.get("status", "1");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.findAll(CAPS, "userid", req.userId())) {
						if (!status.equals(s(row, "status"))) {
							continue;
						}
						JSONArray pics = row.getJSONArray("pics");
						JSONObject it = new JSONObject();
						it.put("procapId", s(row, "capacityId"));
						it.put("img", pics == null || pics.isEmpty() ? "" : pics.getString(0));
						it.put("productattr", speicText(store, capText(row, "speic")));
						it.put("proName", capText(row, "productName1"));
						it.put("beginmount", capText(row, "incept"));
						it.put("beginunit", capText(row, "unit"));
						it.put("monthmount", capText(row, "amount"));
						it.put("monthunit", capText(row, "unita"));
						rows.add(0, it);
					}
				}
				return list(rows, req, "pageBean");
			}
		});
		server.route(C + "delSomeCapacity", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int n = 0;
				synchronized (store) {
					for (String id : req.get("capacityIds", "").split(",")) {
						JSONObject row = store.find(CAPS, "capacityId", id.trim());
						if (row != null && i(row, "userid") == req.userId()) {
							store.table(CAPS).remove(row);
							n++;
						}
					}
				}
				return isok(n > 0 ? 1 : 0);
			}
		});
	}

	/** Whether a stock's spec holds the searched value of an attribute: "<id>" = an option id, "<id>L"/"<id>R" = bounds. */
	static boolean specMatches(String speic, String key, String value) {
		if (key.endsWith("L") || key.endsWith("R")) {
			String id = key.substring(0, key.length() - 1);
			for (String part : speic.split("\\|")) {
				if (part.startsWith(id + "=")) {
					double v = num(part.substring(id.length() + 1)), bound = num(value);
					return key.endsWith("L") ? v >= bound : v <= bound;
				}
			}
			return false;
		}
		if (!key.matches("\\d+")) {
			return true;
		}
		List<String> wanted = Arrays.asList(value.split("[,:]"));
		for (String part : speic.split("[|:]")) {
			if (wanted.contains(part) || part.equals(key + "=" + value)) {
				return true;
			}
		}
		return false;
	}

	/** A seller's step on a quote: send, edit, resend, agree, giveup, giveupfeedback; isok 1 / 0 / -1 state changed. */
	private static final class QuoteAction implements BackendServer.Handler {
		final Store store;
		final String kind;

		QuoteAction(Store store, String kind) {
			this.store = store;
			this.kind = kind;
		}

		public JSONObject handle(BackendServer.Req req) {
			double price = num(req.get("unitprice", "")), freight = num(req.get("freight", ""));
			synchronized (store) {
				JSONObject p = store.find(PRODUCTS, "id", req.get("inquiryProductId", ""));
				JSONObject inq = p == null ? null : store.find(INQ, "id", p.get("inquiryId"));
				if (inq == null || !reaches(store, inq, req.user())) {
					return isok(0);
				}
				JSONObject d = dealer(store, p, req.userId());
				JSONObject q = store.find(QUOTES, "id", d.get("quoteId"));
				int ds = i(d, "dealerStatus");
				boolean fb = q != null && q.get("feedback") != null;
				boolean priced = kind.equals("send") || kind.equals("edit") || kind.equals("resend");
				if (priced && (price <= 0 || price >= 1e7)) {
					return isok(0);
				}
				boolean allowed = status(store, p) == 0 && (kind.equals("send") ? ds == 0
						: kind.equals("giveup") ? ds == 0 || ds == 1 && !fb
						: kind.equals("edit") ? ds == 1 && !fb : ds == 1 && fb);
				if (!allowed) {
					return isok(-1);
				}
				if (kind.equals("send")) {
					q = new JSONObject();
					q.put("inquiryProductId", i(p, "id"));
					q.put("inquiryId", i(p, "inquiryId"));
					q.put("rootuserid", req.userId());
					q.put("isAgree", 0);
					d.put("quoteId", store.insert(QUOTES, "id", q));
					d.put("dealerStatus", 1);
				}
				if (priced) {
					q.put("price", price);
					q.put("prices", money(price, 2));
					q.put("totalprices", money(price * num(s(p, "buyNo")), 2));
					q.put("freight", freight);
					q.put("freights", money(freight, 2));
					q.put("quoteTime", now("yyyy-MM-dd HH:mm"));
					q.put("isRead", 0);
					q.remove("feedback");
				} else if (kind.equals("agree")) {
					JSONObject f = q.getJSONObject("feedback");
					q.put("price", f.getDoubleValue("price"));
					q.put("prices", s(f, "prices"));
					q.put("totalprices", s(f, "totalprices"));
					q.put("freight", f.getDoubleValue("freight"));
					q.put("freights", s(f, "freights"));
					q.put("isAgree", 1);
					q.put("isRead", 0);
					d.put("dealerStatus", 2);
				} else {
					d.put("dealerStatus", -1);
				}
				return isok(1);
			}
		}
	}

}
