/* Part of the backend stand-in: the endpoints of search and the company centre (jobs/search-company.md, E1-E30).
 * They search what the other areas save: stocks ("stocks", off-shelf ones left out), companies ("users"), capacity
 * ("capacities"), inquiries ("inquiries" with "inquiryproducts"), entrusted buys ("entrusts"), company map points
 * ("locations"), evaluations ("evaluations"); quoting an inquiry (android_inquiry_s/sendQuote), the quote contact
 * (agentlinkWay) and the attributes (globalallAttrs) are InquiryStockCapacityApi's; these keep
 * their own: agent sells, agent-buy quotes, followed companies ("attentions") and the cart ("shopcart"). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class SearchCompanyApi {
	static final int PAGE = 10;
	static final String[] MODES = { "", "生产商", "贸易商", "其他" };

	private SearchCompanyApi() {
	}

	/** The first of the row's keys that holds a value, as text ("" for none). */
	static String s(JSONObject row, String... keys) {
		for (String k : keys) {
			Object v = row == null ? null : row.get(k);
			if (v != null && !"".equals(String.valueOf(v))) {
				return String.valueOf(v);
			}
		}
		return "";
	}

	static double num(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String sortName(Store store, String id) {
		for (Object o : store.seed.getJSONArray("sorts")) {
			if (String.valueOf(((JSONObject) o).get("id")).equals(id)) {
				return ((JSONObject) o).getString("name");
			}
		}
		return "";
	}

	static String owner(JSONObject row) {
		return s(row, "userid", "userId", "rootId", "rootuserid");
	}

	static JSONObject company(Store store, String rootId) {
		return store.find("users", "userid", rootId);
	}

	static String companyName(JSONObject u) {
		return s(u, "companyName", "username");
	}

	static String mode(JSONObject u) {
		int m = (int) num(s(u, "managemode"));
		return m > 0 && m < MODES.length ? MODES[m] : s(u, "managemode");
	}

	/** A stock row as the lists read it (every value as text). */
	static JSONObject stockItem(Store store, JSONObject row) {
		JSONObject it = new JSONObject();
		String sort = s(row, "productSort");
		it.put("id", s(row, "id"));
		it.put("title", s(row, "title").length() > 0 ? s(row, "title") : sortName(store, sort) + " " + s(row, "speic", "productname"));
		it.put("num", s(row, "stock", "num", "stocks"));
		it.put("unit", s(row, "unit"));
		it.put("minOrder", s(row, "min_order", "minOrder"));
		it.put("price", s(row, "price", "prices"));
		it.put("companyName", companyName(company(store, owner(row))));
		it.put("picPath", s(row, "imgPath", "picPath", "propath"));
		it.put("productSort", sort);
		return it;
	}

	static final java.util.Set<String> STOCK_KEYS = new java.util.HashSet<String>(java.util.Arrays.asList("productSort", "keyword",
			"type", "search", "currentPage", "order", "field", "rankl", "rankp", "proname", "rootId", "addate_l", "addate_r", "userId"));

	/** Stocks matching the request's filters (category, keyword or a keyword holding the title, 处理库存, company, dates, attribute values). */
	static List<JSONObject> stocks(Store store, BackendServer.Req req) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		String sort = req.get("productSort", "-2"), keyword = req.get("keyword", ""), rootId = req.get("rootId", "null");
		for (JSONObject row : store.table("stocks")) {
			JSONObject it = stockItem(store, row);
			if ("2".equals(s(row, "shelf")) || !"-2".equals(sort) && !sort.equals(it.getString("productSort"))
					|| keyword.length() > 0 && !(it.getString("title") + it.getString("companyName")).contains(keyword)
							&& !keyword.contains(it.getString("title"))
					|| "1".equals(req.get("type")) && !"1".equals(s(row, "sellNow", "emergency"))
					|| !"null".equals(rootId) && !rootId.equals(owner(row))
					|| req.get("addate_l") != null && num(s(row, "addTime", "time")) < num(req.get("addate_l"))) {
				continue;
			}
			boolean ok = true;
			for (String k : req.params.keySet()) {
				String v = req.get(k);
				if (!STOCK_KEYS.contains(k) && v.length() > 0 && !v.equals(s(row, k)) && !s(row, "speic").contains(v)) {
					ok = false;
				}
			}
			if (ok) {
				out.add(it);
			}
		}
		final String by = "stock".equals(req.get("order")) ? "num" : "priceshow".equals(req.get("order")) ? "price" : null;
		if (by != null) {
			final int dir = "down".equals(req.get("num".equals(by) ? "rankl" : "rankp")) ? -1 : 1;
			Collections.sort(out, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return dir * Double.compare(num(a.getString(by)), num(b.getString(by)));
				}
			});
		}
		return out;
	}

	/** A company's map points: its saved locations, else the centre of its province. */
	static List<JSONObject> locations(Store store, JSONObject u) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		String id = s(u, "userid");
		for (JSONObject row : store.table("locations")) {
			if (id.equals(owner(row))) {
				out.add(row);
			}
		}
		if (out.isEmpty()) {
			for (Object o : store.seed.getJSONArray("regions")) {
				JSONObject r = (JSONObject) o;
				if (r.getString("name").equals(s(u, "linkprovince"))) {
					JSONObject row = new JSONObject();
					row.put("id", 0);
					row.put("latitude", r.getDoubleValue("lat"));
					row.put("longitude", r.getDoubleValue("lgt"));
					row.put("province", r.getString("name"));
					row.put("city", s(u, "linkcity"));
					row.put("area", s(u, "linkarea"));
					row.put("name", s(u, "linkAddress"));
					row.put("telephone", s(u, "phone", "cellphone"));
					out.add(row);
				}
			}
		}
		return out;
	}

	static JSONObject reply(String key, Object value) {
		JSONObject r = new JSONObject();
		r.put(key, value);
		return r;
	}

	static JSONObject capacityRow(Store store, String id) {
		JSONObject row = store.find("capacities", "capacityId", id);
		return row != null ? row : store.find("capacities", "id", id);
	}

	static String capacitySort(JSONObject row) {
		return s(row, "capacity.productName", "productSort");
	}

	static String capacityInfo(JSONObject row) {
		return "产品：" + s(row, "capacity.productName1", "productName") + "<br>月产量：" + s(row, "capacity.amount", "amount")
				+ s(row, "capacity.unita", "unita") + "<br>起订量：" + s(row, "capacity.incept", "incept") + s(row, "capacity.unit", "unit");
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		// E1: spot stock search.
		server.route("android_index/productsreachStock", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return reply("stocks", Store.page(stocks(store, req), req.getInt("currentPage", 1), PAGE, "list"));
				}
			}
		});
		// E2: manufacturers by category, keyword, model, region or distance.
		server.route("android_index/capacitysearchCapacity", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sort = req.get("productSort", "-2"), keyword = req.get("keyword", ""), model = req.get("bussModel", "");
				List<JSONObject> out = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject u : store.table("users")) {
						String id = s(u, "userid");
						boolean sells = ("," + s(u, "sellproduct") + ",").contains("," + sort + ",");
						for (JSONObject c : store.table("capacities")) {
							sells |= id.equals(owner(c)) && sort.equals(capacitySort(c));
						}
						if (s(u, "companyName").length() == 0 || !"-2".equals(sort) && !sells
								|| keyword.length() > 0 && !companyName(u).contains(keyword)
								|| model.length() > 0 && !model.equals(mode(u))
								|| req.get("provinces", "").length() > 0 && !req.get("provinces").equals(s(u, "linkprovince"))
								|| req.get("citys", "").length() > 0 && !req.get("citys").equals(s(u, "linkcity"))) {
							continue;
						}
						if (req.get("latMin", "").length() > 0) {
							boolean near = false;
							for (JSONObject l : locations(store, u)) {
								double lat = num(s(l, "latitude")), lgt = num(s(l, "longitude"));
								near |= lat >= num(req.get("latMin")) && lat <= num(req.get("latMax")) && lgt >= num(req.get("lgtMin"))
										&& lgt <= num(req.get("lgtMax"));
							}
							if (!near) {
								continue;
							}
						}
						JSONObject it = new JSONObject();
						it.put("comId", id);
						it.put("comName", companyName(u));
						it.put("manageModel", mode(u));
						it.put("address", s(u, "linkprovince") + s(u, "linkcity") + s(u, "linkAddress", "manageAddress"));
						it.put("logo", s(u, "comlogo", "logo"));
						out.add(it);
					}
				}
				return reply("capacities", Store.page(out, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		// E3: map points of the given companies.
		server.route("android_index/capacitycompanyLgtLat", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				synchronized (store) {
					for (String id : req.get("comIds", "").split(",")) {
						JSONObject u = company(store, id.trim());
						for (JSONObject l : u == null ? new ArrayList<JSONObject>() : locations(store, u)) {
							JSONObject it = new JSONObject();
							it.put("longitude", num(s(l, "longitude")));
							it.put("latitude", num(s(l, "latitude")));
							it.put("companyname", companyName(u));
							it.put("area", s(l, "province") + s(l, "city") + s(l, "area"));
							it.put("name", s(l, "name"));
							it.put("telephone", s(l, "telephone").length() > 0 ? s(l, "telephone") : s(u, "phone", "cellphone"));
							it.put("rootuserid", s(u, "userid"));
							list.add(it);
						}
					}
				}
				return reply("locations", list);
			}
		});
		// E4: urgent inquiries, open ones first saved first.
		server.route("android_index/inquirysearchInquery", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sort = req.get("productSort", "");
				List<JSONObject> out = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.table("inquiries")) {
						if (sort.length() > 0 && !sort.equals(s(row, "productSort"))) {
							continue;
						}
						JSONObject it = new JSONObject();
						it.put("id", s(row, "id", "inquiryId"));
						it.put("title", s(row, "title"));
						it.put("productName1", s(row, "productName", "productName1"));
						it.put("inqueryAddress", s(row, "inqueryaddress", "inqueryAddress"));
						it.put("endDateStr", s(row, "endDate", "endDateStr"));
						out.add(it);
					}
				}
				return reply("inquirys", Store.page(out, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		// E5: one inquiry with its buyer and products.
		server.route("android_index/inquirydetail", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject d = new JSONObject();
				synchronized (store) {
					JSONObject row = store.find("inquiries", "id", req.get("inquiryId"));
					JSONObject u = company(store, owner(row));
					d.put("title", s(row, "title"));
					d.put("cellPhone", s(row, "linkway", "cellphone"));
					d.put("companyName", companyName(u));
					d.put("username", s(u, "username"));
					d.put("superId", (int) num(owner(row)));
					d.put("linkMan", s(row, "linkman", "linkMan"));
					d.put("email", s(u, "email"));
					d.put("productName1", s(row, "productName", "productName1"));
					d.put("outDateStr", s(row, "addTime", "outDate"));
					d.put("endDateStr", s(row, "endDate"));
					d.put("consigneeStr", s(row, "consignee"));
					d.put("inqueryAddress", s(row, "inqueryaddress"));
					d.put("addressIds", s(row, "addressIds"));
					d.put("specify", s(row, "specify"));
					for (int i = 1; i <= 3; i++) {
						d.put("file" + i, s(row, "file" + i));
					}
					JSONArray products = new JSONArray();
					for (JSONObject p : store.findAll("inquiryproducts", "inquiryId", req.get("inquiryId"))) {
						JSONObject it = new JSONObject();
						it.put("id", s(p, "id"));
						it.put("unit", s(p, "unit"));
						it.put("buyNo", num(s(p, "buyNo")));
						it.put("demand", 0);
						it.put("unitPrice", 0);
						it.put("isOneTime", (int) num(s(p, "isOneTime")));
						it.put("speic", InquiryStockCapacityApi.speicText(store, s(p, "speic")));
						products.add(it);
					}
					if (products.isEmpty()) {
						JSONObject p = new JSONObject();
						p.put("id", s(row, "id"));
						p.put("unit", s(row, "unit"));
						p.put("buyNo", num(s(row, "buyNum", "buyNo")));
						p.put("demand", 0);
						p.put("unitPrice", 0);
						p.put("isOneTime", (int) num(s(row, "isonetime")));
						p.put("speic", InquiryStockCapacityApi.speicText(store, s(row, "speic")));
						products.add(p);
					}
					d.put("inquiryProduct", products);
				}
				return reply("inquirydetail", d);
			}
		});
		// E9, E10: entrusted buys (saved by android_entrustbuy/addNewEntrust).
		server.route("android_index/agentbuyList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String name = req.get("productName", "");
				List<JSONObject> out = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.table("entrusts")) {
						if (name.length() == 0 || s(row, "info").contains(name)) {
							out.add(agentBuy(store, row));
						}
					}
				}
				return reply("result", Store.page(out, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		server.route("android_index/agentdetail", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("entrusts", "id", req.get("id"));
					JSONObject d = agentBuy(store, row);
					d.put("productName", d.getString("title"));
					d.put("colDate", date(row));
					d.put("address", "");
					d.put("info", s(row, "info"));
					d.put("filePath", s(row, "filePath"));
					return reply("result", d);
				}
			}
		});
		// E12: a quote on an entrusted buy.
		server.route("android_index/agentsubQuote", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					if (store.find("entrusts", "id", req.get("id")) == null || req.get("quote", "").length() == 0) {
						return reply("result", "fail");
					}
					JSONObject row = new JSONObject();
					row.put("entrustId", req.get("id"));
					row.put("quote", req.get("quote"));
					row.put("linkWay", req.get("linkWay", ""));
					store.insert("agent_quotes", "id", row);
				}
				return reply("result", "suc");
			}
		});
		// E13-E17: agent sells with their attachment and download count.
		server.route("android_index/sellagentsellList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				List<JSONObject> out = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.table("agent_sells")) {
						out.add(0, agentSell(row));
					}
				}
				return reply("result", Store.page(out, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		server.route("android_index/sellagentdetail", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("agent_sells", "id", req.get("id"));
					JSONObject d = agentSell(row);
					d.put("rtime", date(row));
					d.put("productName", s(row, "info"));
					d.put("linkMan", "");
					d.put("linkPhone", s(row, "linkway"));
					d.put("address", "");
					d.put("info", s(row, "info"));
					return reply("result", d);
				}
			}
		});
		server.route("android_index/sellagentaddSell", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (req.get("info", "").length() == 0 || req.get("linkway", "").length() == 0) {
					return reply("result", "error");
				}
				JSONObject row = new JSONObject();
				row.put("info", req.get("info"));
				row.put("linkway", req.get("linkway"));
				row.put("companyName", companyName(store.find("users", "cellphone", req.get("linkway"))));
				row.put("fileName", req.get("fileName", ""));
				row.put("filePath", "");
				row.put("loadCount", 0);
				row.put("time", System.currentTimeMillis());
				return reply("result", String.valueOf(store.insert("agent_sells", "id", row)));
			}
		});
		server.route("android_index/sellagentsaveFile", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("agent_sells", "id", req.get("id"));
					if (row == null || req.files.isEmpty()) {
						return reply("result", "error");
					}
					String field = req.files.keySet().iterator().next();
					String name = req.fileNames.get(field) != null ? req.fileNames.get(field) : req.get("fileName", "file");
					row.put("filePath", store.saveNamedFile(name, req.files.get(field)).substring(1));
					return reply("result", "suc");
				}
			}
		});
		server.route("index/agentcnum.html", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("agent_sells", "id", req.get("type"));
					if (row != null) {
						row.put("loadCount", row.getIntValue("loadCount") + 1);
					}
					return reply("loadCount", row == null ? 0 : row.getIntValue("loadCount"));
				}
			}
		});
		// E18, E19: company head and following it.
		server.route("android_companycenter/companybaseInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject r = new JSONObject();
				synchronized (store) {
					JSONObject u = company(store, req.get("rootId"));
					boolean followed = false;
					for (JSONObject a : store.findAll("attentions", "rootId", req.get("rootId"))) {
						followed |= req.userId() > 0 && String.valueOf(req.userId()).equals(s(a, "userid"));
					}
					r.put("state", String.valueOf(followed));
					r.put("companyname", companyName(u));
					r.put("usernum", s(u, "username"));
					r.put("linkphone", s(u, "phone", "cellphone"));
					r.put("managemode", mode(u));
					r.put("img", s(u, "comlogo", "logo"));
					r.put("sellproduct", s(u, "sellproduct"));
				}
				return r;
			}
		});
		server.route("android_companycenter/companyaddAttention", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					if (company(store, req.get("rootId")) != null) {
						JSONObject row = new JSONObject();
						row.put("userid", req.userId());
						row.put("rootId", req.get("rootId"));
						row.put("attention", req.get("attention", ""));
						row.put("key", req.userId() + "#" + req.get("rootId"));
						store.table("attentions").removeAll(store.findAll("attentions", "key", row.getString("key")));
						store.insert("attentions", "id", row);
					}
				}
				return new JSONObject();
			}
		});
		// E20, E21: a company's stock and capacity.
		server.route("android_companycenter/companystocksList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return reply("stocks", Store.page(stocks(store, req), req.getInt("currentPage", 1), PAGE, "list"));
				}
			}
		});
		server.route("android_companycenter/companycapacityList", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String sort = req.get("productSort", "-2");
				List<JSONObject> out = new ArrayList<JSONObject>();
				synchronized (store) {
					for (JSONObject row : store.table("capacities")) {
						if (!req.get("rootId", "").equals(owner(row)) || !"-2".equals(sort) && !sort.equals(capacitySort(row))) {
							continue;
						}
						JSONObject it = new JSONObject();
						it.put("id", s(row, "capacityId", "id"));
						JSONArray pics = new JSONArray();
						if (row.getJSONArray("pics") != null) {
							pics.addAll(row.getJSONArray("pics"));
						}
						if (pics.isEmpty()) {
							pics.add("");
						}
						pics.add(""); // the app reads the path before the first comma
						it.put("proPath", pics.toJSONString());
						it.put("info", capacityInfo(row));
						it.put("product", s(row, "capacity.productName1", "productName"));
						out.add(it);
					}
				}
				return reply("capacities", Store.page(out, req.getInt("currentPage", 1), PAGE, "list"));
			}
		});
		// E22-E24: company details, credit and contacts.
		server.route("android_companycenter/companydetailsInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject r = new JSONObject();
				synchronized (store) {
					JSONObject u = company(store, req.get("rootId"));
					r.put("companyname", companyName(u));
					r.put("managemode", mode(u));
					r.put("sellproduct", s(u, "sellproduct"));
					r.put("brands", s(u, "brands"));
					r.put("manageaddress", s(u, "manageAddress"));
					r.put("companytype", s(u, "companyType"));
					r.put("webaddress", s(u, "webAddress"));
					r.put("companydesc", s(u, "companyDesc", "descript"));
				}
				return r;
			}
		});
		server.route("android_companycenter/companygetCredit", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String[] kinds = { "deliveryPeriod", "quality", "amount" }, lists = { "dp", "qy", "at" };
				JSONObject credit = new JSONObject();
				synchronized (store) {
					List<JSONObject> evals = store.findAll("evaluations", "sellRootId", req.get("rootId"));
					for (int k = 0; k < kinds.length; k++) {
						int[] count = new int[3];
						double sum = 0;
						for (JSONObject e : evals) {
							double v = num(s(e, kinds[k]));
							sum += v;
							count[v >= 4 ? 0 : v >= 2 ? 1 : 2]++;
						}
						credit.put(kinds[k], evals.isEmpty() ? "0" : String.format("%.1f", sum / evals.size()));
						JSONObject row = new JSONObject();
						row.put("time", "全部");
						row.put("HP", count[0]);
						row.put("MP", count[1]);
						row.put("LP", count[2]);
						JSONArray arr = new JSONArray();
						arr.add(row);
						credit.put(lists[k], arr);
					}
				}
				return reply("credit", credit);
			}
		});
		server.route("android_companycenter/companylinkInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject r = new JSONObject();
				synchronized (store) {
					JSONObject u = company(store, req.get("rootId"));
					r.put("linkman", s(u, "linkMan", "username"));
					r.put("phone", s(u, "phone", "cellphone"));
					r.put("fax", s(u, "fax"));
					r.put("email", s(u, "email"));
					r.put("webaddress", s(u, "webAddress"));
					r.put("linkaddress", s(u, "linkprovince") + s(u, "linkcity") + s(u, "linkarea") + s(u, "linkAddress"));
					// Each address with the company's phone (the marker's title); none is one row with id 0, which the app warns of.
					JSONArray list = new JSONArray();
					for (JSONObject l : u == null ? new ArrayList<JSONObject>() : locations(store, u)) {
						list.add(((JSONObject) l.clone()).fluentPut("telephone", s(u, "phone", "cellphone")));
					}
					r.put("manageaddresslist", list.isEmpty() ? list.fluentAdd(new JSONObject().fluentPut("id", 0)) : list);
				}
				return r;
			}
		});
		// E25: one capacity entry.
		server.route("android_index/capacitydetailInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject c = new JSONObject();
				synchronized (store) {
					JSONObject row = capacityRow(store, req.get("capacityId"));
					JSONObject u = company(store, owner(row));
					c.put("baseInfo", s(row, "capacity.productName1", "productName") + " " + InquiryStockCapacityApi.speicText(store, s(row, "capacity.speic", "speic")));
					c.put("info", capacityInfo(row));
					c.put("linkWay", s(row, "capacity.linkman", "linkman") + " " + s(row, "capacity.cellphone", "cellphone"));
					c.put("linkPhone", s(row, "capacity.cellphone", "cellphone"));
					c.put("userNum", s(u, "username"));
					c.put("comName", companyName(u));
					c.put("comId", owner(row));
					c.put("sort", (int) num(capacitySort(row)));
					c.put("product", s(row, "capacity.productName1", "productName"));
					c.put("detailInfo", s(row, "capacity.detail", "detail"));
				}
				return reply("capacity", c);
			}
		});
		// E26-E29: one stock, its attributes, comments and questions.
		server.route("android_index/productstockDetail", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject d;
				synchronized (store) {
					JSONObject row = store.find("stocks", "id", req.get("productId"));
					JSONObject u = company(store, owner(row));
					d = stockItem(store, row);
					d.put("totaleach", d.getString("minOrder"));
					d.put("userName", s(u, "username"));
					d.put("comId", owner(row));
					d.put("linkPhone", s(u, "phone", "cellphone"));
					d.put("productName", sortName(store, d.getString("productSort")));
					d.put("brand", s(row, "brand"));
					d.put("address", s(row, "address", "storeaddress"));
					d.put("addTime", date(row));
					d.put("detailInfo", s(row, "descript", "detail"));
				}
				return reply("result", d);
			}
		});
		server.route("android_index/productstockOther", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return reply("result", s(store.find("stocks", "id", req.get("productId")), "speic"));
				}
			}
		});
		server.route("android_index/productcommemt", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				synchronized (store) {
					for (JSONObject e : store.findAll("evaluations", "productId", req.get("productId"))) {
						JSONObject it = new JSONObject();
						it.put("score", (int) num(s(e, "score", "quality")));
						it.put("ptime", date(e));
						it.put("marks", s(e, "marks"));
						it.put("info", s(e, "info", "content"));
						list.add(it);
					}
				}
				return reply("comments", reply("list", list));
			}
		});
		server.route("android_index/productconsult", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					return reply("consults", reply("list", new JSONArray(new ArrayList<Object>(store.findAll("consults", "productId", req.get("productId"))))));
				}
			}
		});
		// E30: into the cart (read back by android_shopcart/shopallGoods).
		server.route("android_shopcart/shopaddShop", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject stock = store.find("stocks", "id", req.get("productId"));
					if (stock == null) {
						return reply("result", "fail");
					}
					if (owner(stock).equals(String.valueOf(req.userId()))) {
						return reply("result", "own");
					}
					for (JSONObject c : store.findAll("shopcart", "userid", req.userId())) {
						if (s(c, "proId").equals(req.get("productId"))) {
							return reply("result", "have");
						}
					}
					JSONObject it = stockItem(store, stock);
					JSONObject row = new JSONObject();
					row.put("userid", req.userId());
					row.put("proId", it.getString("id"));
					row.put("sellRootId", owner(stock));
					row.put("title", it.getString("title"));
					row.put("proSort", it.getString("productSort"));
					row.put("unit", it.getString("unit"));
					row.put("totaleach", it.getString("minOrder"));
					row.put("minOrder", it.getString("minOrder"));
					row.put("stockNum", it.getString("num"));
					row.put("buyNum", it.getString("minOrder"));
					row.put("price", it.getString("price"));
					row.put("imgpath", it.getString("picPath"));
					store.insert("shopcart", "id", row);
				}
				return reply("result", "suc");
			}
		});
	}

	static String date(JSONObject row) {
		if (s(row, "time", "addTime").contains("-")) {
			return s(row, "time", "addTime").substring(0, 10);
		}
		long t = (long) num(s(row, "time", "addTime"));
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t > 0 ? t : System.currentTimeMillis()));
	}

	static JSONObject agentBuy(Store store, JSONObject row) {
		JSONObject it = new JSONObject();
		String info = s(row, "info");
		it.put("id", s(row, "id"));
		it.put("title", info.length() > 20 ? info.substring(0, 20) : info);
		it.put("amount", "");
		it.put("unit", "");
		it.put("loadCount", String.valueOf(store.findAll("agent_quotes", "entrustId", s(row, "id")).size()));
		it.put("endDate", date(row));
		return it;
	}

	static JSONObject agentSell(JSONObject row) {
		JSONObject it = new JSONObject();
		it.put("id", s(row, "id"));
		it.put("title", s(row, "info"));
		it.put("filePath", s(row, "filePath"));
		it.put("companyName", s(row, "companyName"));
		it.put("loadCount", s(row, "loadCount").length() > 0 ? s(row, "loadCount") : "0");
		return it;
	}
}
