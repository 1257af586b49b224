/* Part of the backend stand-in: the endpoints of home, cart, checkout, footprints (jobs/index-home.md).
 * Home reads what the other areas save: stocks ("stocks"), companies ("users"), agent sells ("agent_sells"),
 * inquiries ("inquiries"), entrusted buys ("entrusts"), orders ("productorders"); banner images are table "ads"
 * (made at start from seed "ads"); the home price rows (seed "market_prices") are served by NewsPluginApi. The cart is table "shopcart" (rows as
 * SearchCompanyApi's shopaddShop writes them; buy-now rows carry buyNow=1 and stay out of the cart list),
 * followed companies "attentions", invoice data "invoices" (userid, sort 1/2, depart), delivery addresses
 * "consignees". Checkout turns the cart rows into stock orders (StockOrderApi.place), as the app then opens the stock order list. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class IndexApi {
	static final String[] INVOICE_NAMES = { "", "普通发票", "增值税专用发票" };

	private IndexApi() {
	}

	static String s(JSONObject row, String... keys) {
		return SearchCompanyApi.s(row, keys);
	}

	static JSONObject reply(String key, Object value) {
		return new JSONObject().fluentPut(key, value);
	}

	/** An absolute address for a path the server serves ("" stays ""). */
	static String url(BackendServer server, String path) {
		return path.length() == 0 || path.startsWith("http") ? path : server.baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
	}

	/** The user's cart rows (buy-now rows left out) and the companies they come from, as shopallGoods answers. */
	static JSONObject cart(Store store, BackendServer.Req req) {
		JSONArray items = new JSONArray();
		Map<String, JSONObject> companies = new LinkedHashMap<String, JSONObject>();
		for (JSONObject row : store.findAll("shopcart", "userid", req.userId())) {
			if (!"1".equals(s(row, "buyNow"))) {
				items.add(row);
				String root = s(row, "sellRootId");
				companies.put(root, new JSONObject().fluentPut("rootId", root)
						.fluentPut("companyName", SearchCompanyApi.companyName(SearchCompanyApi.company(store, root))));
			}
		}
		JSONObject r = new JSONObject();
		r.put("myshopcart", items.isEmpty() ? "none" : items);
		r.put("company", new JSONArray(new ArrayList<Object>(companies.values())));
		return r;
	}

	static JSONObject address(Store store, BackendServer.Req req, String id) {
		JSONObject a = null;
		for (JSONObject c : store.findAll("consignees", "userid", req.userId())) {
			if (id == null ? a == null || "1".equals(s(c, "isdefault")) : id.equals(s(c, "id"))) {
				a = c;
			}
		}
		return a;
	}

	static String invoiceText(Store store, BackendServer.Req req) {
		JSONObject inv = store.find("invoices", "userid", req.userId());
		int sort = inv == null ? 0 : inv.getIntValue("sort");
		return sort > 0 && sort < 3 ? INVOICE_NAMES[sort] + "\n" + s(inv, "depart") : "";
	}

	/** The default delivery address and the invoice text, as the pay screen reads them. */
	static JSONObject payInfo(Store store, BackendServer.Req req) {
		JSONObject a = address(store, req, null);
		JSONObject address = new JSONObject();
		address.put("id", s(a, "id"));
		address.put("area", s(a, "addressStr") + s(a, "street"));
		address.put("name", s(a, "name"));
		address.put("phone", s(a, "phone"));
		address.put("cellphone", s(a, "cellphone"));
		return new JSONObject().fluentPut("address", address).fluentPut("invoice", invoiceText(store, req));
	}

	static byte[] png(int rgb) throws Exception {
		BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 32; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		synchronized (store) {
			JSONArray ads = store.seed.getJSONArray("ads");
			for (int i = 0; ads != null && i < ads.size(); i++) {
				try {
					JSONObject ad = ads.getJSONObject(i);
					String path = store.saveFile(ad.getString("name"), png(Integer.parseInt(ad.getString("color").substring(1), 16)));
					store.insert("ads", "id", new JSONObject().fluentPut("img", path));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// HOME-1: banner, specials, trade ticker, prices.
		server.route("android_index/globalallAd_a", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				synchronized (store) {
					for (JSONObject ad : store.table("ads")) {
						list.add(url(server, s(ad, "img")));
					}
				}
				return reply("result", list);
			}
		});
		server.route("android_index/productgetAllSpecial", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				synchronized (store) {
					for (Object o : store.seed.getJSONArray("sorts")) {
						String id = ((JSONObject) o).getString("id");
						if (store.find("stocks", "productSort", id) != null) {
							list.add(new JSONObject().fluentPut("sortId", id).fluentPut("sortName", ((JSONObject) o).getString("name")));
						}
					}
				}
				return reply("result", list);
			}
		});
		server.route("android_index/productspecialBySort", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sort = req.get("productSort", "");
				JSONArray products = new JSONArray(), companys = new JSONArray(), sells = new JSONArray(), buys = new JSONArray();
				List<String> owners = new ArrayList<String>();
				synchronized (store) {
					for (JSONObject row : store.findAll("stocks", "productSort", sort)) {
						JSONObject it = SearchCompanyApi.stockItem(store, row);
						products.add(new JSONObject().fluentPut("title", it.getString("title")).fluentPut("img", it.getString("picPath"))
								.fluentPut("item", "productSort=" + sort + "&keyword=" + it.getString("title")));
						String owner = SearchCompanyApi.owner(row);
						if (!owners.contains(owner)) {
							owners.add(owner);
							JSONObject u = SearchCompanyApi.company(store, owner);
							companys.add(new JSONObject().fluentPut("company", SearchCompanyApi.companyName(u))
									.fluentPut("img", s(u, "comlogo", "logo")).fluentPut("companyId", owner));
						}
					}
					for (JSONObject row : store.table("agent_sells")) {
						if (s(row, "productSort").length() == 0 || sort.equals(s(row, "productSort"))) {
							sells.add(new JSONObject().fluentPut("info", s(row, "info")).fluentPut("img", s(row, "img", "imgPath"))
									.fluentPut("infoId", s(row, "id")));
						}
					}
					for (JSONObject row : store.findAll("inquiries", "productSort", sort)) {
						buys.add(new JSONObject().fluentPut("info", s(row, "title", "productName")).fluentPut("type", "1").fluentPut("infoId", s(row, "id")));
					}
					for (JSONObject row : store.table("entrusts")) {
						buys.add(new JSONObject().fluentPut("info", s(row, "info")).fluentPut("type", "0").fluentPut("infoId", s(row, "id")));
					}
				}
				return new JSONObject().fluentPut("products", products).fluentPut("companys", companys).fluentPut("agentsells", sells)
						.fluentPut("buyinfos", buys);
			}
		});
		server.route("android_index/globalnewTrade", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				synchronized (store) {
					List<JSONObject> orders = store.table("productorders");
					for (int i = orders.size() - 1; i >= 0 && list.size() < 3; i--) {
						JSONObject o = orders.get(i);
						list.add(SearchCompanyApi.companyName(SearchCompanyApi.company(store, s(o, "buyUserId"))) + " 采购 "
								+ s(o, "productName1") + " " + s(o, "amounts") + s(o, "unit"));
					}
				}
				return reply("result", list);
			}
		});
		// ATT-1..7: followed suppliers.
		server.route("android_companycenter/companyattentionCompany", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				String sort = req.get("productSort", "0");
				synchronized (store) {
					for (JSONObject a : store.findAll("attentions", "userid", req.userId())) {
						String root = s(a, "rootId");
						boolean sells = "0".equals(sort);
						for (JSONObject st : store.findAll("stocks", "productSort", sort)) {
							sells |= root.equals(SearchCompanyApi.owner(st));
						}
						JSONObject u = SearchCompanyApi.company(store, root);
						if (sells && u != null) {
							rows.add(new JSONObject().fluentPut("rootId", root).fluentPut("companyName", SearchCompanyApi.companyName(u))
									.fluentPut("linkWay", s(u, "cellphone", "phone")).fluentPut("logo", url(server, s(u, "comlogo", "logo"))));
						}
					}
				}
				return reply("result", Store.page(rows, req.getInt("currentPage", 1), SearchCompanyApi.PAGE, "list"));
			}
		});
		server.route("android_companycenter/companyremoveAttention", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					store.table("attentions").removeAll(store.findAll("attentions", "key", req.userId() + "#" + req.get("rootId")));
				}
				return new JSONObject();
			}
		});

		// CART-1..4: the cart.
		server.route("android_shopcart/shopallGoods", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return cart(store, req);
				}
			}
		});
		server.route("android_shopcart/shopdeleteGoods", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<String> ids = Arrays.asList(req.get("shopGoodsId", "").split(","));
				synchronized (store) {
					for (JSONObject row : store.findAll("shopcart", "userid", req.userId())) {
						if (ids.contains(s(row, "id"))) {
							store.table("shopcart").remove(row);
						}
					}
					return cart(store, req);
				}
			}
		});
		server.route("android_shopcart/shopchangeNum", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("shopcart", "id", req.get("shopGoodsId"));
					double num = SearchCompanyApi.num(req.get("num", ""));
					if (row != null && s(row, "userid").equals(String.valueOf(req.userId()))
							&& num >= SearchCompanyApi.num(s(row, "minOrder")) && num <= SearchCompanyApi.num(s(row, "stockNum"))) {
						row.put("buyNum", req.get("num"));
						return reply("result", "suc");
					}
				}
				return reply("result", "fail");
			}
		});

		// PAY-1..5: checkout.
		server.route("android_shopcart/shoptoPay", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return payInfo(store, req);
				}
			}
		});
		server.route("android_shopcart/shopbuyNow", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject stock = store.find("stocks", "id", req.get("productId"));
					JSONObject r = payInfo(store, req);
					if (stock == null) {
						return r;
					}
					JSONObject it = SearchCompanyApi.stockItem(store, stock);
					JSONObject row = new JSONObject();
					row.put("userid", req.userId());
					row.put("buyNow", "1");
					row.put("proId", it.getString("id"));
					row.put("sellRootId", SearchCompanyApi.owner(stock));
					row.put("title", it.getString("title"));
					row.put("proSort", it.getString("productSort"));
					row.put("unit", it.getString("unit"));
					row.put("totaleach", it.getString("minOrder"));
					row.put("minOrder", it.getString("minOrder"));
					row.put("stockNum", it.getString("num"));
					row.put("buyNum", req.get("num", it.getString("minOrder")));
					row.put("price", it.getString("price"));
					row.put("imgpath", it.getString("picPath"));
					store.insert("shopcart", "id", row);
					JSONObject shopcart = new JSONObject();
					for (String k : new String[] { "id", "sellRootId", "unit", "title", "price", "buyNum" }) {
						shopcart.put(k, s(row, k));
					}
					shopcart.put("companyName", it.getString("companyName"));
					return r.fluentPut("shopcart", shopcart);
				}
			}
		});
		server.route("android_shopcart/shopsaveInvoice", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				int sort = req.getInt("invoiceType", 0);
				if (sort < 1 || sort > 2 || req.get("invoiceInfo", "").length() == 0) {
					return reply("result", "fail");
				}
				synchronized (store) {
					JSONObject inv = store.find("invoices", "userid", req.userId());
					if (inv == null) {
						inv = new JSONObject().fluentPut("userid", req.userId());
						store.insert("invoices", "id", inv);
					}
					inv.put("sort", sort);
					inv.put("depart", req.get("invoiceInfo"));
				}
				return reply("result", "suc");
			}
		});
		server.route("android_shopcart/shopsubmitShopCart", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<String> ids = Arrays.asList(req.get("shopIds", "").split(","));
				synchronized (store) {
					JSONObject a = address(store, req, req.get("address", ""));
					JSONObject inv = store.find("invoices", "userid", req.userId());
					List<JSONObject> rows = new ArrayList<JSONObject>();
					for (JSONObject row : store.findAll("shopcart", "userid", req.userId())) {
						if (ids.contains(s(row, "id"))) {
							rows.add(row);
						}
					}
					if (a == null || rows.isEmpty()) {
						return reply("result", "error");
					}
					String place = s(a, "name") + " " + s(a, "cellphone", "phone") + " " + s(a, "addressStr") + s(a, "street");
					String ids2 = StockOrderApi.place(store, req.userId(), rows, place,
							inv == null ? "" : INVOICE_NAMES[(int) SearchCompanyApi.num(s(inv, "sort"))] + " " + s(inv, "depart"));
					store.table("shopcart").removeAll(rows);
					return reply("result", ids2);
				}
			}
		});
		server.route("android_index/globalisExistCompanyName", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				return reply("result", String.valueOf(s(req.user(), "companyName").length() > 0));
			}
		});
		server.route("android_index/globaladdCompanyInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String name = req.get("companyName", "");
				synchronized (store) {
					for (JSONObject u : store.table("users")) {
						if (name.length() == 0 || name.equals(s(u, "companyName")) && u != req.user()) {
							return reply("result", "0");
						}
					}
					req.user().put("companyName", name);
					req.user().put("linkMan", req.get("linkMan", s(req.user(), "linkMan")));
				}
				return reply("result", "1");
			}
		});
	}
}
