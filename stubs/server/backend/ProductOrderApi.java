/*
 * Part of the backend stand-in: the endpoints of buyer's and seller's product orders, evaluations.
 * Orders live in table "productorders": id, buyUserId, sellUserId (the product's owner), productName1, speic,
 * amounts, unit, price (unit price), freights, recieveaddress "contact^phone^address", invoice, invoiceInfo,
 * indentNo, indenttimes, status (seller side), buyStatus (buyer side), isAgree, asreason, outNums, getNums,
 * havings, isremind, evaluate (seller has evaluated). Rows written elsewhere (cart checkout) need only id, buyUserId,
 * sellUserId, productName1, amounts, unit and price; the rest get defaults. Their batches live in "productstocks" (id, indentId,
 * batchno, amounts, productDate, productStockStatus "0" stock / "1" goods van / "2" shipped, isGet "1"/"2",
 * isremind, delivertimes), evaluations in "evaluations", invoice data in "invoices" (userid, sort, depart); the buyer's
 * addresses come from "consignees" and an order from a quote from "inquiryproducts" and "quotes".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ProductOrderApi {
	static final String ORDERS = "productorders", STOCKS = "productstocks", EVALS = "evaluations",
			INVOICES = "invoices", ADDRESSES = "consignees", INQUIRY_PRODUCTS = "inquiryproducts", QUOTES = "quotes";
	private static final String B = "android_productorder_b/", S = "android_productorder_s/", E = "android_evaluate/",
			I = "android_inquiry_b/";
	private static final int PAGE = 10;

	private ProductOrderApi() {
	}

	/**
	 * A state change of one order, written from the buyer's side as "status/buyStatus/isAgree": the seller's
	 * side is its mirror (status and buyStatus swapped). Revoking needs nothing shipped yet; an agreed end of
	 * the trade completes the order once every shipped batch is received (until then the seller is told -6, the buyer 6).
	 */
	private static class Move implements BackendServer.Handler {
		final Store store;
		final boolean seller;
		final String name;
		final String[] from;
		final String to;

		Move(Store store, boolean seller, String name, String to, String... from) {
			this.store = store;
			this.seller = seller;
			this.name = name;
			this.to = mirror(to, seller);
			this.from = new String[from.length];
			for (int i = 0; i < from.length; i++) {
				this.from[i] = mirror(from[i], seller);
			}
		}

		public JSONObject handle(BackendServer.Req req) {
			synchronized (store) {
				JSONObject o = order(store, req, seller);
				if (o == null) {
					return isok(0);
				}
				if (!in(state(o), from) || (name.equals("revokeOrder") && num(o, "outNums") > 0)
						|| (name.equals("finishStock") && num(o, "outNums") < num(o, "amounts"))) {
					return isok(-1);
				}
				setState(o, to);
				if (name.equals("revokeOrder")) {
					o.put("asreason", req.get("reason", ""));
				}
				if (name.equals("deleteOrder")) {
					o.put("buyDeleted", "1");
				}
				boolean done = completeIfReceived(store, o);
				return isok(name.equals("agreeEndOrder") && !done ? (seller ? -6 : 6) : 1);
			}
		}

		static String mirror(String state, boolean seller) {
			String[] p = state.split("/");
			return seller && p.length == 3 ? p[1] + "/" + p[0] + "/" + p[2] : state;
		}
	}

	static void register(final BackendServer server) {
		final Store st = server.store;
		// revoke before shipping, end the trade after, answer the other side's requests
		String[][] moves = { { "revokeOrder", "0/-1/0", "0/0/0" }, { "revokeOrderAgain", "0/-1/0", "0/-1/-1" },
				{ "cancelRevokeOrder", "0/0/0", "0/-1/0", "0/-1/-1" }, { "agreeRevokeOrder", "-1/0/1", "-1/0/0" },
				{ "refuseRevokeOrder", "-1/0/-1", "-1/0/0" }, { "endOrder", "0/-2/0", "0/0/0" }, { "endOrderAgain", "0/-2/0", "0/-2/-1" },
				{ "cancelEndOrder", "0/0/0", "0/-2/0", "0/-2/-1" }, { "agreeEndOrder", "-2/0/1", "-2/0/0" },
				{ "refuseEndOrder", "-2/0/-1", "-2/0/0" } };
		for (String[] m : moves) {
			for (boolean seller : new boolean[] { false, true }) {
				server.route((seller ? S : B) + m[0], new Move(st, seller, m[0], m[1], java.util.Arrays.copyOfRange(m, 2, m.length)));
			}
		}
		server.route(B + "deleteOrder", new Move(st, false, "deleteOrder", "", "-1/0/1", "0/-1/1"));
		server.route(S + "finishStock", new Move(st, true, "finishStock", "0/1/0", "0/0/0"));
		server.route(B + "remindSendOrder", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject o = order(st, req, false);
					JSONObject s = st.find(STOCKS, "id", req.get("stockId"));
					if (o == null || s == null || !str(s, "indentId").equals(str(o, "id"))) {
						return isok(0);
					}
					if (!str(s, "productStockStatus").equals("1")) {
						return isok(-1);
					}
					String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					int count = today.equals(o.getString("remindDay")) ? o.getIntValue("remindCount") : 0;
					if (count >= 2) {
						return isok(3);
					}
					o.put("remindDay", today);
					o.put("remindCount", count + 1);
					o.put("isremind", String.valueOf((int) num(o, "isremind") + 1));
					s.put("isremind", String.valueOf((int) num(s, "isremind") + 1));
					return isok(1);
				}
			}
		});
		server.route(B + "recieveOrderGoods", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject o = order(st, req, false);
					JSONObject s = st.find(STOCKS, "id", req.get("stockId"));
					if (o == null || s == null || !str(s, "indentId").equals(str(o, "id"))) {
						return isok(0);
					}
					if (!str(s, "productStockStatus").equals("2") || !str(s, "isGet").equals("1")) {
						return isok(-1);
					}
					s.put("isGet", "2");
					o.put("getNums", fmt(num(o, "getNums") + num(s, "amounts")));
					completeIfReceived(st, o);
					return isok(1);
				}
			}
		});
		// seller's stock, goods van and shipping
		server.route(S + "addStock", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject o = order(st, req, true);
					double amount;
					try {
						amount = Double.parseDouble(req.get("amount", "0"));
					} catch (NumberFormatException e) {
						amount = 0;
					}
					if (o == null || amount <= 0) {
						return isok(0);
					}
					if (!state(o).equals("0/0/0")) {
						return isok(-1);
					}
					JSONObject s = new JSONObject();
					s.put("indentId", str(o, "id"));
					s.put("batchno", req.get("batchno", "0"));
					s.put("amounts", fmt(amount));
					s.put("productDate", req.get("productDate", ""));
					s.put("productStockStatus", "1".equals(req.get("status")) ? "1" : "0");
					s.put("isGet", "1");
					s.put("isremind", "0");
					s.put("delivertimes", "");
					s.put("id", String.valueOf(st.nextId(STOCKS)));
					st.table(STOCKS).add(s);
					o.put("havings", fmt(num(o, "havings") + amount));
					return isok(1);
				}
			}
		});
		server.route(S + "sendStock", new StockMove(st, "2", "0", "1"));
		server.route(S + "addStockToGoodsVan", new StockMove(st, "1", "0"));
		server.route(S + "backToStock", new StockMove(st, "0", "1"));
		server.route(S + "getStockDetails", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject o = order(st, req, true);
					if (o == null) {
						return isok(0);
					}
					JSONObject po = view(st, o, true);
					po.put("id", o.getIntValue("id"));
					for (String k : new String[] { "status", "buyStatus", "isAgree" }) {
						po.put(k, (int) num(o, k));
					}
					JSONArray list = new JSONArray();
					for (JSONObject s : st.findAll(STOCKS, "indentId", str(o, "id"))) {
						JSONObject r = stockView(o, s);
						r.put("mode", "0");
						list.add(r);
					}
					po.put("productStockList", list);
					JSONObject reply = isok(1);
					reply.put("po", po);
					return reply;
				}
			}
		});
		server.route(S + "getStockList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					List<JSONObject> rows = new ArrayList<JSONObject>();
					for (JSONObject o : mine(st, req, true)) {
						if (!tab(st, o).equals("-1")) {
							rows.add(view(st, o, true));
						}
					}
					return paged(rows, req);
				}
			}
		});
		server.route(S + "getStockGoodsVanList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					List<JSONObject> rows = new ArrayList<JSONObject>();
					for (JSONObject o : mine(st, req, true)) {
						JSONArray van = new JSONArray();
						for (JSONObject s : st.findAll(STOCKS, "indentId", str(o, "id"))) {
							if (str(s, "productStockStatus").equals("1")) {
								JSONObject r = stockView(o, s);
								r.put("check", "0");
								van.add(r);
							}
						}
						if (!van.isEmpty()) {
							JSONObject v = view(st, o, true);
							v.put("check", "0");
							v.put("productStockList", van);
							rows.add(v);
						}
					}
					JSONObject reply = paged(rows, req);
					// the screen takes the batches of every order on the page from the first order's list
					JSONArray page = reply.getJSONObject("pageBean").getJSONArray("list");
					JSONArray all = new JSONArray();
					for (int i = 0; i < page.size(); i++) {
						all.addAll(page.getJSONObject(i).getJSONArray("productStockList"));
					}
					for (int i = 0; i < page.size(); i++) {
						page.getJSONObject(i).put("productStockList", all);
					}
					return reply;
				}
			}
		});
		// both sides: lists, detail, bill, evaluation
		for (final boolean seller : new boolean[] { false, true }) {
			String p = seller ? S : B;
			BackendServer.Handler list = new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						String tab = req.get("status", "0");
						boolean search = req.path.endsWith("earchOrderList");
						int sort = req.getInt("productNameId", 0);
						String from = req.get("startTime", ""), to = req.get("endTime", ""), company = req.get("companyName", "");
						List<JSONObject> rows = new ArrayList<JSONObject>();
						for (JSONObject o : mine(st, req, seller)) {
							JSONObject v = view(st, o, seller);
							String day = str(o, "indenttimes").length() >= 10 ? str(o, "indenttimes").substring(0, 10) : "";
							if (!tab(st, o).equals(tab) || (search && ((sort > 0 && sort != o.getIntValue("productNameId"))
									|| (from.length() > 0 && day.compareTo(from) < 0) || (to.length() > 0 && day.compareTo(to) > 0)
									|| !v.getString("companyName").contains(company)))) {
								continue;
							}
							rows.add(v);
						}
						return paged(rows, req);
					}
				}
			};
			server.route(p + (seller ? "newgetOrderList" : "getOrderList"), list);
			server.route(p + (seller ? "newsearchOrderList" : "searchOrderList"), list);
			server.route(p + "getOrderInfo", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						JSONObject o = order(st, req, seller);
						if (o == null && !"0".equals(req.get("inquiryProductId", "0"))) {
							for (JSONObject x : mine(st, req, seller)) {
								if (req.get("inquiryProductId").equals(str(x, "inquiryProductId"))) {
									o = x;
								}
							}
						}
						if (o == null) {
							return isok(0);
						}
						JSONObject po = view(st, o, seller);
						po.put(seller ? "buyRootUserId" : "sellRootUserId", o.getIntValue(seller ? "buyUserId" : "sellUserId"));
						po.put("invoice", (int) num(o, "invoice"));
						po.put("recieveaddress", str(o, "recieveaddress"));
						po.put("invoiceInfo", str(o, "invoiceInfo"));
						for (String k : new String[] { "status", "buyStatus", "isAgree" }) {
							po.put(k, (int) num(o, k));
						}
						JSONObject reply = isok(1);
						reply.put("productOrder", po);
						return reply;
					}
				}
			});
			server.route(p + "getOrderAccountSales", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						JSONObject o = order(st, req, seller);
						if (o == null) {
							return isok(0);
						}
						JSONObject po = view(st, o, seller);
						po.put("companyName_s", company(user(st, o, "sellUserId")));
						po.put("companyName", company(user(st, o, "buyUserId")));
						po.put("getNum", fmt(num(o, "getNums")));
						po.put("prices", fmt(num(o, "amounts") * num(o, "price")));
						po.put("totalPrice", fmt(num(o, "getNums") * num(o, "price")));
						JSONArray list = new JSONArray();
						for (JSONObject s : st.findAll(STOCKS, "indentId", str(o, "id"))) {
							if (str(s, "productStockStatus").equals("2")) {
								list.add(stockView(o, s));
							}
						}
						po.put("productStockList", list);
						JSONObject reply = isok(1);
						reply.put("productOrder", po);
						return reply;
					}
				}
			});
			server.route(p + "toCommentOrder", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						JSONObject o = order(st, req, seller);
						if (o == null || !canComment(o, seller)) {
							return isok(-1);
						}
						JSONObject po = new JSONObject();
						po.put("productName1", str(o, "productName1"));
						po.put("price", num(o, "getNums") * num(o, "price"));
						JSONObject other = new JSONObject();
						other.put("companyName", company(user(st, o, seller ? "buyUserId" : "sellUserId")));
						JSONObject reply = isok(1);
						reply.put("productOrder", po);
						reply.put(seller ? "buyUser" : "sellUser", other);
						return reply;
					}
				}
			});
			server.route(p + "commentOrder", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						JSONObject o = order(st, req, seller);
						int score = req.getInt("score", 0);
						JSONObject e = new JSONObject();
						for (String k : seller ? new String[] { "mark1", "mark2" } : new String[] { "mark1", "mark2", "mark3", "mark4" }) {
							int m = req.getInt(k, 9);
							if (m < -1 || m > 1) {
								return isok(-2);
							}
							e.put(k, m);
						}
						if (score < 1 || score > 5 || !in(req.get("mode", ""), "0", "1")) {
							return isok(-2);
						}
						if (o == null || !canComment(o, seller)) {
							return isok(-1);
						}
						e.put("indentId", str(o, "id"));
						e.put("type", "0");
						e.put("fromUserId", req.userId());
						e.put("toUserId", o.getIntValue(seller ? "buyUserId" : "sellUserId"));
						e.put("toRole", seller ? "buyer" : "seller");
						e.put("score", score);
						e.put("info", req.get("info", ""));
						e.put("mode", req.get("mode"));
						e.put("proTitle", str(o, "productName1"));
						e.put("ptime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
						e.put("time", System.currentTimeMillis());
						st.insert(EVALS, "id", e);
						o.put(seller ? "evaluate" : "buyStatus", "1");
						return isok(1);
					}
				}
			});
			// evaluation management: my indexes and the evaluations I got (status 0) or gave (1)
			final String role = seller ? "seller" : "buyer";
			server.route(E + role + "getEvalute", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						List<JSONObject> got = new ArrayList<JSONObject>();
						for (JSONObject e : st.findAll(EVALS, "toUserId", req.userId())) {
							if (role.equals(e.getString("toRole"))) {
								got.add(e);
							}
						}
						JSONObject index = new JSONObject();
						int trading = 0;
						for (JSONObject o : mine(st, req, seller)) {
							trading += str(o, "status").equals("2") ? 1 : 0;
						}
						index.put("trading", trading);
						String[][] keys = seller ? new String[][] { { "deliveryPeriod", "dp", "mark1" }, { "quality", "qy", "mark2" },
								{ "amount", "at", "mark3" }, { "afterService", "as", "mark4" } }
								: new String[][] { { "account", "ac", "mark1" }, { "handle", "ha", "mark2" } };
						for (String[] k : keys) {
							JSONArray periods = marks(got, k[2]);
							index.put(k[0], periods.getJSONObject(2).getString("HP"));
							index.put(k[1], periods);
						}
						JSONObject reply = new JSONObject();
						reply.put(role + "getInfo", "success");
						reply.put("tradingIndex", index);
						return reply;
					}
				}
			});
			server.route(E + role + "GetEvaluteList", new BackendServer.Handler() {
				public JSONObject handle(BackendServer.Req req) {
					synchronized (st) {
						boolean given = "1".equals(req.get("status"));
						List<JSONObject> rows = new ArrayList<JSONObject>();
						for (JSONObject e : st.table(EVALS)) {
							boolean mineRow = given ? e.getIntValue("fromUserId") == req.userId() && !role.equals(e.getString("toRole"))
									: e.getIntValue("toUserId") == req.userId() && role.equals(e.getString("toRole"));
							if (mineRow) {
								JSONObject r = new JSONObject();
								for (String k : new String[] { "ptime", "proTitle", "info", "type", "indentId" }) {
									r.put(k, e.getString(k));
								}
								r.put("score", e.getIntValue("score"));
								r.put("pname", company(st.find("users", "userid", e.get("fromUserId"))));
								r.put("otrpname", company(st.find("users", "userid", e.get("toUserId"))));
								rows.add(0, r);
							}
						}
						JSONObject page = Store.page(rows, req.getInt("currentpage", 1), PAGE, "evalist");
						JSONObject reply = new JSONObject();
						reply.put(role + "GetList", "success");
						reply.put("evalist", page.get("evalist"));
						reply.put("currentpage", page.get("currentPage"));
						reply.put("totalpage", page.get("totalPage"));
						reply.put("allrow", page.get("allRow"));
						return reply;
					}
				}
			});
		}
		// an order from a supplier's quote, with the buyer's saved address and invoice data
		server.route(I + "tomakeInquiryOrder", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject address = new JSONObject();
					address.put("id", 0);
					for (JSONObject a : st.findAll(ADDRESSES, "userid", req.userId())) {
						if (address.getIntValue("id") == 0 || "1".equals(a.getString("isdefault"))) {
							address = a;
						}
					}
					JSONObject reply = isok(1);
					reply.put("address", address);
					reply.put("invoice", invoice(st, req));
					return reply;
				}
			}
		});
		server.route(I + "getInquiryInvoiceinfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject reply = isok(1);
					reply.put("invoice", invoice(st, req));
					return reply;
				}
			}
		});
		server.route(I + "updateInquiryInvoice", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject inv = st.find(INVOICES, "userid", req.userId());
					if (inv == null) {
						inv = new JSONObject();
						inv.put("userid", req.userId());
						st.insert(INVOICES, "id", inv);
					}
					inv.put("sort", req.getInt("invoice", 1));
					inv.put("depart", req.get("invoiceInfo", ""));
					return isok(1);
				}
			}
		});
		server.route(I + "makeInquiryOrder", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (st) {
					JSONObject product = st.find(INQUIRY_PRODUCTS, "id", req.get("inquiryProductId"));
					JSONObject quote = st.find(QUOTES, "id", req.get("quoteId"));
					JSONObject address = st.find(ADDRESSES, "id", req.get("place"));
					if (product == null || quote == null || address == null || st.find(ORDERS, "inquiryProductId", product.get("id")) != null) {
						return isok(-1);
					}
					JSONObject o = new JSONObject();
					o.put("buyUserId", req.userId());
					o.put("sellUserId", quote.getIntValue("rootuserid"));
					o.put("inquiryProductId", str(product, "id"));
					o.put("quoteId", str(quote, "id"));
					o.put("productNameId", product.getIntValue("productNameId"));
					o.put("productName1", product.containsKey("productName1") ? str(product, "productName1") : str(product, "productName"));
					o.put("speic", InquiryStockCapacityApi.speicText(st, str(product, "speic")));
					o.put("amounts", fmt(num(product, "buyNo")));
					o.put("unit", str(product, "unit"));
					o.put("price", fmt(num(quote, "price")));
					o.put("freights", fmt(num(quote, "freight")));
					o.put("recieveaddress", str(address, "name") + "^" + str(address, "cellphone") + " " + str(address, "phone") + "^"
							+ str(address, "addressStr") + str(address, "street"));
					o.put("invoice", req.getInt("invoice", 1));
					o.put("invoiceInfo", req.get("invoiceInfo", ""));
					st.insert(ORDERS, "id", o);
					fill(o);
					product.put("status", 2);
					quote.put("isAgree", 1);
					return isok(1);
				}
			}
		});
	}

	/** Moves the chosen batches of the seller's orders from one of the states to another; isok = how many. */
	private static final class StockMove implements BackendServer.Handler {
		final Store store;
		final String to;
		final String[] from;

		StockMove(Store store, String to, String... from) {
			this.store = store;
			this.to = to;
			this.from = from;
		}

		public JSONObject handle(BackendServer.Req req) {
			synchronized (store) {
				int n = 0;
				String only = req.get("productOrderId", "");
				for (String id : req.get("stockIds", "").split(",")) {
					JSONObject s = id.trim().length() == 0 ? null : store.find(STOCKS, "id", id.trim());
					JSONObject o = s == null ? null : store.find(ORDERS, "id", s.get("indentId"));
					if (o == null || o.getIntValue("sellUserId") != req.userId() || (only.length() > 0 && !only.equals(str(o, "id")))
							|| !state(o).equals("0/0/0") || !in(str(s, "productStockStatus"), from)) {
						continue;
					}
					s.put("productStockStatus", to);
					if (to.equals("2")) {
						s.put("delivertimes", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
						o.put("outNums", fmt(num(o, "outNums") + num(s, "amounts")));
						o.put("havings", fmt(Math.max(0, num(o, "havings") - num(s, "amounts"))));
					}
					n++;
				}
				return isok(n);
			}
		}
	}

	static JSONObject isok(int code) {
		JSONObject r = new JSONObject();
		r.put("isok", code);
		return r;
	}

	static boolean in(String value, String... values) {
		for (String v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}

	static String str(JSONObject o, String key) {
		return o.get(key) == null ? "" : o.getString(key);
	}

	static double num(JSONObject o, String key) {
		try {
			return Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String fmt(double d) {
		return new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
	}

	static String state(JSONObject o) {
		return (int) num(o, "status") + "/" + (int) num(o, "buyStatus") + "/" + (int) num(o, "isAgree");
	}

	static void setState(JSONObject o, String to) {
		String[] p = to.split("/");
		if (p.length == 3) {
			o.put("status", p[0]);
			o.put("buyStatus", p[1]);
			o.put("isAgree", p[2]);
		}
	}

	/** The order of the request's productOrderId when the user is its buyer (or seller), with defaults filled in. */
	static JSONObject order(Store st, BackendServer.Req req, boolean seller) {
		JSONObject o = st.find(ORDERS, "id", req.get("productOrderId", "0"));
		if (o == null || o.getIntValue(seller ? "sellUserId" : "buyUserId") != req.userId()) {
			return null;
		}
		fill(o);
		return o;
	}

	static List<JSONObject> mine(Store st, BackendServer.Req req, boolean seller) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : st.findAll(ORDERS, seller ? "sellUserId" : "buyUserId", req.userId())) {
			fill(o);
			if (seller || !"1".equals(o.getString("buyDeleted"))) {
				rows.add(0, o);
			}
		}
		return rows;
	}

	static void fill(JSONObject o) {
		String[][] defaults = { { "status", "0" }, { "buyStatus", "0" }, { "isAgree", "0" }, { "asreason", "" }, { "outNums", "0" },
				{ "getNums", "0" }, { "havings", "0" }, { "isremind", "0" }, { "evaluate", "0" }, { "freights", "0" }, { "speic", "" },
				{ "invoice", "1" }, { "invoiceInfo", "" }, { "recieveaddress", "^^" }, { "unit", "" }, { "price", "0" },
				{ "indentNo", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.getString("id") },
				{ "indenttimes", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) } };
		for (String[] d : defaults) {
			if (o.get(d[0]) == null) {
				o.put(d[0], d[1]);
			}
		}
	}

	/** The list a row shows in: "0" nothing shipped, "1" shipping / awaiting receipt, "2" done, "-1" revoked. */
	static String tab(Store st, JSONObject o) {
		if (num(o, "isAgree") == 1 && (num(o, "status") == -1 || num(o, "buyStatus") == -1)) {
			return "-1";
		}
		if (num(o, "status") == 2) {
			return "2";
		}
		return num(o, "outNums") > 0 || num(o, "status") == 1 || num(o, "status") == -2 || num(o, "buyStatus") == -2 ? "1" : "0";
	}

	/** After shipping is finished or the end of the trade agreed, the last receipt completes the order. */
	static boolean completeIfReceived(Store st, JSONObject o) {
		if (o == null || !(num(o, "status") == 1 || ((num(o, "status") == -2 || num(o, "buyStatus") == -2) && num(o, "isAgree") == 1))) {
			return false;
		}
		for (JSONObject s : st.findAll(STOCKS, "indentId", str(o, "id"))) {
			if (str(s, "productStockStatus").equals("2") && !str(s, "isGet").equals("2")) {
				return false;
			}
		}
		setState(o, "2/0/0");
		return true;
	}

	static boolean canComment(JSONObject o, boolean seller) {
		return num(o, "status") == 2 && !"1".equals(str(o, seller ? "evaluate" : "buyStatus"));
	}

	static JSONObject user(Store st, JSONObject o, String key) {
		return st.find("users", "userid", o.get(key));
	}

	static String company(JSONObject user) {
		if (user == null) {
			return "";
		}
		String name = str(user, "companyName");
		return name.length() > 0 ? name : str(user, "username");
	}

	/** An order as the lists and screens read it: text values, the other party's company and ids. */
	static JSONObject view(Store st, JSONObject o, boolean seller) {
		JSONObject other = user(st, o, seller ? "buyUserId" : "sellUserId");
		JSONObject v = new JSONObject();
		for (String k : new String[] { "id", "indentNo", "indenttimes", "productName1", "speic", "unit", "status", "buyStatus",
				"isAgree", "asreason", "isremind", "evaluate", "freights" }) {
			v.put(k, str(o, k));
		}
		for (String k : new String[] { "amounts", "outNums", "getNums", "havings" }) {
			v.put(k, fmt(num(o, k)));
		}
		v.put("amount", v.getString("amounts"));
		v.put("prices", fmt(num(o, "price")));
		v.put("totalPrice", fmt(num(o, "amounts") * num(o, "price")));
		v.put("relPrice", fmt(num(o, "getNums") * num(o, "price")));
		v.put("companyName", company(other));
		v.put("companyName_s", company(user(st, o, "sellUserId")));
		v.put("otherusername", other == null ? "" : str(other, "username"));
		v.put("phone", other == null ? "" : str(other, "cellphone"));
		v.put("buyRootUserId", str(o, "buyUserId"));
		v.put("sellRootUserId", str(o, "sellUserId"));
		if (!seller) {
			JSONArray stocks = new JSONArray();
			for (JSONObject s : st.findAll(STOCKS, "indentId", str(o, "id"))) {
				if (str(s, "productStockStatus").equals("1") || (str(s, "productStockStatus").equals("2") && str(s, "isGet").equals("1"))) {
					stocks.add(stockView(o, s));
				}
			}
			// read back by the screens with new JSONArray(String)
			v.put("productStockList", stocks.toJSONString());
		}
		return v;
	}

	static JSONObject stockView(JSONObject o, JSONObject s) {
		JSONObject r = new JSONObject();
		for (String k : new String[] { "id", "indentId", "batchno", "productStockStatus", "isGet", "isremind", "delivertimes",
				"productDate" }) {
			r.put(k, str(s, k));
		}
		r.put("amounts", fmt(num(s, "amounts")));
		r.put("price", fmt(num(o, "price")));
		r.put("speic", str(o, "speic"));
		return r;
	}

	static JSONObject paged(List<JSONObject> rows, BackendServer.Req req) {
		JSONObject reply = isok(1);
		reply.put("pageBean", Store.page(rows, req.getInt("currentpage", 1), PAGE, "list"));
		return reply;
	}

	static JSONObject invoice(Store st, BackendServer.Req req) {
		JSONObject inv = st.find(INVOICES, "userid", req.userId());
		if (inv == null) {
			inv = new JSONObject();
			inv.put("id", 0);
			inv.put("sort", 0);
			inv.put("depart", "");
		}
		return inv;
	}

	/** Counts of good/middle/bad marks in the last month, three months and in all, the last with the good share. */
	static JSONArray marks(List<JSONObject> evals, String key) {
		JSONArray out = new JSONArray();
		long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
		for (long span : new long[] { 30 * day, 90 * day, Long.MAX_VALUE }) {
			int h = 0, m = 0, l = 0;
			for (JSONObject e : evals) {
				if (now - e.getLongValue("time") <= span) {
					int v = e.getIntValue(key);
					h += v == 1 ? 1 : 0;
					m += v == 0 ? 1 : 0;
					l += v == -1 ? 1 : 0;
				}
			}
			JSONObject c = new JSONObject();
			c.put("HC", h);
			c.put("MC", m);
			c.put("LC", l);
			c.put("HP", (h + m + l == 0 ? 0 : h * 100 / (h + m + l)) + "%");
			out.add(c);
		}
		return out;
	}
}
