/*
 * Part of the backend stand-in: the endpoints of maps, pickers, filters, trade news and prices
 * (jobs/member-album-address-news.md PI and TN), and the routes that the Baidu geocoder stand-in
 * (stubs/android com.baidu.mapapi.search.geocode.GeoCoder) asks, answered from the seed's regions.
 * News come from the seed's "news"; a market's daily prices are computed from the seed's "markets"
 * (each sort's base price moved by a fixed wave over the days), so a day always has the same price.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

final class NewsPluginApi {
	private static final long DAY = 24L * 3600 * 1000;
	private static final String[] MUNICIPALITIES = { "北京市", "天津市", "上海市", "重庆市" };

	private NewsPluginApi() {
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		// E33 news list, newest first, 10 a page; sortId "-1" or none = every sort
		server.route("android_index/globaltradeNews", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sortId = req.get("sortId", "-1");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (Object o : store.seed.getJSONArray("news")) {
					JSONObject n = (JSONObject) o;
					if (sortId.equals("-1") || sortId.equals(n.getString("sortId"))) {
						JSONObject row = new JSONObject();
						row.put("id", n.get("id"));
						row.put("title", n.get("title"));
						row.put("digest", n.get("digest"));
						row.put("publishTime", n.get("publishTime"));
						rows.add(row);
					}
				}
				Collections.sort(rows, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.getString("publishTime").compareTo(a.getString("publishTime"));
					}
				});
				JSONObject reply = new JSONObject();
				reply.put("result", Store.page(rows, req.getInt("currentPage", 1), 10, "list"));
				return reply;
			}
		});
		// E34 the sort (category) name of a news item, shown as the article's title
		server.route("android_index/globaltradeType", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject reply = new JSONObject();
				JSONObject news = find(store.seed.getJSONArray("news"), req.get("tradeId"));
				JSONObject sort = news == null ? null : find(store.seed.getJSONArray("newsSorts"), news.getString("sortId"));
				reply.put("isok", sort == null ? 0 : 1);
				if (sort != null)
					reply.put("sort", sort.getString("name"));
				return reply;
			}
		});
		// E35 the article the WebView opens, as an HTML page (BackendServer sends a reply's "html" as the page)
		server.route("android_webview/globalwebtradeDetailWeb", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject news = find(store.seed.getJSONArray("news"), req.get("tradeId"));
				String body = news == null ? "<p>该资讯不存在</p>" : "<h3>" + news.getString("title") + "</h3><p>" + news.getString("publishTime")
						+ "</p><p>" + news.getString("content") + "</p>";
				return new JSONObject().fluentPut("html", "<html><head><meta charset=\"UTF-8\"></head><body>" + body + "</body></html>");
			}
		});
		// E36 markets with their columns and sorts
		server.route("android_price/markets", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray result = new JSONArray();
				for (Object o : store.seed.getJSONArray("markets")) {
					JSONObject m = (JSONObject) o;
					JSONObject market = new JSONObject();
					market.put("id", m.getString("id"));
					market.put("name", m.getString("name"));
					JSONArray items = new JSONArray();
					items.add(column("1", "品名", "1"));
					items.add(column("5", "价格区间", "1.2"));
					items.add(column("2", "均价", "0.8"));
					items.add(column("3", "涨跌", "0.6"));
					market.put("items", items);
					JSONArray sorts = new JSONArray();
					for (Object s : m.getJSONArray("childSort")) {
						JSONObject sort = new JSONObject();
						sort.put("id", ((JSONObject) s).getString("id"));
						sort.put("name", ((JSONObject) s).getString("name"));
						sorts.add(sort);
					}
					market.put("childSort", sorts);
					result.add(market);
				}
				JSONObject reply = new JSONObject();
				reply.put("result", result);
				return reply;
			}
		});
		// E37 the prices of the listed sorts (",12,15") on one day (yyyy-MM-dd)
		server.route("android_price/oneDayPrice", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) throws Exception {
				long day = dateFormat().parse(req.get("time", dateFormat().format(System.currentTimeMillis()))).getTime();
				JSONArray result = new JSONArray();
				for (String id : req.get("sortId", "").split(",")) {
					Object[] ms = marketSort(store, id.trim());
					if (ms != null)
						result.add(priceRow((JSONObject) ms[0], (JSONObject) ms[1], day));
					// the index home's own price rows (seed "market_prices", by product sort)
					for (Object o : ms != null || id.trim().length() == 0 ? new JSONArray() : store.seed.getJSONArray("market_prices")) {
						JSONObject p = (JSONObject) o;
						if (p.getString("marketSortId").equals(id.trim()))
							result.add(homeRow(store, p, req.get("time", "")));
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("result", result);
				return reply;
			}
		});
		// E38 one sort's daily prices from timel to timer (epoch ms), oldest first; a product sort of the index home's
		// prices (E37's "market_prices" rows) has its one price every day
		server.route("android_price/getPricesinfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) throws Exception {
				JSONArray result = new JSONArray();
				Object[] ms = marketSort(store, req.get("sortId", ""));
				JSONObject home = find(store.seed.getJSONArray("market_prices"), "marketSortId", req.get("sortId", ""));
				SimpleDateFormat f = dateFormat();
				long from = f.parse(f.format(Long.parseLong(req.get("timel", "0")))).getTime();
				long to = Long.parseLong(req.get("timer", String.valueOf(System.currentTimeMillis())));
				for (long day = from; (ms != null || home != null) && day <= to; day += DAY)
					result.add(ms != null ? priceRow((JSONObject) ms[0], (JSONObject) ms[1], day) : homeRow(store, home, f.format(day)));
				JSONObject reply = new JSONObject();
				reply.put("result", result);
				return reply;
			}
		});
		// E18 company locations inside a box (the rows MC-20 saved to table "locations", see MemberApi)
		server.route("android_user/map_getAroundLocations", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				double minLat = Double.parseDouble(req.get("minlatitude", "0"));
				double maxLat = Double.parseDouble(req.get("maxlatitude", "0"));
				double minLng = Double.parseDouble(req.get("minlongitude", "0"));
				double maxLng = Double.parseDouble(req.get("maxlongitude", "0"));
				JSONArray list = new JSONArray();
				synchronized (store) {
					for (JSONObject row : store.table("locations")) {
						double lat = row.getDoubleValue("latitude"), lng = row.getDoubleValue("longitude");
						if (lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng) {
							// company fields as E14 (MemberApi) gives them: from the owner's user row
							JSONObject u = store.find("users", "userid", row.get("userid"));
							JSONObject item = new JSONObject();
							for (String k : new String[] { "id", "province", "city", "area", "name", "latitude", "longitude" })
								item.put(k, k.equals("id") ? row.get(k) : row.getString(k));
							item.put("companyname", MemberApi.text(u, "companyName", MemberApi.text(u, "username")));
							item.put("telephone", MemberApi.text(u, "phone", MemberApi.text(u, "cellphone")));
							item.put("rootuserid", String.valueOf(row.get("userid")));
							list.add(item);
						}
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("isok", 1);
				reply.put("list", list);
				return reply;
			}
		});
		// Geocoder stand-in: the point of the deepest region named in the address
		server.route("baidu_geocoder/geocode", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String address = req.get("address", "");
				JSONObject best = null;
				for (Object o : store.seed.getJSONArray("regions")) {
					JSONObject r = (JSONObject) o;
					if (address.contains(r.getString("name"))
							&& (best == null || chain(store, r).size() > chain(store, best).size()))
						best = r;
				}
				JSONObject reply = new JSONObject();
				reply.put("status", best == null ? 1 : 0);
				if (best != null) {
					reply.put("lat", best.getDoubleValue("lat"));
					reply.put("lng", best.getDoubleValue("lgt"));
				}
				return reply;
			}
		});
		// Geocoder stand-in: the address of the nearest region without sub-regions
		server.route("baidu_geocoder/reverse", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				double lat = Double.parseDouble(req.get("lat", "0")), lng = Double.parseDouble(req.get("lng", "0"));
				JSONObject best = null;
				double bestDistance = Double.MAX_VALUE;
				JSONArray regions = store.seed.getJSONArray("regions");
				for (Object o : regions) {
					JSONObject r = (JSONObject) o;
					if (find(regions, "parentId", r.getString("id")) != null)
						continue;
					double d = Math.hypot(r.getDoubleValue("lat") - lat, r.getDoubleValue("lgt") - lng);
					if (d < bestDistance) {
						bestDistance = d;
						best = r;
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("status", best == null ? 1 : 0);
				if (best != null) {
					List<JSONObject> c = chain(store, best);
					String province = c.get(0).getString("name");
					String city = c.size() > 1 ? c.get(1).getString("name") : province;
					String district = c.size() > 2 ? c.get(2).getString("name") : "";
					boolean municipality = false;
					for (String m : MUNICIPALITIES)
						municipality |= m.equals(city);
					if (municipality)
						province = city;
					reply.put("province", province);
					reply.put("city", city);
					reply.put("district", district);
					reply.put("address", province + (municipality ? "" : city) + district);
					reply.put("lat", lat);
					reply.put("lng", lng);
				}
				return reply;
			}
		});
	}

	static SimpleDateFormat dateFormat() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setTimeZone(TimeZone.getDefault());
		return f;
	}

	private static JSONObject column(String id, String name, String weight) {
		JSONObject c = new JSONObject();
		c.put("id", id);
		c.put("name", name);
		c.put("weight", weight);
		return c;
	}

	private static JSONObject find(JSONArray rows, String id) {
		return find(rows, "id", id);
	}

	private static JSONObject find(JSONArray rows, String key, String value) {
		for (Object o : rows)
			if (String.valueOf(((JSONObject) o).get(key)).equals(value))
				return (JSONObject) o;
		return null;
	}

	/** The market and the sort of a market sort id, or null. */
	private static Object[] marketSort(Store store, String sortId) {
		for (Object o : store.seed.getJSONArray("markets")) {
			JSONObject sort = find(((JSONObject) o).getJSONArray("childSort"), sortId);
			if (sort != null)
				return new Object[] { o, sort };
		}
		return null;
	}

	/** A sort's price on a day: its base moved by a wave over the day number. */
	static int price(JSONObject sort, long day) {
		long n = (day + TimeZone.getDefault().getOffset(day)) / DAY;
		return sort.getIntValue("base") + (int) Math.round(120 * Math.sin(n / 6.0) + 40 * Math.cos(n / 2.3));
	}

	private static JSONObject priceRow(JSONObject market, JSONObject sort, long day) {
		int price = price(sort, day);
		JSONObject row = new JSONObject();
		row.put("id", String.valueOf(sort.getIntValue("id") * 100000L + (day + TimeZone.getDefault().getOffset(day)) / DAY));
		row.put("marketSortId", sort.getString("id"));
		row.put("market", market.getString("name"));
		row.put("1", sort.getString("name"));
		row.put("2", String.valueOf(price));
		row.put("3", String.valueOf(price - price(sort, day - DAY)));
		row.put("4", dateFormat().format(day));
		row.put("5", (price - 50) + "-" + (price + 50));
		return row;
	}

	/** A row of the index home's prices (seed "market_prices", by product sort) on a day: the same price every day. */
	private static JSONObject homeRow(Store store, JSONObject p, String time) {
		int price = p.getIntValue("price");
		return new JSONObject().fluentPut("id", p.getString("id")).fluentPut("marketSortId", p.getString("marketSortId"))
				.fluentPut("market", p.getString("market")).fluentPut("1", SearchCompanyApi.sortName(store, p.getString("marketSortId")))
				.fluentPut("2", p.getString("price")).fluentPut("3", p.getString("change")).fluentPut("4", time)
				.fluentPut("5", (price - 50) + "-" + (price + 50));
	}

	/** A region and its parents, the province first. */
	private static List<JSONObject> chain(Store store, JSONObject region) {
		List<JSONObject> c = new ArrayList<JSONObject>();
		JSONArray regions = store.seed.getJSONArray("regions");
		for (JSONObject r = region; r != null; r = find(regions, r.getString("parentId")))
			c.add(0, r);
		return c;
	}
}
