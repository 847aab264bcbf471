// Stands in for the shop's HTTP server, which cannot be had: it answers the app's endpoints from
// state kept in memory, seeded from seed.json beside this class.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Routes on the path after "/rest/", whatever the host and prefix; every other path is an image.
 * Answers carry ret_code ("0" on success), ret_msg, result, result_list and total_count.
 */
public class ShopServer {

	private static final String[] PROFILE = {"id", "account", "nick_name", "user_name", "email", "head_pic",
			"mother_state", "fetus_count", "super_flag", "agent_level", "details_flag", "proper_code"};
	/** Commission key of product_price_dto by agent level 1, 2, 3. */
	private static final String[] LEVEL = {"", "gold_commision", "silver_commision", "copper_commision"};
	/** Result of the endpoints that carry their outcome in result, when they fail. */
	private static final Map<String, Object> FAILED = Map.of("user/logout", false, "user/forget_password", false,
			"user/update_password", false, "user/product_collect", false, "promotion/reserve_promotion", false,
			"balance/balance_pay", -1, "jpush/user_notread_message", 0, "promotion/sale_count", 0);
	private static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final byte[] PNG = png();

	private final HttpServer http;
	private final JSONObject db;
	private final Map<String, JSONObject> sessions = new HashMap<>();
	private final Map<String, String> sms = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Random random = new Random();
	private int seq = 1000;

	private ShopServer(int port) throws IOException {
		try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
		}
		times(db, System.currentTimeMillis() / 60000 * 60000);
		List<Object> seeded = new ArrayList<>(t("orders"));
		t("orders").clear();
		for (Object e : seeded) {
			JSONObject s = (JSONObject) e;
			Map<String, String> p = new HashMap<>();
			s.forEach((k, v) -> p.put(k, String.valueOf(v)));
			JSONObject o = order(row("users", "id", s.get("user_id")), p);
			put(o, "state", s.get("state"), "create_time", s.get("create_time"), "express", s.get("express"));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static ShopServer start(int port) throws IOException {
		return new ShopServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
		int rest = path.indexOf("/rest/");
		byte[] body = PNG;
		String type = "image/png";
		if (rest < 0) {
			for (Map.Entry<String, byte[]> e : files.entrySet())
				if (path.endsWith(e.getKey())) body = e.getValue();
		} else {
			Map<String, String> p = new HashMap<>();
			Map<String, byte[]> f = new HashMap<>();
			read(ex, p, f);
			String ep = path.substring(rest + 6);
			JSONObject r;
			try {
				r = route(ep, p, f);
			} catch (Fail e) {
				r = e.r;
			} catch (RuntimeException e) {
				r = env("1", "请求参数错误");
			}
			if (r != null && r.get("result") == null && FAILED.containsKey(ep))
				r.put("result", FAILED.get(ep));
			body = r == null ? new byte[0] : JSON.toJSONString(r, SerializerFeature.WriteMapNullValue).getBytes(UTF_8);
			type = "application/json;charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Form fields from the query and the body, url-encoded or multipart (files go to f). */
	private static void read(HttpExchange ex, Map<String, String> p, Map<String, byte[]> f) throws IOException {
		byte[] b = ex.getRequestBody().readAllBytes();
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.startsWith("multipart/")) {
			String sep = "--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
			Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
			for (String part : new String(b, ISO_8859_1).split(Pattern.quote(sep))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
				if (!m.find())
					continue;
				byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
				if (part.substring(0, h).contains("filename="))
					f.put(m.group(1), v);
				else
					p.put(m.group(1), new String(v, UTF_8));
			}
		} else {
			form(new String(b, UTF_8), p);
		}
		form(ex.getRequestURI().getRawQuery(), p);
	}

	private static void form(String s, Map<String, String> p) {
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				int e = kv.indexOf('=');
				p.putIfAbsent(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8),
						e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
			}
	}

	private JSONObject route(String ep, Map<String, String> p, Map<String, byte[]> f) {
		JSONObject u;
		switch (ep) {
		// account
		case "user/verify_account": {
			String a = phone(p.get("account"));
			boolean free = row("users", "account", a) == null;
			return ok(o("account_flag", free, "verify_code", free ? code(a) : ""));
		}
		case "user/verify_code":
			return ok(code(phone(p.get("account"))));
		case "user/register": {
			String a = p.get("account");
			must(row("users", "account", a) == null, "1", "手机号码已经注册了");
			must(sms.containsKey(a), "1", "请先获取短信验证码");
			must(!blank(p.get("password")), "1", "请输入密码");
			sms.remove(a);
			int id = id();
			u = new JSONObject();
			for (String k : PROFILE)
				u.put(k, "");
			put(u, "id", id, "account", a, "password", p.get("password"), "pay_password", "",
					"nick_name", "用户" + a.substring(a.length() - 4), "mother_state", def(p.get("role_type"), "2"),
					"super_flag", "0", "agent_level", "0", "details_flag", "0", "proper_code", "INV" + id,
					"presenter_code", def(p.get("presenter_code"), ""), "balance", 0, "commission", 0,
					"child", o("id", id, "birth_date", "", "sex", 1, "height", 0, "weight", 0, "head_circle", 0));
			t("users").add(u);
			message(u, "欢迎加入", "注册成功，祝您购物愉快！");
			return ok(profile(u, session(u)));
		}
		case "user/register_details": {
			u = login(p, "100");
			JSONObject c = u.getJSONObject("child");
			if (!blank(p.get("child_birthdate")))
				c.put("birth_date", p.get("child_birthdate"));
			if (!blank(p.get("child_sex")))
				c.put("sex", Integer.parseInt(p.get("child_sex")));
			set(u, p, "mother_state", "fetus_count");
			u.put("details_flag", "1");
			return ok(pick(profile(u, null), "head_pic", "proper_code", "mother_state", "nick_name"));
		}
		case "user/login":
			u = row("users", "account", p.get("account"));
			must(u != null, "1", "该手机号码还没有注册");
			must(eq(u.get("password"), p.get("password")), "101", "密码错误");
			return ok(profile(u, session(u)));
		case "user/logout":
			must(sessions.remove(p.get("request_id")) != null, "100", "用户没有登录！");
			return ok(true);
		case "user/forget_password":
			u = row("users", "account", p.get("account"));
			must(u != null, "1", "该手机号码还没有注册");
			must(sms.containsKey(p.get("account")), "1", "请先获取短信验证码");
			must(!blank(p.get("new_password")), "1", "请输入新密码");
			sms.remove(p.get("account"));
			u.put("password", p.get("new_password"));
			return ok(true);
		case "user/update_password":
			u = login(p, "100");
			must(!blank(p.get("new_password")), "1", "请输入新密码");
			u.put("password", p.get("new_password"));
			return ok(true);
		case "user/get_user":
			return ok(profile(login(p, "100"), p.get("request_id")));
		case "user/modify_user":
			u = login(p, "100");
			set(u, p, "user_name", "nick_name", "email", "mother_state", "fetus_count");
			return ok(profile(u, null));
		case "user/upload_headpic": {
			u = login(p, "100");
			must(f.get("file") != null, "1", "请选择头像图片");
			String path = "/upload/head_" + id() + ".png";
			files.put(path, f.get("file"));
			u.put("head_pic", path);
			return ok(path);
		}
		// baby and parenting
		case "user/get_child":
			// answered whatever the birth date, so that a new user can set it in BabyInfo
			return ok(login(p, "1").getJSONObject("child"));
		case "user/update_child": {
			JSONObject c = login(p, "1").getJSONObject("child");
			must(eq(c.get("id"), p.get("child_id")), "1", "宝宝信息不存在");
			if (!blank(p.get("birth_date")))
				c.put("birth_date", p.get("birth_date"));
			for (String k : new String[] {"sex", "height", "weight", "head_circle"})
				if (!blank(p.get(k)))
					c.put(k, (int) Double.parseDouble(p.get(k)));
			return ok(c);
		}
		case "index/home_page": {
			u = user(p);
			LocalDate b = birth(u, p), now = LocalDate.now();
			long days = ChronoUnit.DAYS.between(now, b);
			Period age = Period.between(b, now);
			JSONObject s = stage(days > 0 ? -days / 30 - 1 : age.toTotalMonths());
			JSONObject r = copy(s);
			if (days > 0)
				put(r, "child_grow", "距离宝宝出生还有" + days + "天", "differ_day", days, "grow_stage", 40 - days / 7);
			else
				put(r, "child_grow", "宝宝" + (age.getYears() > 0 ? age.getYears() + "岁" : "") + age.getMonths() + "个月" + age.getDays() + "天",
						"differ_day", -days, "grow_stage", age.toTotalMonths());
			JSONObject c = u == null ? null : u.getJSONObject("child");
			if (c != null && c.getIntValue("height") > 0)
				put(r, "height", c.get("height") + "cm", "weight", c.get("weight") + "kg", "head_circle", c.get("head_circle") + "cm");
			return ok(r);
		}
		case "user/get_user_tip":
			return ok(o("tips", stage(months(birth(user(p), p))).get("tips"), "create_time", LocalDate.now().toString()));
		case "user/get_ability": {
			long m = blank(p.get("month")) ? months(birth(user(p), p)) : Long.parseLong(p.get("month"));
			JSONObject s = stage(m);
			return ok(put(copy(s), "id", s.get("month")));
		}
		case "test/my_test": {
			JSONObject done = tests(login(p, "1"));
			return list(s("tests").map(x -> put(pick(x, "id", "name"), "state", done.get(x.getString("id")))).toList(), p);
		}
		case "test/test_topic":
			return list(test(p.get("test_id")).getJSONArray("topics"), p);
		case "test/save_user_test": {
			JSONObject x = test(p.get("test_id"));
			tests(login(p, "1")).put(x.getString("id"), 1);
			String text = "";
			for (Object o : x.getJSONArray("results"))
				if (((JSONObject) o).getIntValue("score") <= Integer.parseInt(p.get("score")))
					text = ((JSONObject) o).getString("text");
			return ok(text);
		}
		case "test/test_share": {
			JSONObject done = tests(login(p, "1"));
			test(p.get("test_id"));
			String next = s("tests").map(x -> x.getString("id")).filter(k -> done.getIntValue(k) == -1).findFirst().orElse(null);
			must(next != null, "1", "已经全部解锁");
			done.put(next, 0);
			return ok(next);
		}
		case "foster/list_type":
			return list(s("cartoon_types").map(x -> put(copy(x), "cartoon_list", rows("cartoons", "type_code", x.get("type_code"))))
					.toList(), p);
		case "foster/list_cartoon":
			return list(rows("cartoons", "type_code", p.get("type_code")), p);
		case "foster/cartoon_pic": {
			JSONObject c = row("cartoons", "id", p.get("cartoon_Id"));
			must(c != null, "1", "漫画不存在");
			return list(c.getJSONArray("pics").stream().map(x -> o("pic_url", x)).toList(), p);
		}
		// catalogue
		case "product/list_product": {
			JSONObject topic = row("topics", "id", p.get("product_topic"));
			String name = def(p.get("product_name"), "");
			return list(s("products").filter(x -> blank(p.get("type_code")) || eq(x.get("type_code"), p.get("type_code")))
					.filter(x -> topic == null || topic.getJSONArray("products").contains(x.get("id")))
					.filter(x -> x.getString("product_name").contains(name)).map(x -> item(x, user(p))).toList(), p);
		}
		case "product/get_product": {
			JSONObject x = product(p.get("product_id"));
			JSONObject r = put(copy(x), "stock", stock(x), "collect_flag", fav(user(p), x));
			String[][] pics = {{"pics", "product_pic_dto_list"}, {"usage_pics", "usage_pic_dto_list"}, {"intro_pics", "introduction_pic_dto_list"}};
			for (String[] k : pics)
				r.put(k[1], x.getJSONArray(k[0]).stream().map(v -> o("id", x.get("id"), "product_id", x.get("id"), "pic_url", v)).toList());
			return ok(r);
		}
		case "product/product_type":
			return list(s("types").filter(x -> eq(def(x.getString("parent_code"), ""), def(p.get("parent_code"), ""))).toList(), p);
		case "product/list_topic":
			return list(s("topics").filter(x -> blank(p.get("is_show")) || eq(x.get("is_show"), p.get("is_show")))
					.map(x -> put(copy(x), "product_list", x.getJSONArray("products").stream().map(i -> item(product(i), null)).toList()))
					.toList(), p);
		case "product/sku_info": {
			JSONObject x = product(p.get("product_id"));
			return ok(o("product_id", x.get("id"), "sku_name_list", x.get("sku_name_list"), "sku_list", x.getJSONArray("skus").stream()
					.map(k -> put(copy((JSONObject) k), "sku_info", JSON.toJSONString(((JSONObject) k).get("sku_info")))).toList()));
		}
		case "product/list_comment":
			product(p.get("product_id"));
			return list(s("comments").filter(x -> eq(x.get("product_id"), p.get("product_id"))).sorted(newest("id")).map(x -> {
				JSONObject w = row("users", "id", x.get("user_id"));
				return put(copy(x), "nick_name", w.get("nick_name"), "head_pic", w.get("head_pic"));
			}).toList(), p);
		case "product/add_comment":
			must(row("users", "id", p.get("user_id")) != null, "100", "用户没有登录！");
			must(!blank(p.get("comment")), "1", "请输入评论内容");
			t("comments").add(o("id", id(), "product_id", product(p.get("product_id")).get("id"),
					"user_id", Integer.parseInt(p.get("user_id")), "comment", p.get("comment"), "create_time", now()));
			return ok(null);
		case "product/product_reserve": {
			u = login(p, "100");
			JSONObject x = product(p.get("product_id"));
			String key = u.get("id") + ":" + x.get("id") + ":" + p.get("sku_id");
			must(!t("reserves").contains(key), "1", "您已经设置过到货提醒");
			t("reserves").add(key);
			return ok(null);
		}
		case "user/product_collect": {
			u = login(p, "100");
			Object id = product(p.get("product_id")).get("id");
			arr(u, "favs").remove(id);
			if ("1".equals(p.get("type")))
				arr(u, "favs").add(id);
			return ok(true);
		}
		case "product/my_collect": {
			JSONObject w = login(p, "100");
			return list(arr(w, "favs").stream().map(i -> item(product(i), w)).toList(), p);
		}
		case "product/product_column":
			return list(s("products").filter(x -> eq(x.get("column"), p.get("column"))).map(x -> item(x, null)).toList(), p);
		case "product/graphic_product":
			return list(s("articles").sorted(Comparator.comparingInt(x -> x.getIntValue("sort_id"))).toList(), p);
		// cart
		case "cart/add_cart": {
			JSONObject w = login(p, "100"), x = product(p.get("product_id"));
			int n = Integer.parseInt(p.get("count")), bt = Integer.parseInt(def(p.get("buy_type"), "1"));
			String mode = def(p.get("despatch_mode"), x.getJSONObject("product_details").getJSONArray("despatch_list").getString(0));
			must(n > 0, "1", "请选择数量");
			must(price(x, bt) >= 0, "1", "抢购已结束");
			JSONObject k = sku(x, Integer.parseInt(def(p.get("sku_id"), "0")), n);
			must(k != null, "1", x.getString("product_name") + "库存不足");
			JSONObject c = s("cart").filter(r -> eq(r.get("user_id"), w.get("id")) && eq(r.get("product_id"), x.get("id"))
					&& eq(r.get("sku_id"), k.get("id")) && eq(r.get("buy_type"), bt) && eq(r.get("despatch_mode"), mode))
					.findFirst().orElse(null);
			must((c == null ? 0 : c.getIntValue("count")) + n <= k.getIntValue("stock"), "1", x.getString("product_name") + "库存不足");
			if (c == null)
				t("cart").add(c = o("id", id(), "user_id", w.get("id"), "product_id", x.get("id"), "sku_id", k.get("id"),
						"buy_type", bt, "despatch_mode", mode, "count", 0));
			c.put("count", c.getIntValue("count") + n);
			return ok(null);
		}
		case "cart/cart_count":
			return ok(String.valueOf(mine("cart", login(p, "100")).stream().mapToInt(c -> c.getIntValue("count")).sum()));
		case "cart/delete_cart": {
			JSONObject w = login(p, "100");
			List<String> ids = List.of(def(p.get("ids"), "").split(","));
			must(delete("cart", c -> eq(c.get("user_id"), w.get("id")) && ids.contains(c.getString("id"))), "1", "删除失败！");
			return ok(null);
		}
		case "cart/operate_cart": {
			JSONObject w = login(p, "100");
			Map<JSONObject, Integer> counts = new HashMap<>();
			for (String s : def(p.get("cart_count"), "").split(";"))
				if (s.contains(":")) {
					JSONObject c = own("cart", w, s.split(":")[0], "购物车里没有这件商品");
					int n = Integer.parseInt(s.split(":")[1]);
					JSONObject x = product(c.get("product_id"));
					must(n > 0 && sku(x, c.getIntValue("sku_id"), n) != null, "1", x.getString("product_name") + "库存不足");
					counts.put(c, n);
				}
			counts.forEach((c, n) -> c.put("count", n));
			return ok(null);
		}
		case "cart/view_cart":
			return list(mine("cart", login(p, "100")).stream().map(c -> {
				JSONObject x = product(c.get("product_id")), k = sku(x, c.getIntValue("sku_id"), 0);
				return put(pick(c, "id", "sku_id", "buy_type", "despatch_mode"), "product_id", x.getString("id"),
						"product_name", x.get("product_name"), "product_image", x.get("product_image"), "count", c.getString("count"),
						"discount", money(price(x, c.getIntValue("buy_type"))), "stock", k.get("stock"),
						"sku_dto", o("stock", k.get("stock"), "sku_info", JSON.toJSONString(k.get("sku_info"))));
			}).toList(), p);
		// addresses
		case "consignee/list_consignee":
			return list(mine("consignees", login(p, "100")).stream().sorted(newest("is_default")).map(this::address).toList(), p);
		case "consignee/new_consignee": {
			u = login(p, "100");
			JSONObject c = o("id", id(), "user_id", u.get("id"), "is_default", mine("consignees", u).isEmpty() ? 1 : 0);
			t("consignees").add(consignee(c, p));
			return ok(address(c));
		}
		case "consignee/update_consignee":
			return ok(address(consignee(own("consignees", login(p, "100"), p.get("consignee_id"), "地址不存在"), p)));
		case "consignee/delete_consignee":
			drop("consignees", own("consignees", login(p, "100"), p.get("id"), "地址不存在"));
			return ok(null);
		case "consignee/default_address":
			preferred("consignees", own("consignees", login(p, "100"), p.get("id"), "地址不存在"));
			return ok(null);
		// orders
		case "order/eight_free":
			return ok(db.get("express"));
		case "order/new_order": {
			JSONObject o = order(login(p, "100"), p);
			return ok(o("id", o.getString("id"), "order_id", o.get("order_id"), "order_amount", o.get("order_amount")));
		}
		case "order/list_order":
			return list(mine("orders", login(p, "100")).stream()
					.filter(o -> blank(p.get("state")) ? o.getIntValue("state") != -1 : eq(o.get("state"), p.get("state")))
					.sorted(newest("create_time")).toList(), p);
		case "order/get_order":
			return ok(own("orders", login(p, "100"), p.get("id"), "订单不存在"));
		case "order/update_order": {
			JSONObject o = own("orders", login(p, "100"), p.get("id"), "订单不存在");
			int from = o.getIntValue("state"), to = Integer.parseInt(p.get("state"));
			must(to == 3 && from == 2 || to == -1 && (from == 0 || from == 3), "1", "订单当前状态不能进行此操作");
			if (to == -1 && from == 0) {
				for (Object i : o.getJSONArray("product_list")) {
					JSONObject k = sku(product(((JSONObject) i).get("product_id")), ((JSONObject) i).getIntValue("sku_id"), 0);
					k.put("stock", k.getIntValue("stock") + ((JSONObject) i).getIntValue("count"));
				}
				JSONObject v = row("vouchers", "id", o.get("voucher_id"));
				if (v != null)
					put(v, "state", "1", "use_time", "");
			}
			JSONObject a = row("users", "id", o.get("agent_id"));
			if (to == 3 && a != null) {
				a.put("commission", round(a.getDoubleValue("commission") + o.getDoubleValue("commission")));
				message(a, "佣金到账", "团队订单" + o.get("order_id") + "已签收，佣金" + money(o.getDoubleValue("commission")) + "元已到账。");
			}
			o.put("state", to);
			return ok(null);
		}
		case "order/query_express": {
			JSONObject o = s("orders").filter(x -> eq(x.get("order_id"), p.get("order_id"))).findFirst().orElse(null);
			must(o != null && o.get("express") != null, "1", "暂无物流信息");
			JSONObject e = o.getJSONObject("express");
			List<Object> steps = e.getJSONArray("express_list").stream()
					.sorted(Comparator.comparing(x -> ((JSONObject) x).getString("time")).reversed()).toList();
			return list(List.of(put(copy(e), "order_id", o.get("order_id"), "product_list", o.get("product_list"), "express_list", steps)), p);
		}
		// balance and payment
		case "balance/user_balance":
			u = login(p, "100");
			return ok(o("balance", u.get("balance"), "pay_password", blank(u.getString("pay_password")) ? "" : "******"));
		case "balance/balance_info": {
			JSONObject w = login(p, "100");
			return ok(o("balance", w.get("balance"), "commission", w.get("commission"),
					"voucher_count", mine("vouchers", w).stream().filter(v -> eq(v.get("state"), "1")).count(),
					"deposit_time", mine("records", w).stream().filter(r -> r.getIntValue("type") == 1)
							.mapToLong(r -> r.getLongValue("create_time")).max().orElse(0)));
		}
		case "balance/balance_record":
			return list(mine("records", login(p, "100")).stream().filter(r -> blank(p.get("type")) || eq(r.get("type"), p.get("type")))
					.sorted(newest("create_time")).toList(), p);
		case "balance/nnjcard_verify": {
			JSONObject c = row("cards", "card_num", p.get("card_num"));
			must(c != null, "1", "充值卡不存在");
			return ok(pick(c, "state", "des_password"));
		}
		case "balance/deposit": {
			u = login(p, "100");
			if (!"3".equals(p.get("deposit_type"))) {
				double m = Double.parseDouble(p.get("money_amount"));
				must(m > 0, "1", "请输入充值金额");
				// Alipay and WeChat take this money in their own SDKs; nothing is credited here
				return ok(o("money_amount", m, "record_num", "R" + id()));
			}
			JSONObject c = row("cards", "card_num", p.get("card_num"));
			must(c != null && c.getIntValue("state") == 1, "1", "充值卡不可用");
			must(cardPassword(c, def(p.get("card_password"), "")), "101", "充值卡密码错误！");
			c.put("state", 3);
			u.put("balance", round(u.getDoubleValue("balance") + c.getDoubleValue("money")));
			JSONObject r = record(u, 1, 3, c.getDoubleValue("money"), "", c.getString("card_num"));
			return ok(pick(r, "money_amount", "record_num"));
		}
		case "balance/set_paypassword":
			must(p.getOrDefault("password", "").matches("\\d{6}"), "1", "支付密码为6位数字");
			login(p, "100").put("pay_password", p.get("password"));
			return ok(null);
		case "balance/balance_pay": {
			JSONObject w = login(p, "100");
			JSONObject o = s("orders").filter(x -> eq(x.get("order_id"), p.get("order_id")) && eq(x.get("user_id"), w.get("id")))
					.findFirst().orElse(null);
			must(o != null && o.getIntValue("state") == 0, "1", "订单不存在或已支付");
			double m = o.getDoubleValue("order_amount");
			if (blank(w.getString("pay_password")) || !eq(w.get("pay_password"), p.get("pay_password")))
				return put(env("1", "支付密码错误"), "result", 1);
			if (w.getDoubleValue("balance") < m)
				return put(env("1", "余额不足"), "result", 2);
			w.put("balance", round(w.getDoubleValue("balance") - m));
			o.put("state", 1);
			record(w, 2, 0, m, o.getString("order_id"), "");
			message(w, "订单支付成功", "订单" + o.get("order_id") + "已支付" + money(m) + "元，我们会尽快为您发货。");
			return ok(0);
		}
		case "balance/commission_balance": {
			u = login(p, "-1");
			double m = Double.parseDouble(p.get("money_amount"));
			must(m > 0 && m <= u.getDoubleValue("commission"), "-1", "可转入的佣金不足");
			u.put("commission", round(u.getDoubleValue("commission") - m));
			u.put("balance", round(u.getDoubleValue("balance") + m));
			record(u, 1, 4, m, "", "");
			extract(u, 2, 1, m);
			return ok(null);
		}
		// coupons
		case "voucher/my_voucher": {
			u = login(p, "100");
			return list(mine("vouchers", u).stream().filter(v -> blank(p.get("state")) || eq(v.get("state"), p.get("state")))
					.filter(v -> !"2".equals(p.get("search_type")) || v.getLongValue("validity_date") >= System.currentTimeMillis()
							&& v.getDoubleValue("min_amount") <= Double.parseDouble(def(p.get("order_amount"), "0")))
					.toList(), p);
		}
		case "voucher/discount_code": {
			u = login(p, "100");
			JSONObject c = row("discount_codes", "code", def(p.get("discount_code"), "").trim().toUpperCase());
			must(c != null, "1", "优惠码不存在");
			String key = u.get("id") + ":" + c.get("code");
			must(!t("redeemed").contains(key), "1", "优惠码已经使用过了");
			t("redeemed").add(key);
			t("vouchers").add(put(pick(c, "voucher_money", "min_amount", "purse_pic", "bill_pic"), "id", id(), "user_id", u.get("id"),
					"state", "1", "source_type", "2", "use_time", "", "validity_date", System.currentTimeMillis() + c.getIntValue("days") * 86400000L));
			return ok(null);
		}
		// agents
		case "super/get_info":
			u = login(p, "-1");
			must(u.get("super_info") != null, "-1", "您还不是超级会员");
			return ok(u.get("super_info"));
		case "super/modify_info": {
			u = login(p, "-1");
			must(agent(u), "-1", "您还不是超级会员");
			JSONObject s = u.getJSONObject("super_info");
			if (s == null)
				u.put("super_info", s = o("id", u.get("id"), "state", 1));
			for (String k : new String[] {"payee", "payee_account", "real_name", "wx_account", "resident_area", "pay_bank"})
				if (p.get(k) != null)
					s.put(k, p.get(k));
			return ok(s);
		}
		case "super/extract_info": {
			JSONObject w = login(p, "100");
			List<JSONObject> team = team(w), low = rows("users", "presenter_code", w.get("proper_code"));
			return ok(o("user_id", w.get("id"), "agent_level", w.getIntValue("agent_level"), "lower_count", low.size(),
					"gold_count", low.stream().filter(x -> eq(x.get("agent_level"), 2)).count(),
					"silver_count", low.stream().filter(x -> eq(x.get("agent_level"), 3)).count(),
					"order_count", team.size(), "order_amount", round(team.stream().mapToDouble(o -> o.getDoubleValue("order_amount")).sum()),
					"acquire_money", round(mine("extracts", w).stream().mapToDouble(x -> x.getDoubleValue("extract_money")).sum()),
					"advisable_money", w.get("commission"), "extract_false", w.getDoubleValue("commission") > 0 ? 1 : 0,
					"future_money", round(team.stream().filter(o -> o.getIntValue("state") < 3).mapToDouble(o -> o.getDoubleValue("commission")).sum()),
					"ruel_desc", db.get("rule_desc")));
		}
		case "super/extract_apply": {
			u = login(p, "100");
			must(eq(u.get("password"), p.get("password")), "101", "密码错误");
			double m = Double.parseDouble(p.get("extract_money"));
			must(m > 0 && m <= u.getDoubleValue("commission"), "1", "可提现的佣金不足");
			must(u.get("super_info") != null, "1", "请先填写收款信息");
			u.put("commission", round(u.getDoubleValue("commission") - m));
			extract(u, 1, 0, m);
			return ok(null);
		}
		case "super/list_extract_apply":
			return list(mine("extracts", login(p, "100")).stream().filter(x -> blank(p.get("type")) || eq(x.get("type"), p.get("type")))
					.filter(x -> blank(p.get("state")) || eq(x.get("state"), p.get("state"))).sorted(newest("extract_time")).toList(), p);
		case "super/list_order": {
			JSONObject w = login(p, "100");
			String st = def(p.get("search_type"), "2");
			long from = blank(p.get("start_time")) ? 0 : ms(p.get("start_time"));
			long to = blank(p.get("end_time")) ? Long.MAX_VALUE : ms(p.get("end_time")) + 86400000L;
			String key = "2".equals(p.get("order_by")) ? "order_amount" : "create_time";
			Comparator<JSONObject> by = Comparator.comparingDouble(o -> o.getDoubleValue(key));
			return list(s("orders").filter(o -> "4".equals(st) ? eq(o.get("user_id"), w.get("id"))
					: eq(o.get("agent_id"), w.get("id")) && agent(row("users", "id", o.get("user_id"))) == "3".equals(st))
					.filter(o -> blank(p.get("state")) ? o.getIntValue("state") != -1 : eq(o.get("state"), p.get("state")))
					.filter(o -> blank(p.get("user_id")) || eq(o.get("user_id"), p.get("user_id")))
					.filter(o -> blank(p.get("order_type")) || eq(o.get("order_type"), p.get("order_type")))
					// the member level filters the team's orders only: direct customers have none
					.filter(o -> blank(p.get("agent_level")) || !"3".equals(st) || eq(row("users", "id", o.get("user_id")).get("agent_level"), p.get("agent_level")))
					.filter(o -> o.getLongValue("create_time") >= from && o.getLongValue("create_time") < to)
					.sorted("1".equals(p.get("sort_by")) ? by : by.reversed()).map(o -> {
						JSONObject b = row("users", "id", o.get("user_id"));
						return put(pick(o, "id", "order_id", "create_time", "order_amount", "commission", "state", "order_type", "product_list"),
								"user_name", b.get("nick_name"), "account", b.get("account"));
					}).toList(), p);
		}
		case "super/group_stat":
			return list(rows("users", "presenter_code", login(p, "100").get("proper_code")).stream()
					.filter(x -> eq(x.get("agent_level"), p.get("agent_level"))).map(x -> {
						List<JSONObject> os = s("orders").filter(o -> o.getIntValue("state") > 0
								&& (eq(o.get("user_id"), x.get("id")) || eq(o.get("agent_id"), x.get("id")))).toList();
						return o("user_id", x.get("id"), "user_name", x.get("nick_name"), "head_pic", x.get("head_pic"),
								"agent_level", x.getIntValue("agent_level"), "lower_count", rows("users", "presenter_code", x.get("proper_code")).size(),
								"order_count", os.size(), "order_amount", (int) os.stream().mapToDouble(o -> o.getDoubleValue("order_amount")).sum());
					}).toList(), p);
		// messages
		case "jpush/user_notread_message":
			return ok(mine("messages", login(p, "100")).stream().filter(m -> m.getIntValue("state") == 0).count());
		case "jpush/list_user_message":
			return list(mine("messages", login(p, "100")).stream().sorted(newest("id")).toList(), p);
		case "jpush/update_message":
			own("messages", login(p, "100"), p.get("push_id"), "消息不存在").put("state", 1);
			return ok(null);
		case "jpush/remove_message":
			u = login(p, "100");
			if (blank(p.get("message_id")))
				t("messages").removeAll(mine("messages", u));
			else
				t("messages").remove(own("messages", u, p.get("message_id"), "消息不存在"));
			return ok(null);
		case "jpush/all_read":
			mine("messages", login(p, "100")).forEach(m -> m.put("state", 1));
			return ok(null);
		// real-name identities
		case "user/save_authenticate": {
			u = login(p, "100");
			JSONObject i = o("id", id(), "user_id", u.get("id"), "is_default", mine("identities", u).isEmpty() ? 1 : 0);
			t("identities").add(identity(i, p));
			return ok(i);
		}
		case "user/list_authenticate":
			return list(mine("identities", login(p, "100")).stream().sorted(newest("is_default")).toList(), p);
		case "user/modify_authenticate":
			return ok(identity(own("identities", login(p, "100"), p.get("id"), "身份证信息不存在"), p));
		case "user/delete_authenticate":
			drop("identities", own("identities", login(p, "100"), p.get("id"), "身份证信息不存在"));
			return ok(null);
		case "user/default_authenticate":
			preferred("identities", own("identities", login(p, "100"), p.get("id"), "身份证信息不存在"));
			return ok(null);
		// home, ads and flash sales
		case "index/ad_pic_url":
			return ok(db.get("ad_pic"));
		case "index/customer_service":
			return ok(db.get("about"));
		case "ad/banner_list":
			return list(s("banners").map(b -> {
				int type = b.getIntValue("banner_type");
				JSONObject r = copy(b);
				if (type == 1)
					r.put("product_dto", JSON.toJSONString(item(product(b.get("ref")), null)));
				if (type == 3)
					r.put("topic_dto", JSON.toJSONString(pick(row("topics", "id", b.get("ref")), "id", "topic_desc", "new_icon", "icon_url")));
				if (type == 4)
					r.put("graphic_dto", JSON.toJSONString(row("articles", "id", b.get("ref"))));
				return r;
			}).toList(), p);
		case "ad/list_advertise":
			return list(t("advertises"), p);
		case "ad/list_activity":
			return list(t("activities"), p);
		case "promotion/home_promotion": {
			List<JSONObject> live = live();
			if (live.isEmpty())
				return ok(null);
			Object slot = live.get(0).get("start_time");
			return ok(o("start_time", slot, "promotion_list", live.stream()
					.filter(x -> eq(x.get("start_time"), slot) && x.getIntValue("home_flag") == 1).map(x -> promo(x, null)).toList()));
		}
		case "promotion/promotion_time":
			return list(live().stream().map(x -> x.getLongValue("start_time")).distinct()
					.map(t -> o("start_time", t, "current_flag", t <= System.currentTimeMillis() ? 1 : 0)).toList(), p);
		case "promotion/list_promotion":
			return list(live().stream().filter(x -> eq(x.get("start_time"), p.get("start_time"))).map(x -> promo(x, user(p))).toList(), p);
		case "promotion/product_promotion":
			return list(live().stream().map(x -> promo(x, user(p))).toList(), p);
		case "promotion/reserve_promotion":
			u = login(p, "100");
			must(row("promotions", "id", p.get("promotion_id")) != null, "1", "抢购不存在");
			arr(u, "reminders").remove(Integer.valueOf(p.get("promotion_id")));
			arr(u, "reminders").add(Integer.valueOf(p.get("promotion_id")));
			return ok(true);
		case "promotion/sale_count": {
			JSONObject x = row("promotions", "id", p.get("id"));
			must(x != null, "1", "抢购不存在");
			long now = System.currentTimeMillis();
			int left = x.getLongValue("start_time") <= now && now < x.getLongValue("end_time") ? x.getIntValue("sale_count") : 0;
			int n = Integer.parseInt(p.get("count"));
			if (n > 0 && n <= left)
				x.put("sale_count", left - n);
			return ok(left);
		}
		case "promotion/back_count": {
			JSONObject x = row("promotions", "id", p.get("id"));
			must(x != null, "1", "抢购不存在");
			x.put("sale_count", Math.min(x.getIntValue("limit_count"), x.getIntValue("sale_count") + Integer.parseInt(p.get("count"))));
			return ok(x.get("sale_count"));
		}
		// wish list and feedback
		case "wish/list_product":
			return list(mine("wishes", login(p, "100")).stream().sorted(newest("create_time")).toList(), p);
		case "wish/save_product": {
			u = login(p, "100");
			must(!blank(p.get("product_desc")), "1", "请描述您想要的商品");
			JSONObject w = o("id", id(), "user_id", u.get("id"), "product_desc", p.get("product_desc"),
					"pic_urls", def(p.get("pic_urls"), ""), "create_time", System.currentTimeMillis());
			t("wishes").add(w);
			return ok(w);
		}
		case "wish/upload_pic": {
			login(p, "100");
			must(!f.isEmpty(), "1", "请选择图片");
			String path = "/upload/wish_" + id() + ".png";
			files.put(path, f.values().iterator().next());
			return ok(path);
		}
		case "feedback/new_suggestion":
			u = login(p, "100");
			must(!blank(p.get("suggestion")), "1", "请输入您的意见");
			t("suggestions").add(o("user_id", u.get("id"), "suggestion", p.get("suggestion"), "create_time", now()));
			return ok(null);
		default:
			return null;
		}
	}

	/** Builds an order from the form fields new_order takes; taking stock, coupon and cart rows. */
	private JSONObject order(JSONObject u, Map<String, String> p) {
		JSONObject c = own("consignees", u, p.get("consignee_id"), "请选择收货地址");
		Map<String, String> buy = new HashMap<>();
		for (String s : def(p.get("product_buy"), "").split(";"))
			if (s.contains(":"))
				buy.put(s.split(":")[0], s.split(":")[1]);
		JSONObject a = row("users", "proper_code", u.get("presenter_code"));
		a = agent(a) ? a : null;
		JSONArray items = new JSONArray();
		List<JSONObject> skus = new ArrayList<>();
		double total = 0, commission = 0;
		boolean card = false;
		for (String s : def(p.get("product_data"), "").split(";")) {
			if (s.isBlank())
				continue;
			String[] d = s.split(":");
			JSONObject x = product(d[0]);
			int n = Integer.parseInt(d[1]), bt = Integer.parseInt(buy.getOrDefault(d[0], "1"));
			int skuId = d.length > 3 && d[d.length - 1].matches("\\d+") ? Integer.parseInt(d[d.length - 1]) : 0;
			String mode = d.length > 4 || d.length == 4 && skuId == 0 ? d[3] : "";
			JSONObject k = sku(x, skuId, n);
			must(n > 0 && k != null, "1", x.getString("product_name") + "库存不足");
			double price = price(x, bt);
			must(price >= 0, "1", "抢购已结束");
			items.add(o("product_id", x.get("id"), "product_name", x.get("product_name"), "product_image", x.get("product_image"),
					"discount", money(price), "count", n, "despatch_mode", mode, "sku_id", k.get("id"), "buy_type", bt));
			skus.add(k);
			total += price * n;
			card |= mode.contains("直邮包税");
			if (a != null)
				commission += n * x.getJSONObject("product_price_dto").getDoubleValue(LEVEL[a.getIntValue("agent_level")]);
		}
		must(!items.isEmpty(), "1", "订单里没有商品");
		JSONObject id = blank(p.get("authenticate_id")) ? null : own("identities", u, p.get("authenticate_id"), "身份证信息不存在");
		must(!card || id != null, "1", "直邮商品需要填写身份证信息");
		JSONObject v = blank(p.get("voucher_id")) ? null : own("vouchers", u, p.get("voucher_id"), "优惠券不存在");
		must(v == null || eq(v.get("state"), "1") && total >= v.getDoubleValue("min_amount")
				&& v.getLongValue("validity_date") >= System.currentTimeMillis(), "1", "优惠券不可用");
		int coupon = v == null ? 0 : v.getIntValue("voucher_money");
		double fare = fare(address(c).getString("area_address"), total);
		for (int i = 0; i < items.size(); i++) {
			JSONObject it = items.getJSONObject(i);
			skus.get(i).put("stock", skus.get(i).getIntValue("stock") - it.getIntValue("count"));
			delete("cart", r -> eq(r.get("user_id"), u.get("id")) && eq(r.get("product_id"), it.get("product_id"))
					&& eq(r.get("sku_id"), it.get("sku_id")) && eq(r.get("buy_type"), it.get("buy_type")));
		}
		if (v != null)
			put(v, "state", "2", "use_time", LocalDate.now().toString());
		int oid = id();
		JSONObject o = o("id", oid, "order_id", String.format("%tY%<tm%<td%06d", new java.util.Date(), oid), "user_id", u.get("id"),
				"state", 0, "order_type", 1, "create_time", System.currentTimeMillis(), "total_amount", round(total), "fare", (int) fare,
				"voucher_id", v == null ? null : v.get("id"), "voucher_money", coupon, "order_amount", round(Math.max(0, total + fare - coupon)),
				"message", def(p.get("message"), ""), "consignee_dto", address(c), "authenticate_dto", id, "product_list", items,
				"express_com", def(p.get("express_com"), ""), "express_time", def(p.get("express_time"), ""),
				"agent_id", a == null ? null : a.get("id"), "commission", round(commission));
		t("orders").add(o);
		return o;
	}

	// ---- users and sessions

	private JSONObject user(Map<String, String> p) {
		return sessions.get(p.get("request_id"));
	}

	/** The session's user, or the answer code the calling screen reads as "not logged in". */
	private JSONObject login(Map<String, String> p, String code) {
		JSONObject u = user(p);
		must(u != null, code, "用户没有登录！");
		return u;
	}

	private String session(JSONObject u) {
		String rid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(rid, u);
		return rid;
	}

	private static JSONObject profile(JSONObject u, String rid) {
		JSONObject m = new JSONObject(true);
		for (String k : PROFILE)
			m.put(k, Objects.toString(u.get(k), ""));
		if (rid != null)
			m.put("request_id", rid);
		return m;
	}

	private static boolean agent(JSONObject u) {
		return u != null && eq(u.get("super_flag"), "1");
	}

	private String code(String account) {
		String c = String.format("%06d", random.nextInt(1000000));
		sms.put(account, c);
		return c;
	}

	private static String phone(String s) {
		must(s != null && s.matches("1\\d{10}"), "1", "请输入正确的手机号码！");
		return s;
	}

	private static void set(JSONObject o, Map<String, String> p, String... keys) {
		for (String k : keys)
			if (!blank(p.get(k)))
				o.put(k, p.get(k));
	}

	private void message(JSONObject u, String title, String text) {
		t("messages").add(o("id", id(), "user_id", u.get("id"), "title", title, "message", text, "create_time", now(), "state", 0));
	}

	// ---- parenting

	/** The child's birth (or due) date, else the birth_date sent by a visitor. */
	private static LocalDate birth(JSONObject u, Map<String, String> p) {
		String s = u == null ? "" : u.getJSONObject("child").getString("birth_date");
		s = blank(s) ? p.get("birth_date") : s;
		must(!blank(s), "1", "请先设置宝宝生日或预产期");
		return date(s);
	}

	/** Whole months of age, negative before birth. */
	private static long months(LocalDate birth) {
		LocalDate now = LocalDate.now();
		return birth.isAfter(now) ? -ChronoUnit.DAYS.between(now, birth) / 30 - 1 : Period.between(birth, now).toTotalMonths();
	}

	private JSONObject stage(long months) {
		JSONObject r = null;
		for (Object o : t("stages"))
			if (r == null || ((JSONObject) o).getIntValue("month") <= months)
				r = (JSONObject) o;
		return r;
	}

	/** The user's test states: the first test open (0), the others locked (-1) until shared, 1 when done. */
	private JSONObject tests(JSONObject u) {
		JSONObject m = u.getJSONObject("tests");
		if (m == null) {
			u.put("tests", m = new JSONObject());
			for (JSONObject x : s("tests").toList())
				m.put(x.getString("id"), m.isEmpty() ? 0 : -1);
		}
		return m;
	}

	private JSONObject test(String id) {
		JSONObject x = row("tests", "id", id);
		must(x != null, "1", "测评不存在");
		return x;
	}

	// ---- catalogue

	private JSONObject product(Object id) {
		JSONObject x = row("products", "id", id);
		must(x != null, "1", "商品不存在");
		return x;
	}

	private static int stock(JSONObject x) {
		return x.getJSONArray("skus").stream().mapToInt(k -> ((JSONObject) k).getIntValue("stock")).sum();
	}

	/** The SKU with this id (or, for 0, the first one) when it has at least need in stock. */
	private static JSONObject sku(JSONObject x, int id, int need) {
		for (Object o : x.getJSONArray("skus")) {
			JSONObject k = (JSONObject) o;
			if ((id == 0 || k.getIntValue("id") == id) && k.getIntValue("stock") >= need)
				return k;
		}
		return null;
	}

	private static boolean fav(JSONObject u, JSONObject x) {
		return u != null && arr(u, "favs").contains(x.get("id"));
	}

	/** A product as the product lists show it. */
	private static JSONObject item(JSONObject x, JSONObject u) {
		return put(pick(x, "id", "product_name", "product_image", "product_code", "product_desc", "discount", "sales_price", "mark",
				"product_type", "sale_count", "tax_free", "type_code"), "stock", stock(x), "collect_flag", String.valueOf(fav(u, x)),
				"product_details", pick(x.getJSONObject("product_details"), "product_poster"));
	}

	/** Unit price: the running flash-sale price for buy type 2 (-1 when none runs), else the shop price. */
	private double price(JSONObject x, int buyType) {
		if (buyType != 2)
			return x.getDoubleValue("discount");
		long now = System.currentTimeMillis();
		return s("promotions").filter(m -> eq(m.get("product_id"), x.get("id")) && m.getLongValue("start_time") <= now
				&& now < m.getLongValue("end_time")).mapToDouble(m -> m.getDoubleValue("promotion_price")).findFirst().orElse(-1);
	}

	/** Flash sales not yet over, by start time. */
	private List<JSONObject> live() {
		long now = System.currentTimeMillis();
		return s("promotions").filter(x -> x.getLongValue("end_time") > now)
				.sorted(Comparator.comparingLong((JSONObject x) -> x.getLongValue("start_time")).thenComparingInt(x -> x.getIntValue("sort_id")))
				.toList();
	}

	private JSONObject promo(JSONObject m, JSONObject u) {
		JSONObject x = product(m.get("product_id"));
		return put(copy(m), "product_name", x.get("product_name"), "pic_url", x.get("product_image"),
				"product_price_dto", x.get("product_price_dto"), "currTime", System.currentTimeMillis(),
				"reserve_flag", u != null && arr(u, "reminders").contains(m.get("id")) ? 1 : 0);
	}

	// ---- addresses, identities, money

	private JSONObject consignee(JSONObject c, Map<String, String> p) {
		must(!blank(p.get("consignee_name")), "1", "请输入收件人！");
		phone(p.get("consignee_mobile"));
		must(!blank(p.get("details_address")), "1", "请输入详细地址！");
		must(db.getJSONObject("areas").containsKey(p.get("area_code")), "1", "请选择所在地区");
		set(c, p, "consignee_name", "consignee_mobile", "details_address", "area_code");
		c.put("consignee_tel", def(p.get("consignee_tel"), ""));
		return c;
	}

	private JSONObject address(JSONObject c) {
		return put(copy(c), "area_address", Objects.toString(db.getJSONObject("areas").get(c.get("area_code")), ""));
	}

	private static JSONObject identity(JSONObject i, Map<String, String> p) {
		must(!blank(p.get("real_name")), "1", "请输入真实姓名");
		must(def(p.get("id_card"), "").matches("\\d{15}|\\d{17}[\\dXx]"), "1", "请输入正确的身份证号码");
		return put(i, "real_name", p.get("real_name"), "id_card", p.get("id_card").toUpperCase());
	}

	/** Removes a row; when it was the default, the user's first remaining row becomes the default. */
	private void drop(String table, JSONObject r) {
		t(table).remove(r);
		List<JSONObject> rest = rows(table, "user_id", r.get("user_id"));
		if (r.getIntValue("is_default") == 1 && !rest.isEmpty())
			preferred(table, rest.get(0));
	}

	private void preferred(String table, JSONObject r) {
		rows(table, "user_id", r.get("user_id")).forEach(x -> x.put("is_default", x == r ? 1 : 0));
	}

	private double fare(String area, double total) {
		JSONObject e = db.getJSONObject("express");
		double free = e.getDoubleValue("eight_free"), fare = e.getDoubleValue("fare");
		for (Object o : e.getJSONArray("fare_area_list"))
			if (area.contains(((JSONObject) o).getString("area_name"))) {
				free = ((JSONObject) o).getDoubleValue("postage");
				fare = ((JSONObject) o).getDoubleValue("fare");
				break;
			}
		return free > 0 && total >= free ? 0 : fare;
	}

	/** A balance record: type 1 money in (deposit_type 3 prepaid card, 4 commission), type 2 money out. */
	private JSONObject record(JSONObject u, int type, int depositType, double m, String orderId, String card) {
		int id = id();
		JSONObject r = o("id", id, "record_num", "R" + id, "user_id", u.get("id"), "type", type, "deposit_type", depositType,
				"money_amount", m, "balance", u.get("balance"), "order_id", orderId, "card_num", card, "create_time", System.currentTimeMillis());
		t("records").add(r);
		return r;
	}

	/** A commission record: type 1 withdrawal to the payee (state 0 until handled), type 2 into the balance. */
	private void extract(JSONObject u, int type, int state, double m) {
		JSONObject s = u.getJSONObject("super_info");
		long now = System.currentTimeMillis();
		t("extracts").add(o("id", id(), "user_id", u.get("id"), "account", u.get("account"), "type", type, "state", state,
				"extract_money", String.valueOf(m), "extract_time", now, "deal_time", state == 1 ? now : 0,
				"deal_desc", state == 1 ? "已转入余额" : "审核中", "payee", s == null ? "" : s.get("payee"),
				"payee_account", s == null ? "" : s.get("payee_account")));
	}

	/** Paid orders of the customers an agent brought in. */
	private List<JSONObject> team(JSONObject u) {
		return s("orders").filter(o -> eq(o.get("agent_id"), u.get("id")) && o.getIntValue("state") > 0).toList();
	}

	/** The prepaid card's password as the app sends it: 3DES (ECB, PKCS5) under "XXXXXXXX" + des_password, in Base64. */
	private static boolean cardPassword(JSONObject c, String sent) {
		try {
			Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(("XXXXXXXX" + c.getString("des_password")).getBytes(UTF_8), "DESede"));
			return sent.trim().equals(Base64.getEncoder().encodeToString(des.doFinal(c.getString("password").getBytes(UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- tables

	private JSONArray t(String name) {
		JSONArray a = db.getJSONArray(name);
		if (a == null)
			db.put(name, a = new JSONArray());
		return a;
	}

	private Stream<JSONObject> s(String table) {
		return t(table).stream().map(o -> (JSONObject) o);
	}

	private List<JSONObject> rows(String table, String key, Object value) {
		return s(table).filter(o -> eq(o.get(key), value)).toList();
	}

	private boolean delete(String table, java.util.function.Predicate<JSONObject> test) {
		return t(table).removeIf(o -> test.test((JSONObject) o));
	}

	private JSONObject row(String table, String key, Object value) {
		return s(table).filter(o -> eq(o.get(key), value)).findFirst().orElse(null);
	}

	private List<JSONObject> mine(String table, JSONObject u) {
		return rows(table, "user_id", u.get("id"));
	}

	private JSONObject own(String table, JSONObject u, Object id, String missing) {
		JSONObject r = s(table).filter(o -> eq(o.get("user_id"), u.get("id")) && eq(o.get("id"), id)).findFirst().orElse(null);
		must(r != null, "1", missing);
		return r;
	}

	private static JSONArray arr(JSONObject o, String key) {
		if (o.getJSONArray(key) == null)
			o.put(key, new JSONArray());
		return o.getJSONArray(key);
	}

	private int id() {
		return ++seq;
	}

	/** Seed keys ending _min become epoch ms, _at a "yyyy-MM-dd HH:mm" text (both minutes from now), _day a date (days from today). */
	private static void times(Object o, long t0) {
		if (o instanceof JSONArray)
			((JSONArray) o).forEach(x -> times(x, t0));
		if (o instanceof JSONObject m)
			for (String k : new ArrayList<>(m.keySet())) {
				Object v = m.get(k);
				times(v, t0);
				String end = k.substring(k.lastIndexOf('_') + 1);
				if (v instanceof Integer n && List.of("min", "at", "day").contains(end) && m.remove(k) != null)
					m.put(k.substring(0, k.lastIndexOf('_')),
							end.equals("min") ? t0 + n * 60000L : end.equals("day") ? LocalDate.now().plusDays(n).toString()
							: LocalDateTime.now().plusMinutes(n).format(TEXT));
			}
	}

	// ---- answers

	private static final class Fail extends RuntimeException {
		final JSONObject r;

		Fail(JSONObject r) {
			super(null, null, false, false);
			this.r = r;
		}
	}

	private static void must(boolean ok, String code, String msg) {
		if (!ok)
			throw new Fail(env(code, msg));
	}

	private static JSONObject env(String code, String msg) {
		return o("ret_code", code, "ret_msg", msg, "result", null, "result_list", new JSONArray(), "total_count", 0);
	}

	private static JSONObject ok(Object result) {
		return put(env("0", "成功"), "result", result);
	}

	/** One page (page_num from 1; 0 is the first page too) of the list, with its total. */
	private static JSONObject list(List<?> all, Map<String, String> p) {
		int size = Integer.parseInt(def(p.get("page_size"), "0")), num = Integer.parseInt(def(p.get("page_num"), "1"));
		size = size > 0 ? size : Math.max(all.size(), 1);
		int from = Math.min(Math.max(num - 1, 0) * size, all.size());
		List<?> page = new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
		return put(env("0", "成功"), "result_list", page, "total_count", all.size());
	}

	/** A new JSONObject of the key, value pairs. */
	private static JSONObject o(Object... kv) {
		return put(new JSONObject(true), kv);
	}

	private static JSONObject put(JSONObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	private static JSONObject copy(JSONObject o) {
		return new JSONObject(new java.util.LinkedHashMap<>(o));
	}

	private static JSONObject pick(JSONObject o, String... keys) {
		JSONObject r = new JSONObject(true);
		for (String k : keys)
			r.put(k, o.get(k));
		return r;
	}

	private static Comparator<JSONObject> newest(String key) {
		return Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)).reversed();
	}

	private static boolean eq(Object a, Object b) {
		return a != null && b != null && a.toString().equals(b.toString());
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String def(String s, String d) {
		return blank(s) ? d : s;
	}

	private static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}

	private static String now() {
		return LocalDateTime.now().format(TEXT);
	}

	/** A date written as year, month and day with any separators, e.g. "2016-1-5" or "2016-01-05 00:00:00". */
	private static LocalDate date(String s) {
		String[] d = s.trim().split("\\D+");
		return LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
	}

	private static long ms(String s) {
		return date(s).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static byte[] png() {
		try {
			BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 16; x++)
				for (int y = 0; y < 16; y++)
					img.setRGB(x, y, 0xF4A6B8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
