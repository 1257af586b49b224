/* Part of the backend stand-in: the endpoints of friends, groups, chat files and the social profile. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

final class SocialApi {
	private SocialApi() {
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		// A chat picture, voice clip or file: kept under its fileName, fetched as <app.filesHost><fileName>.tmp.
		server.route("android_im/uploadImFile", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject reply = new JSONObject();
				Iterator<Map.Entry<String, byte[]>> files = req.files.entrySet().iterator();
				if (!files.hasNext()) {
					reply.put("isok", 0);
					return reply;
				}
				String name = req.get("fileName", req.fileNames.values().iterator().next());
				JSONObject row = new JSONObject();
				row.put("name", name);
				row.put("path", "/" + name + ".tmp");
				store.putFile(name + ".tmp", files.next().getValue());
				synchronized (store) {
					store.table("im_files").add(row);
				}
				reply.put("isok", 1);
				reply.put("path", row.getString("path"));
				return reply;
			}
		});
		server.route("android_im/changeHeadImg", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					req.user().put("headImg", req.get("headImg", "head/1.png"));
				}
				JSONObject reply = new JSONObject();
				reply.put("isok", 1);
				return reply;
			}
		});
		server.route("android_im/loadGroupMember_new", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray members = new JSONArray();
				synchronized (store) {
					JSONObject group = store.find("im_groups", "id", req.get("groupNum"));
					if (group != null) {
						for (Object id : group.getJSONArray("members")) {
							JSONObject u = store.find("users", "userid", id);
							JSONObject m = new JSONObject();
							m.put("name", u.getString("username"));
							m.put("num", u.getString("username"));
							m.put("id", String.valueOf(id));
							members.add(m);
						}
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("members", members);
				return reply;
			}
		});
		server.route("android_im/addUserLocationInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					JSONObject row = store.find("user_locations", "userId", req.userId());
					if (row == null) {
						row = new JSONObject();
						store.table("user_locations").add(row);
					}
					row.put("userId", req.userId());
					row.put("userName", req.get("location.userName", ""));
					row.put("account", req.get("location.account", ""));
					row.put("companyName", req.get("location.companyName", ""));
					row.put("headImg", req.get("location.headImg", "head/1.png"));
					row.put("lat", Double.parseDouble(req.get("location.lat", "0")));
					row.put("lgt", Double.parseDouble(req.get("location.lgt", "0")));
				}
				JSONObject reply = new JSONObject();
				reply.put("isok", 1);
				return reply;
			}
		});
		server.route("android_im/myNearbyFriends", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				double latMin = Double.parseDouble(req.get("latMin", "-90")), latMax = Double.parseDouble(req.get("latMax", "90"));
				double lgtMin = Double.parseDouble(req.get("lgtMin", "-180")), lgtMax = Double.parseDouble(req.get("lgtMax", "180"));
				JSONArray locations = new JSONArray();
				synchronized (store) {
					for (JSONObject row : store.table("user_locations")) {
						double lat = row.getDoubleValue("lat"), lgt = row.getDoubleValue("lgt");
						if (lat >= latMin && lat <= latMax && lgt >= lgtMin && lgt <= lgtMax
								&& !String.valueOf(row.get("userId")).equals(req.get("location.userId"))) {
							locations.add(row);
						}
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("locations", locations);
				return reply;
			}
		});
		server.route("android_im/removeUserLocation", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				synchronized (store) {
					store.table("user_locations").removeAll(store.findAll("user_locations", "userId", req.userId()));
				}
				JSONObject reply = new JSONObject();
				reply.put("isok", 1);
				return reply;
			}
		});
		// linkNum "#n1#n2..." -> result "#n#n...$#id#id..." for the numbers that belong to users.
		server.route("android_index/globalverifyLinkMan", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				StringBuilder nums = new StringBuilder(), ids = new StringBuilder();
				synchronized (store) {
					for (String num : req.get("linkNum", "").split("#")) {
						JSONObject u = num.length() == 0 ? null : store.find("users", "cellphone", num);
						if (u != null) {
							nums.append('#').append(num);
							ids.append('#').append(u.getIntValue("userid"));
						}
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("result", nums + "$" + ids);
				return reply;
			}
		});
		server.route("android_index/globallinkManInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject reply = new JSONObject();
				synchronized (store) {
					JSONObject u = store.find("users", "cellphone", req.get("linkNum"));
					reply.put("num", req.get("linkNum", ""));
					reply.put("company", u == null || u.getString("companyName") == null ? "" : u.getString("companyName"));
				}
				return reply;
			}
		});
	}
}
