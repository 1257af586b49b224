/*
 * Part of the backend stand-in: the endpoints of buyer's and seller's stock orders (jobs/stock-orders.md).
 * A cart checkout (IndexApi shopsubmitShopCart) calls place(): one root per seller in table "stockorders"
 * (id, indentnum, buyUserId, sellUserId, buy_time, status, buystatus, isremind, remindDay, remindCount, totalPrice,
 * freight, buyTotalPrice, buyFreight, outTime, shopAddress, invoice) and one line per cart row in "stockorderlines"
 * (id, rootIndentId, productId, productSortId, propath, productTitle, price, punit, amount, sellstatus, buyStatus,
 * evaluated, prices/totalprices = the seller's quote, cprices/ctotalprices = the buyer's counter-offer).
 * Ratings go to ProductOrderApi's "evaluations" with type "1" and indentId = the root's id. An agreed order books its
 * amounts on the stock rows ("stocks" alreadyBuy, freed again when the order is revoked).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StockOrderApi {
	static final String ROOTS = "stockorders", LINES = "stockorderlines";
	private static final String S = "android_stockorder/", I = "android_indent/";

	private StockOrderApi() {
	}

	static String s(JSONObject row, String... keys) {
		return SearchCompanyApi.s(row, keys);
	}

	static int i(JSONObject row, String key) {
		return (int) SearchCompanyApi.num(s(row, key));
	}

	static JSONObject isok(int v) {
		return new JSONObject().fluentPut("isok", v);
	}

	static String time(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Turns cart rows into stock orders, one root per seller; returns the root ids ("3,4"). */
	public static String place(Store store, int buyer, List<JSONObject> cartRows, String address, String invoice) {
		Map<String, JSONObject> roots = new LinkedHashMap<String, JSONObject>();
		for (JSONObject row : cartRows) {
			String seller = s(row, "sellRootId");
			JSONObject root = roots.get(seller);
			if (root == null) {
				root = new JSONObject();
				root.put("buyUserId", buyer);
				root.put("sellUserId", (int) SearchCompanyApi.num(seller));
				long now = System.currentTimeMillis();
				root.put("buy_time", now);
				root.put("status", 0);
				root.put("buystatus", 0);
				root.put("isremind", 0);
				root.put("shopAddress", address);
				root.put("invoice", invoice);
				int id = store.insert(ROOTS, "id", root);
				root.put("indentnum", "SO" + time(now, "yyyyMMdd") + id);
				roots.put(seller, root);
			}
			JSONObject stock = store.find("stocks", "id", s(row, "proId"));
			JSONObject line = new JSONObject();
			line.put("rootIndentId", root.getIntValue("id"));
			line.put("productId", s(row, "proId"));
			line.put("productSortId", s(row, "proSort").length() > 0 ? s(row, "proSort") : s(stock, "productSort"));
			line.put("propath", s(row, "imgpath"));
			line.put("productTitle", s(row, "title"));
			line.put("price", s(row, "price"));
			line.put("punit", s(row, "unit"));
			line.put("amount", SearchCompanyApi.num(s(row, "buyNum")));
			line.put("sellstatus", 0);
			line.put("buyStatus", 0);
			line.put("evaluated", 0);
			store.insert(LINES, "id", line);
		}
		StringBuilder ids = new StringBuilder();
		for (JSONObject root : roots.values()) {
			ids.append(ids.length() > 0 ? "," : "").append(root.get("id"));
		}
		return ids.toString();
	}

	static List<JSONObject> lines(Store store, JSONObject root) {
		return store.findAll(LINES, "rootIndentId", root.get("id"));
	}

	/** Lines neither party closed. */
	static List<JSONObject> open(Store store, JSONObject root) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject l : lines(store, root)) {
			if (i(l, "sellstatus") != -1 && i(l, "buyStatus") != -1) {
				out.add(l);
			}
		}
		return out;
	}

	static boolean any(Store store, JSONObject root, int... sellstatus) {
		for (JSONObject l : open(store, root)) {
			for (int v : sellstatus) {
				if (i(l, "sellstatus") == v) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean agreed(JSONObject root) {
		int b = i(root, "buystatus");
		return i(root, "status") == 3 && (b == 0 || b == 3);
	}

	/** The tab (E1 status / E15 status) a root shows under, seen by the buyer or the seller. */
	static boolean inTab(Store store, JSONObject root, int tab, boolean seller) {
		int st = i(root, "status"), b = i(root, "buystatus");
		if (st == -3 || b == -3) {
			return tab == (seller ? 5 : 4);
		}
		boolean running = st == 3 || st == -2;
		if (!running) {
			return seller ? tab == (st == 1 || st == 2 ? 1 : 0) : tab == 0;
		}
		if (any(store, root, 0, 3)) {
			return tab == (seller ? 2 : 1) || !seller && tab == 2 && any(store, root, 1);
		}
		if (any(store, root, 1)) {
			return tab == (seller ? 3 : 2);
		}
		return tab == (seller ? 4 : 3);
	}

	static JSONObject user(Store store, Object userid) {
		return store.find("users", "userid", userid);
	}

	/** The other party's company name. */
	static String other(Store store, JSONObject root, boolean seller) {
		return SearchCompanyApi.companyName(user(store, root.get(seller ? "buyUserId" : "sellUserId")));
	}

	/** A root with its open lines as the lists read them (LROOT/LLINE). */
	static JSONObject listRoot(Store store, JSONObject root, boolean seller) {
		JSONObject r = new JSONObject();
		r.put("id", root.getIntValue("id"));
		r.put("indentnum", s(root, "indentnum"));
		r.put("buy_timeStr", time(root.getLongValue("buy_time"), "yyyy-MM-dd HH:mm"));
		r.put("companyName", other(store, root, seller));
		r.put("status", i(root, "status"));
		r.put("buystatus", i(root, "buystatus"));
		if (seller) {
			r.put("isremind", i(root, "isremind"));
		}
		JSONArray list = new JSONArray();
		for (JSONObject l : open(store, root)) {
			JSONObject x = new JSONObject();
			x.put("id", l.getIntValue("id"));
			x.put("rootIndentId", root.getIntValue("id"));
			x.put("propath", s(l, "propath"));
			x.put("productTitle", s(l, "productTitle"));
			x.put("doubleAmount", Double.valueOf(l.getDoubleValue("amount")));
			x.put("sellstatus", i(l, "sellstatus"));
			x.put("indentrootstatus", i(root, "status"));
			x.put("indentrootbuystatus", i(root, "buystatus"));
			x.put("evaluated", i(l, "evaluated"));
			if (seller) {
				x.put("buyStatus", i(l, "buyStatus"));
			}
			list.add(x);
		}
		r.put("indentList", list);
		return r;
	}

	static JSONObject list(Store store, BackendServer.Req req, boolean seller, boolean search) {
		int tab = req.getInt("status", 0), me = req.userId();
		int sort = req.getInt("productsort", 0);
		String from = req.get("starttime", ""), to = req.get("endtime", ""), company = req.get("companyname", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		List<JSONObject> all = store.table(ROOTS);
		for (int k = all.size() - 1; k >= 0; k--) {
			JSONObject root = all.get(k);
			if (root.getIntValue(seller ? "sellUserId" : "buyUserId") != me || !inTab(store, root, tab, seller)) {
				continue;
			}
			String day = time(root.getLongValue("buy_time"), "yyyy-MM-dd");
			if (search && (from.length() > 0 && day.compareTo(from) < 0 || to.length() > 0 && day.compareTo(to) > 0
					|| company.length() > 0 && !other(store, root, seller).contains(company))) {
				continue;
			}
			boolean sortOk = !search || sort <= 0;
			for (JSONObject l : open(store, root)) {
				sortOk |= String.valueOf(sort).equals(s(l, "productSortId"));
			}
			if (sortOk) {
				rows.add(listRoot(store, root, seller));
			}
		}
		JSONObject reply = Store.page(rows, req.getInt("currentpage", 1), 10, "list");
		return reply.fluentPut("isok", 1);
	}

	/** The quote of a line: the seller's (price, prices, totalprices) and the buyer's counter as callback. */
	static JSONObject quote(JSONObject l) {
		JSONObject q = new JSONObject();
		q.put("price", SearchCompanyApi.num(s(l, "prices")));
		q.put("prices", s(l, "prices").length() > 0 ? s(l, "prices") : "0");
		q.put("totalprices", s(l, "totalprices").length() > 0 ? s(l, "totalprices") : "0");
		JSONObject c = new JSONObject();
		c.put("prices", s(l, "cprices").length() > 0 ? s(l, "cprices") : "0");
		c.put("totalprices", s(l, "ctotalprices").length() > 0 ? s(l, "ctotalprices") : "0");
		q.put("callback", c);
		return q;
	}

	/** A root as the detail screens read it (DROOT/DLINE). */
	static JSONObject detail(Store store, JSONObject root, boolean seller) {
		JSONObject other = user(store, root.get(seller ? "buyUserId" : "sellUserId"));
		JSONObject r = new JSONObject();
		r.put("id", root.getIntValue("id"));
		r.put("indentnum", s(root, "indentnum"));
		r.put("buy_timeStr", time(root.getLongValue("buy_time"), "yyyy-MM-dd HH:mm"));
		r.put("companyName", SearchCompanyApi.companyName(other));
		r.put("otherusername", s(other, "username"));
		r.put(seller ? "buy_rootuserid" : "sell_rootuserid", root.getIntValue(seller ? "buyUserId" : "sellUserId"));
		r.put("phone", s(other, "cellphone", "phone"));
		r.put("status", i(root, "status"));
		r.put("buystatus", i(root, "buystatus"));
		r.put("isremind", i(root, "isremind"));
		r.put("totalPrice", s(root, "totalPrice").length() > 0 ? s(root, "totalPrice") : "0");
		r.put("freight", s(root, "freight").length() > 0 ? s(root, "freight") : "0");
		r.put("shopAddress", s(root, "shopAddress"));
		r.put("invoice", s(root, "invoice"));
		JSONArray list = new JSONArray();
		for (JSONObject l : open(store, root)) {
			JSONObject x = new JSONObject();
			for (String k : new String[] { "propath", "productTitle", "price", "punit", "productId", "productSortId" }) {
				x.put(k, s(l, k));
			}
			x.put("id", l.getIntValue("id"));
			x.put("amount", l.getDoubleValue("amount"));
			x.put("sellstatus", i(l, "sellstatus"));
			x.put("buyStatus", i(l, "buyStatus"));
			x.put("evaluated", i(l, "evaluated"));
			x.put("quote", quote(l));
			list.add(x);
		}
		r.put("indentList", list);
		return r;
	}

	/** A root as the look-quote screens read it (QROOT). */
	static JSONObject quoteRoot(Store store, JSONObject root, boolean seller) {
		JSONObject r = new JSONObject();
		r.put("id", root.getIntValue("id"));
		r.put("indentnum", s(root, "indentnum"));
		r.put("buy_timeStr", time(root.getLongValue("buy_time"), "yyyy-MM-dd HH:mm"));
		r.put("outTime", s(root, "outTime"));
		r.put("status", i(root, "status"));
		r.put("buystatus", i(root, "buystatus"));
		for (String k : new String[] { "totalPrice", "freight", "buyTotalPrice", "buyFreight" }) {
			r.put(k, s(root, k).length() > 0 ? s(root, k) : "0");
		}
		r.put("companyName", other(store, root, seller));
		JSONArray list = new JSONArray();
		for (JSONObject l : open(store, root)) {
			JSONObject x = new JSONObject();
			for (String k : new String[] { "propath", "productTitle", "punit" }) {
				x.put(k, s(l, k));
			}
			x.put("amount", l.getDoubleValue("amount"));
			x.put("quote", quote(l));
			list.add(x);
		}
		r.put("indentList", list);
		return r;
	}

	/** The root of the request's rootIndentId if the user is its buyer (or seller), else null. */
	static JSONObject root(Store store, BackendServer.Req req, boolean seller) {
		JSONObject root = store.find(ROOTS, "id", req.get("rootIndentId", "0"));
		return root != null && root.getIntValue(seller ? "sellUserId" : "buyUserId") == req.userId() ? root : null;
	}

	/** The line of the request's indentId and its root, if the user is a party of the given side. */
	static JSONObject[] line(Store store, String id, BackendServer.Req req, boolean seller) {
		JSONObject l = store.find(LINES, "id", id);
		JSONObject root = l == null ? null : store.find(ROOTS, "id", l.get("rootIndentId"));
		if (root == null || root.getIntValue(seller ? "sellUserId" : "buyUserId") != req.userId()) {
			return null;
		}
		return new JSONObject[] { l, root };
	}

	/** One change of a root's state; returns the isok to answer (needs the store's lock). */
	interface RootMove {
		int move(Store store, JSONObject root, BackendServer.Req req);
	}

	static void rootRoute(final BackendServer server, String path, final boolean seller, final RootMove move) {
		final Store store = server.store;
		server.route(S + path, new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject root = root(store, req, seller);
					return isok(root == null ? -1 : move.move(store, root, req));
				}
			}
		});
	}

	static void set(JSONObject root, int status, int buystatus) {
		root.put("status", status);
		root.put("buystatus", buystatus);
	}

	/** Saves a quote (seller) or counter-offer (buyer) from E13/E27. */
	static int saveQuote(Store store, JSONObject root, BackendServer.Req req, boolean seller) {
		List<String> prices = Arrays.asList(req.get("price", "").split(","));
		List<String> totals = Arrays.asList(req.get("totalprices", "").split(","));
		List<String> ids = Arrays.asList(req.get("indentIds", "").split(","));
		if (ids.size() != prices.size() || ids.size() != totals.size() || req.get("indentIds", "").length() == 0) {
			return -2;
		}
		double sum = 0;
		for (int k = 0; k < ids.size(); k++) {
			double p = SearchCompanyApi.num(prices.get(k)), t = SearchCompanyApi.num(totals.get(k));
			JSONObject l = store.find(LINES, "id", ids.get(k));
			if (p <= 0 || p >= 10000000 || t <= 0 || l == null || !l.get("rootIndentId").toString().equals(root.get("id").toString())) {
				return -2;
			}
			sum += t;
		}
		for (int k = 0; k < ids.size(); k++) {
			JSONObject l = store.find(LINES, "id", ids.get(k));
			l.put(seller ? "prices" : "cprices", prices.get(k));
			l.put(seller ? "totalprices" : "ctotalprices", totals.get(k));
		}
		String total = String.valueOf(Math.round(sum * 100) / 100.0);
		root.put(seller ? "totalPrice" : "buyTotalPrice", total);
		root.put(seller ? "freight" : "buyFreight", req.get("freight", "0"));
		if (seller) {
			root.put("outTime", req.get("outTime", ""));
		}
		root.put("status", seller ? 1 : 2);
		return 1;
	}

	/** Books (sign 1) or frees (-1) the amounts of an agreed order on its stock rows ("alreadyBuy", as STK-6 reads it). */
	static void book(Store store, JSONObject root, int sign) {
		for (JSONObject l : open(store, root)) {
			JSONObject stock = store.find("stocks", "id", s(l, "productId"));
			if (stock != null) {
				double v = SearchCompanyApi.num(s(stock, "alreadyBuy")) + sign * l.getDoubleValue("amount");
				stock.put("alreadyBuy", String.valueOf(v));
			}
		}
	}

	/** On agreement the agreed prices become the lines' prices. */
	static void agree(Store store, JSONObject root, boolean buyersOffer) {
		book(store, root, 1);
		for (JSONObject l : lines(store, root)) {
			String p = s(l, buyersOffer ? "cprices" : "prices");
			if (p.length() > 0) {
				l.put("price", p);
			}
		}
		if (buyersOffer) {
			root.put("totalPrice", s(root, "buyTotalPrice"));
			root.put("freight", s(root, "buyFreight"));
		}
		root.put("status", 3);
	}

	/** Closes a line from one side: 1, or 2 when no line is left open and the order closes with it. */
	static int closeLine(Store store, JSONObject l, JSONObject root, boolean seller) {
		int st = i(root, "status");
		if (st < 0 || st > 2 || i(root, "buystatus") != 0 || i(l, "sellstatus") == -1 || i(l, "buyStatus") == -1) {
			return -1;
		}
		l.put(seller ? "sellstatus" : "buyStatus", -1);
		if (open(store, root).isEmpty()) {
			root.put(seller ? "status" : "buystatus", -1);
			return 2;
		}
		return 1;
	}

	/** The trade volume of a user: sum of agreed totals of orders where they took part (交易指数). */
	static double volume(Store store, int userid) {
		double sum = 0;
		for (JSONObject root : store.table(ROOTS)) {
			if (i(root, "status") == 3 && (root.getIntValue("buyUserId") == userid || root.getIntValue("sellUserId") == userid)) {
				sum += SearchCompanyApi.num(s(root, "totalPrice"));
			}
		}
		return sum;
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		for (final boolean seller : new boolean[] { false, true }) {
			final String side = seller ? "Sell" : "Buy";
			server.route(S + "newget" + side + "IndentList", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						return list(store, req, seller, false);
					}
				}
			});
			server.route(S + "newsearch" + side + "IndentList", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						return list(store, req, seller, true);
					}
				}
			});
			server.route(S + "get" + side + "IndentDetail", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						JSONObject root = root(store, req, seller);
						return root == null ? isok(-1) : isok(1).fluentPut("indentroot", detail(store, root, seller));
					}
				}
			});
			server.route(S + side.toLowerCase() + "getQuote", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						JSONObject root = root(store, req, seller);
						return isok(1).fluentPut("indentroot", root == null ? new JSONObject().fluentPut("id", 0) : quoteRoot(store, root, seller));
					}
				}
			});
			// agree to the other side's offer: the buyer to a quote (status 1), the seller to a counter-offer (status 2)
			rootRoute(server, side.toLowerCase() + "agreeQuote", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					if (i(root, "status") != (seller ? 2 : 1) || i(root, "buystatus") != 0) {
						return -1;
					}
					agree(st, root, seller);
					return 1;
				}
			});
			rootRoute(server, side.toLowerCase() + "sendQuote", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					int status = i(root, "status");
					if (i(root, "buystatus") != 0 || (seller ? status != 0 && status != 2 : status != 1)) {
						return -1;
					}
					return saveQuote(st, root, req, seller);
				}
			});
			// ask to revoke an agreed order while nothing is shipped
			rootRoute(server, "revoke" + side + "Indent", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					if (!agreed(root) || any(st, root, 1, 2)) {
						return -1;
					}
					root.put(seller ? "status" : "buystatus", -2);
					return 1;
				}
			});
			rootRoute(server, "closeRoot" + side + "Indent", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					int status = i(root, "status"), b = i(root, "buystatus");
					boolean ok = seller ? status >= 0 && status <= 2 && (b == 0 || b == -1)
							: status >= -1 && status <= 2 && b == 0;
					if (!ok) {
						return -1;
					}
					root.put(seller ? "status" : "buystatus", -1);
					return 1;
				}
			});
			// answer the other side's revoke request
			rootRoute(server, "agreeRevoke" + side + "Indent", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					if (i(root, seller ? "buystatus" : "status") != -2) {
						return -1;
					}
					book(st, root, -1);
					set(root, -3, -3);
					return 1;
				}
			});
			rootRoute(server, "refuseRevoke" + side + "Indent", seller, new RootMove() {
				public int move(Store st, JSONObject root, BackendServer.Req req) {
					if (i(root, seller ? "buystatus" : "status") != -2) {
						return -1;
					}
					set(root, 3, 3);
					return 1;
				}
			});
			server.route(S + "close" + side + "Indent", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						JSONObject[] lr = line(store, req.get("indentId", "0"), req, seller);
						return isok(lr == null ? -1 : closeLine(store, lr[0], lr[1], seller));
					}
				}
			});
			server.route(S + "get" + side + "EvaluateIndent", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (store) {
						JSONObject[] lr = line(store, req.get("indentId", "0"), req, seller);
						if (lr == null) {
							return isok(-1);
						}
						int other = lr[1].getIntValue(seller ? "buyUserId" : "sellUserId");
						JSONObject in = new JSONObject();
						in.put("evaluated", i(lr[0], "evaluated"));
						in.put("propath", s(lr[0], "propath"));
						in.put("productTitle", s(lr[0], "productTitle"));
						in.put("companyName", other(store, lr[1], seller));
						in.put("sum_moneys", volume(store, other));
						in.put(seller ? "buyRootId" : "sellRootId", other);
						return isok(1).fluentPut("indent", in);
					}
				}
			});
			server.route(I + (seller ? "addEvaluatetobuyer" : "addEvaluatetoseller"), new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					int score = req.getInt("score", 0);
					JSONObject e = new JSONObject();
					for (String k : seller ? new String[] { "mark1", "mark2" } : new String[] { "mark1", "mark2", "mark3", "mark4" }) {
						int m = req.getInt(k, 9);
						if (m < -1 || m > 1) {
							return isok(-2);
						}
						e.put(k, m);
					}
					if (score < 1 || score > 5) {
						return isok(-2);
					}
					synchronized (store) {
						JSONObject[] lr = line(store, req.get("indentId", "0"), req, seller);
						int mine = seller ? 1 : 2;
						if (lr == null || i(lr[0], "sellstatus") != 2 && !open(store, lr[1]).isEmpty()
								|| (i(lr[0], "evaluated") & mine) != 0) {
							return isok(-1);
						}
						lr[0].put("evaluated", i(lr[0], "evaluated") | mine);
						e.put("indentId", s(lr[1], "id"));
						e.put("type", "1");
						e.put("fromUserId", req.userId());
						e.put("toUserId", lr[1].getIntValue(seller ? "buyUserId" : "sellUserId"));
						e.put("toRole", seller ? "buyer" : "seller");
						e.put("score", score);
						e.put("info", req.get("info", ""));
						e.put("mode", req.get("mode", "0"));
						e.put("proTitle", s(lr[0], "productTitle"));
						e.put("ptime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
						e.put("time", System.currentTimeMillis());
						store.insert(ProductOrderApi.EVALS, "id", e);
						return isok(1);
					}
				}
			});
		}
		rootRoute(server, "remindBuyIndent", false, new RootMove() {
			public int move(Store st, JSONObject root, BackendServer.Req req) {
				if (!agreed(root) || !any(st, root, 0, 3)) {
					return -1;
				}
				String today = time(System.currentTimeMillis(), "yyyy-MM-dd");
				int count = today.equals(s(root, "remindDay")) ? i(root, "remindCount") : 0;
				if (count >= 2) {
					return 9;
				}
				root.put("remindDay", today);
				root.put("remindCount", count + 1);
				root.put("isremind", i(root, "isremind") + 1);
				return 1;
			}
		});
		server.route(S + "recieveBuyIndent", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject[] lr = line(store, req.get("indentId", "0"), req, false);
					if (lr == null || i(lr[0], "sellstatus") != 1) {
						return isok(-1);
					}
					lr[0].put("sellstatus", 2);
					return isok(1);
				}
			}
		});
		server.route(S + "sendSellIndent", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject[] lr = line(store, req.get("indentId", "0"), req, true);
					if (lr == null || !agreed(lr[1]) || !Arrays.asList(0, 3).contains(i(lr[0], "sellstatus"))) {
						return isok(-1);
					}
					lr[0].put("sellstatus", 1);
					lr[1].put("isremind", 0);
					return isok(1);
				}
			}
		});
		server.route(S + "addSellIndentToGoodsVan", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject[] lr = line(store, req.get("indentId", "0"), req, true);
					if (lr == null || !agreed(lr[1]) || i(lr[0], "sellstatus") != 0) {
						return isok(-1);
					}
					lr[0].put("sellstatus", 3);
					return isok(1);
				}
			}
		});
		server.route(I + "getIndentGoodsVanList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					List<JSONObject> rows = new ArrayList<JSONObject>();
					for (JSONObject root : store.findAll(ROOTS, "sellUserId", req.userId())) {
						JSONArray goods = new JSONArray();
						for (JSONObject l : open(store, root)) {
							if (i(l, "sellstatus") == 3 && agreed(root)) {
								JSONObject g = new JSONObject();
								for (String k : new String[] { "id", "rootIndentId", "propath", "productTitle", "punit" }) {
									g.put(k, s(l, k));
								}
								g.put("amount", l.getDoubleValue("amount"));
								g.put("check", 0);
								goods.add(g);
							}
						}
						if (!goods.isEmpty()) {
							JSONObject r = new JSONObject();
							r.put("id", s(root, "id"));
							r.put("indentnum", s(root, "indentnum"));
							r.put("buy_timeStr", time(root.getLongValue("buy_time"), "yyyy-MM-dd HH:mm"));
							r.put("companyName", other(store, root, true));
							r.put("buy_rootuserid", s(root, "buyUserId"));
							r.put("check", 0);
							r.put("indentList", goods);
							rows.add(r);
						}
					}
					JSONObject page = Store.page(rows, req.getInt("currentpage", 1), 10, "list");
					// the app takes the goods of a page from its first order only (matched to the orders by rootIndentId)
					JSONArray list = page.getJSONArray("list");
					for (int k = 1; k < list.size(); k++) {
						list.getJSONObject(0).getJSONArray("indentList").addAll(list.getJSONObject(k).getJSONArray("indentList"));
					}
					return isok(1).fluentPut("pageBean", page);
				}
			}
		});
		for (final boolean send : new boolean[] { true, false }) {
			server.route(I + (send ? "sendLotIndent" : "removeIndentFromGoodsVan"), new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					int done = 0;
					synchronized (store) {
						for (String id : req.get("indentids", "").split(",")) {
							JSONObject[] lr = line(store, id.trim(), req, true);
							if (lr != null && agreed(lr[1]) && i(lr[0], "sellstatus") == 3) {
								lr[0].put("sellstatus", send ? 1 : 0);
								done++;
							}
						}
					}
					return isok(done);
				}
			});
		}
	}
}
