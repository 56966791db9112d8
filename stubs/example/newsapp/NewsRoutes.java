/*
 * The news API stand-in's paths that the app's network layer (zsyh.data.HttpRequestHelper) posts
 * to: columns, news, videos, photo sets and their comments, the account, opinions, hotlines, the
 * live bill, weather, the start image, version and upload server. They answer from news-data.json
 * (its keys columns .. ftp) and from what was posted before (codes, users, passwords, comments,
 * photo sets, opinions, feedback), kept for the life of the server. A failure answers status 2001
 * with the reason as msg.
 */
package example.newsapp;

import static example.newsapp.NewsApiServer.ok;
import static example.newsapp.NewsApiServer.page;
import static example.newsapp.NewsApiServer.status;
import static example.newsapp.NewsApiServer.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class NewsRoutes {

	private final NewsApiServer s;
	/** The code last sent to each phone, and the phones whose code was checked since. */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> checked = new HashSet<String>();
	private final JsonArray comments = new JsonArray();
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final Random random = new Random();

	private NewsRoutes(NewsApiServer s) {
		this.s = s;
	}

	static void register(NewsApiServer s) {
		NewsRoutes r = new NewsRoutes(s);
		r.content();
		r.atlases();
		r.account();
		r.services();
	}

	private void content() {
		s.route("general/getindexlist", f -> {
			JsonArray rows = new JsonArray();
			rows.add(homeRow(50003, first(where(s.table("columns"), "key", "Advert"), 1)));
			rows.add(homeRow(50001, first(s.table("news"), 3)));
			rows.add(homeRow(50002, first(s.table("videos"), 3)));
			rows.add(homeRow(50004, first(filter(where(s.table("columns"), "key", "Jiugongge"),
					c -> !has(c, "vip") && !"700001".equals(c.get("showModuleType").getAsString())), 4)));
			rows.add(homeRow(50006, null));
			return ok(rows);
		});
		s.route("General/GetShowByKey", f -> {
			JsonArray rows = f.containsKey("key") ? where(s.table("columns"), "key", f.get("key"))
					: where(s.table("columns"), "parentId", f.get("id"));
			if ("0".equals(f.get("needimg"))) {
				rows = rows.deepCopy();
				for (JsonElement row : rows) {
					row.getAsJsonObject().remove("imgUrl");
				}
			}
			return ok(rows);
		});
		s.route("modilar/GetChildModilarWithImg", f -> ok(page(filter(where(s.table("columns"), "parentId",
				f.containsKey("mid") ? f.get("mid") : f.get("id")), c -> has(c, "imgUrl")), f)));
		s.route("News/getnewslist", f -> ok(page(byMidOrSite(s.table("news"), f), f)));
		s.route("news/GetNewsZgwsModilar", f -> ok(byMidOrSite(s.table("zgwsTypes"), f)));
		s.route("News/GetNewsDetail", f -> ok(one(s.table("news"), "id", f.get("id"), "没有这条新闻")));
		s.route("video/getlist", f -> ok(page(where(s.table("videos"), "mid", f.get("mid")), f)));
	}

	private void atlases() {
		s.route("atlas/getlist", f -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : page(where(s.table("atlases"), "mid", f.get("mid")), f)) {
				JsonObject atlas = e.getAsJsonObject();
				JsonArray pics = atlas.getAsJsonArray("pics");
				JsonObject row = new JsonObject();
				row.add("id", atlas.get("id"));
				row.add("title", atlas.get("title"));
				row.add("imgUrl", pics.get(0).getAsJsonObject().get("imgUrl"));
				row.addProperty("count", pics.size());
				rows.add(row);
			}
			return ok(rows);
		});
		s.route("atlas/GetAtlasDetail", f -> {
			JsonObject atlas = one(s.table("atlases"), "id", f.get("atlasid"), "没有这个图集").deepCopy();
			atlas.remove("pics");
			JsonArray rows = new JsonArray();
			rows.add(atlas);
			return ok(rows);
		});
		// Each picture carries the number of comments on its set.
		s.route("atlas/GetPicList", f -> {
			String id = f.get("atlasId");
			JsonArray pics = one(s.table("atlases"), "id", id, "没有这个图集").getAsJsonArray("pics").deepCopy();
			for (int i = 0; i < pics.size(); i++) {
				pics.get(i).getAsJsonObject().addProperty("id", i + 1);
				pics.get(i).getAsJsonObject().addProperty("count", where(comments, "atlasid", id).size());
			}
			return ok(pics);
		});
		s.route("atlas/getmodilarlist", f -> ok(page(s.table("uploadColumns"), f)));
		s.route("general/GetPicServer", f -> ok(s.data.get("ftp")));
		// param: the set as JSON, {"title", "content", "userName", "pics": [{"imgUrl", "content"}]}.
		s.route("atlas/SaveAtlas", f -> {
			one(s.table("uploadColumns"), "id", f.get("mid"), "没有这个栏目");
			JsonObject atlas = JsonParser.parseString(f.get("param")).getAsJsonObject();
			require(has(atlas, "title") && has(atlas, "pics") && atlas.getAsJsonArray("pics").size() > 0,
					"图集没有标题或图片");
			atlas.addProperty("id", nextId(s.table("atlases")));
			atlas.addProperty("mid", Integer.parseInt(f.get("mid")));
			atlas.addProperty("addTime", now());
			s.table("atlases").add(atlas);
			return ok(atlas.get("id"));
		});
		s.route("comment/getlist", f -> ok(page(newestFirst(f.containsKey("atlasid")
				? where(comments, "atlasid", f.get("atlasid")) : where(comments, "newsId", f.get("newsId"))), f)));
		s.route("comment/savecomment", f -> {
			require(has(f, "content") && (has(f, "newsId") || has(f, "atlasid")), "评论内容为空");
			JsonObject comment = new JsonObject();
			comment.addProperty("id", comments.size() + 1);
			for (String key : new String[] { "newsId", "atlasid", "userId", "content" }) {
				if (f.containsKey(key)) {
					comment.addProperty(key, f.get(key));
				}
			}
			JsonArray user = where(s.table("users"), "id", f.get("userId"));
			comment.addProperty("userName", user.size() > 0 ? user.get(0).getAsJsonObject().get("name").getAsString() : "网友");
			comment.addProperty("addTime", now());
			comments.add(comment);
			return ok(null);
		});
	}

	private void account() {
		// No SMS here: the code sent is told in msg.
		s.route("user/getcode", f -> {
			String phone = f.get("phone");
			require(phone != null && phone.matches("1\\d{10}"), "手机号不正确");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			checked.remove(phone);
			return status(NewsApiServer.OK, "验证码已发送 " + code);
		});
		s.route("user/checkcode", f -> {
			require(f.get("code") != null && f.get("code").equals(codes.get(f.get("phone"))), "验证码错误");
			checked.add(f.get("phone"));
			return ok(null);
		});
		s.route("user/RegByPhone", f -> {
			require(checked.remove(f.get("phone")), "手机号未验证");
			require(has(f, "name") && has(f, "pwd"), "用户名或密码为空");
			require(where(s.table("users"), "name", f.get("name")).size() == 0
					&& where(s.table("users"), "phone", f.get("phone")).size() == 0, "已注册");
			JsonObject user = new JsonObject();
			user.addProperty("id", nextId(s.table("users")));
			user.addProperty("name", f.get("name"));
			user.addProperty("phone", f.get("phone"));
			user.addProperty("pwd", f.get("pwd"));
			user.addProperty("level", 1);
			s.table("users").add(user);
			return ok(null);
		});
		s.route("user/Login", f -> {
			String account = f.get("account");
			JsonArray found = filter(s.table("users"), u -> (account.equals(u.get("name").getAsString())
					|| account.equals(u.get("phone").getAsString())) && u.get("pwd").getAsString().equals(f.get("pwd")));
			require(found.size() > 0, "账号或密码错误");
			JsonObject user = found.get(0).getAsJsonObject().deepCopy();
			user.remove("pwd");
			return ok(user);
		});
		s.route("user/EditPwd", f -> {
			JsonObject user = one(s.table("users"), "id", f.get("userId"), "没有这个用户");
			require(user.get("pwd").getAsString().equals(f.get("oldPwd")), "原密码错误");
			return setPwd(user, f.get("newPwd"));
		});
		s.route("user/EditName", f -> {
			JsonObject user = one(s.table("users"), "id", f.get("userId"), "没有这个用户");
			require(has(f, "name"), "昵称为空");
			require(where(s.table("users"), "name", f.get("name")).size() == 0, "昵称已被使用");
			user.addProperty("name", f.get("name"));
			return ok(null);
		});
		s.route("user/EditPwdByPhone", f -> {
			require(checked.remove(f.get("phone")), "手机号未验证");
			return setPwd(one(s.table("users"), "phone", f.get("phone"), "没有这个用户"), f.get("newPwd"));
		});
		s.route("user/feedback", f -> {
			require(has(f, "content"), "反馈内容为空");
			feedback.add(f);
			return ok(null);
		});
	}

	private void services() {
		s.route("answer/getlist", f -> {
			String key = f.get("key");
			return ok(page(newestFirst(filter(s.table("opinions"),
					o -> key == null || o.get("content").getAsString().contains(key))), f));
		});
		s.route("answer/getdetail", f -> ok(one(s.table("opinions"), "id", f.get("id"), "没有这条问政")));
		s.route("answer/saveanswer", f -> {
			require(has(f, "content"), "问政内容为空");
			JsonObject user = one(s.table("users"), "id", f.get("userId"), "请先登录");
			JsonObject opinion = new JsonObject();
			opinion.addProperty("id", nextId(s.table("opinions")));
			opinion.add("userName", user.get("name"));
			opinion.addProperty("content", f.get("content"));
			opinion.addProperty("addTime", now());
			s.table("opinions").add(opinion);
			return ok(null);
		});
		s.route("hotline/getlist", f -> ok(page(s.table("hotlines"), f)));
		s.route("live/livebill", f -> ok(s.data.get("liveBill")));
		s.route("general/GetWeather", f -> {
			JsonArray days = where(s.table("weather"), "cityId", f.get("cityId"));
			require(days.size() > 0, "没有这个城市的天气");
			return ok(days);
		});
		s.route("general/GetSplash", f -> ok(one(s.table("splash"), "platform", f.get("platform"), "没有启动图")));
		// The app reads status 4001 or 4002 as "version info follows".
		s.route("general/GetVerInfo", f -> {
			Map<String, Object> answer = status("4002", "有新版本");
			answer.put("data", s.data.get("verInfo"));
			return answer;
		});
	}

	private static JsonObject homeRow(int key, JsonArray data) {
		JsonObject row = new JsonObject();
		row.addProperty("key", key);
		row.add("data", data);
		return row;
	}

	private static JsonArray byMidOrSite(JsonArray rows, Map<String, String> f) {
		return f.containsKey("mid") ? where(rows, "mid", f.get("mid")) : where(rows, "siteId", f.get("siteId"));
	}

	private static JsonArray first(JsonArray rows, int n) {
		return page(rows, Map.of("pageSize", String.valueOf(n)));
	}

	private static JsonArray filter(JsonArray rows, Predicate<JsonObject> keep) {
		JsonArray found = new JsonArray();
		for (JsonElement row : rows) {
			if (keep.test(row.getAsJsonObject())) {
				found.add(row);
			}
		}
		return found;
	}

	private static JsonArray newestFirst(JsonArray rows) {
		JsonArray sorted = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			sorted.add(rows.get(i));
		}
		return sorted;
	}

	private static JsonObject one(JsonArray rows, String field, String value, String missing) {
		JsonArray found = where(rows, field, String.valueOf(value));
		require(found.size() > 0, missing);
		return found.get(0).getAsJsonObject();
	}

	private static Map<String, Object> setPwd(JsonObject user, String pwd) {
		require(pwd != null && !pwd.isEmpty(), "新密码为空");
		user.addProperty("pwd", pwd);
		return ok(null);
	}

	private static int nextId(JsonArray rows) {
		int max = 0;
		for (JsonElement row : rows) {
			max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
		}
		return max + 1;
	}

	private static boolean has(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull();
	}

	private static boolean has(Map<String, String> form, String key) {
		return form.get(key) != null && !form.get(key).isEmpty();
	}

	private static void require(boolean ok, String msg) {
		if (!ok) {
			throw new IllegalArgumentException(msg);
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
