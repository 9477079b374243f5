// Stands in for the shop's API server: the /router interface, the /message push channel and the
// /files file host, with its state in memory, loaded from one data file (stubs/data.json).
package com.selretix.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	static final Object LOCK = new Object();
	private static final SecureRandom RND = new SecureRandom();
	private static HttpServer server;
	private static int port;
	static JSONObject data;
	/** token -> {member_id, state}; state is "ok", "expired" or "revoked" */
	private static final Map<String, String[]> tokens = new HashMap<>();
	/** phone -> {biz_type_code, code} */
	static final Map<String, String[]> codes = new HashMap<>();
	private static final Map<String, Map<String, String>> lastRequests = new HashMap<>();
	private static final Map<String, byte[]> files = new HashMap<>();
	private static final List<JSONObject> pushes = new ArrayList<>();
	private static long pushSeq, uploadSeq;
	static byte[] uploadBytes;
	static String uploadName;

	static class ApiError extends RuntimeException {
		final String code;

		ApiError(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** The methods of one area: answers a method it serves, or null. */
	interface Area {
		JSONObject call(String method, Map<String, String> p);
	}

	private static final Area[] AREAS = {new MemberArea(), new StoreArea(), new OrderArea(), new ShoppingArea(),
			new SupplyArea(), new OldStoreArea(), new TradeArea()};

	interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}

	// ---------------------------------------------------------------- start, stop, test hooks

	public static synchronized int start(int p) {
		if (server != null) {
			return port;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p), 0);
			port = s.getAddress().getPort();
			reset();
			s.createContext("/router", ex -> serve(ex, StubServer::router));
			s.createContext("/message", ex -> serve(ex, StubServer::message));
			s.createContext("/files/", ex -> serve(ex, StubServer::file));
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			s.start();
			server = s;
			return port;
		} catch (IOException e) {
			throw new IllegalStateException("stub server: " + e, e);
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] a) {
		int p = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
		System.out.println("stub server on http://127.0.0.1:" + p + "/router");
	}

	/** Reloads the data file and forgets tokens, codes, uploads and pushes. */
	public static void reset() {
		String path = System.getProperty("stub.data", "stubs/data.json");
		try {
			String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
			synchronized (LOCK) {
				data = JSON.parseObject(text.replace("{server}", baseUrl()), Feature.OrderedField);
				tokens.clear();
				codes.clear();
				lastRequests.clear();
				files.clear();
				pushes.clear();
			}
		} catch (IOException e) {
			throw new IllegalStateException("stub server: cannot read " + path, e);
		}
	}

	public static String baseUrl() {
		return "http://127.0.0.1:" + port;
	}

	/** The live state, e.g. data().getJSONArray("members"). */
	public static JSONObject data() {
		return data;
	}

	public static String lastVerifyCode(String phone) {
		synchronized (LOCK) {
			String[] c = codes.get(phone);
			return c == null ? null : c[1];
		}
	}

	public static void expireToken(String token) {
		setTokenState(token, "expired");
	}

	public static void revokeToken(String token) {
		setTokenState(token, "revoked");
	}

	private static void setTokenState(String token, String state) {
		synchronized (LOCK) {
			String[] t = tokens.get(token);
			if (t != null) {
				t[1] = state;
			}
		}
	}

	/** Queues a push message; to is a member id, or "" for everyone. Returns its id. */
	public static long push(String to, String msg) {
		synchronized (LOCK) {
			JSONObject m = obj("id", ++pushSeq, "channel", "6", "to", to == null ? "" : to, "msg", msg);
			pushes.add(m);
			LOCK.notifyAll();
			return pushSeq;
		}
	}

	/** The parameters (system ones included) of the last call of a method, or null. */
	public static Map<String, String> lastRequest(String method) {
		synchronized (LOCK) {
			return lastRequests.get(method);
		}
	}

	// ---------------------------------------------------------------- HTTP

	private static void serve(HttpExchange ex, Handler h) throws IOException {
		try {
			h.handle(ex);
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
	}

	private static void router(HttpExchange ex) throws Exception {
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, String> p = new LinkedHashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		byte[] file = null;
		String fileName = null;
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.startsWith("multipart/") && b.find()) {
			byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
			for (int i = indexOf(body, sep, 0); i >= 0; ) {
				int start = i + sep.length + 2;
				int next = indexOf(body, sep, start);
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (next < 0 || headEnd < 0 || headEnd > next) {
					break;
				}
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
				String name = attr(head, "name"), fn = attr(head, "filename");
				if (fn != null) {
					file = content;
					fileName = fn;
				} else if (name != null) {
					p.put(name, new String(content, StandardCharsets.UTF_8));
				}
				i = next;
			}
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), p);
		}
		p.values().removeIf(v -> v == null || v.isEmpty() || "null".equals(v));
		String method = p.get("method");
		JSONObject res = new JSONObject(true);
		synchronized (LOCK) {
			lastRequests.put(method, p);
			uploadBytes = file;
			uploadName = fileName;
			try {
				JSONObject payload = call(method == null ? "" : method, p);
				res.put(method.replaceFirst("^selretix\\.", "").replace('.', '_') + "_response", payload);
			} catch (ApiError e) {
				res.put("error_response", obj("error_code", e.code, "error_message", e.getMessage()));
			} catch (RuntimeException e) {
				e.printStackTrace();
				res.put("error_response", obj("error_code", "system_error", "error_message", "系统错误：" + e));
			}
		}
		reply(ex, 200, "application/json;charset=UTF-8", res.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private static void message(HttpExchange ex) throws Exception {
		Map<String, String> q = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), q);
		String to = q.getOrDefault("to", "");
		long lastPublic = toLong(q.get("last_public_id")), lastPrivate = toLong(q.get("last_private_id"));
		StringBuilder sb = new StringBuilder();
		synchronized (LOCK) {
			String[] t = tokens.get(q.get("key"));
			if (t != null && !"revoked".equals(t[1]) && t[0].equals(to)) {
				long deadline = System.currentTimeMillis() + 2000;
				while (true) {
					for (JSONObject m : pushes) {
						String mTo = m.getString("to");
						long id = m.getLongValue("id");
						if (mTo.isEmpty() ? id > lastPublic : mTo.equals(to) && id > lastPrivate) {
							sb.append(m.toJSONString()).append('\n');
						}
					}
					long left = deadline - System.currentTimeMillis();
					if (sb.length() > 0 || left <= 0) {
						break;
					}
					LOCK.wait(left);
				}
			}
		}
		reply(ex, 200, "text/plain;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void file(HttpExchange ex) throws Exception {
		String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8");
		byte[] bytes;
		synchronized (LOCK) {
			bytes = fileBytes(name);
			if (bytes == null) {
				// a sized picture URL such as logo_200x200.png falls back to logo.png
				bytes = fileBytes(name.replaceFirst("_\\d+x\\d+(\\.\\w+)$", "$1"));
			}
		}
		if (bytes == null) {
			reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg"
				: ext.equals("html") ? "text/html;charset=UTF-8" : ext.equals("apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
		reply(ex, 200, type, bytes);
	}

	/** An uploaded file, or one the data file declares: {"size":n}, {"text":"…"} or a picture {"width","height"}. */
	private static byte[] fileBytes(String name) throws IOException {
		if (files.containsKey(name)) {
			return files.get(name);
		}
		JSONObject decl = data.getJSONObject("files") == null ? null : data.getJSONObject("files").getJSONObject(name);
		if (decl == null) {
			return null;
		}
		byte[] bytes;
		if (decl.containsKey("size")) {
			bytes = new byte[decl.getIntValue("size")];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) (i * 31 + name.length());
			}
		} else if (decl.containsKey("text")) {
			bytes = decl.getString("text").getBytes(StandardCharsets.UTF_8);
		} else {
			int w = decl.containsKey("width") ? decl.getIntValue("width") : 200;
			int h = decl.containsKey("height") ? decl.getIntValue("height") : 200;
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
			g.fillRect(0, 0, w, h);
			g.dispose();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(img, name.endsWith(".jpg") ? "jpg" : "png", bos);
			bytes = bos.toByteArray();
		}
		files.put(name, bytes);
		return bytes;
	}

	private static void parseForm(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	private static String attr(String head, String name) {
		Matcher m = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- methods

	private static JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.member.login": {
				JSONObject m = one("members", "phone", need(p, "phone"));
				if (m == null || !m.getString("password").equals(need(p, "password"))) {
					throw new ApiError("member_login_error", "手机号或密码错误");
				}
				return session(m);
			}
			case "selretix.member.token.refresh": {
				String[] t = tokens.get(p.get("access_token"));
				if (t == null) {
					throw new ApiError("member_token_refresh_nonexistent", "令牌不存在，请重新登录");
				}
				if ("revoked".equals(t[1])) {
					throw new ApiError("member_token_refresh_logout", "该账号已在其他设备登录，请重新登录");
				}
				return obj("access_token", newToken(t[0]));
			}
			case "selretix.member.logout":
				member(p);
				tokens.get(p.get("access_token"))[1] = "revoked";
				return success();
			case "selretix.member.isteam.check": {
				JSONObject m = member(p);
				return obj("is_team", m.getString("is_team") == null ? "0" : m.getString("is_team"),
						"url", m.getString("team_url") == null ? "" : m.getString("team_url"));
			}
			case "selretix.member.register.phone.check":
				if (one("members", "phone", need(p, "phone")) != null) {
					throw new ApiError("member_register_phone_check_existence", "该手机号已注册");
				}
				return success();
			case "selretix.member.verifycode.get": {
				String phone = need(p, "phone"), biz = need(p, "biz_type_code");
				boolean exists = one("members", "phone", phone) != null;
				if ("register".equals(biz) && exists) {
					throw new ApiError("member_register_phone_check_existence", "该手机号已注册");
				}
				if ("reset_password".equals(biz) && !exists) {
					throw new ApiError("member_phone_no_existence", "该手机号未注册");
				}
				String code = String.format("%06d", RND.nextInt(1000000));
				codes.put(phone, new String[]{biz, code});
				System.out.println("stub server: verify code for " + phone + " (" + biz + "): " + code);
				return success();
			}
			case "selretix.member.verifycode.consume":
				checkCode(need(p, "phone"), need(p, "biz_type_code"), need(p, "verify_code"));
				return success();
			case "selretix.member.register": {
				String phone = need(p, "phone");
				if (one("members", "phone", phone) != null) {
					throw new ApiError("member_register_phone_check_existence", "该手机号已注册");
				}
				checkCode(phone, "register", need(p, "verify_code"));
				JSONObject m = obj("member_id", nextId("members", "member_id"), "phone", phone,
						"password", need(p, "password"), "name", phone, "is_team", "0", "team_url", "",
						"come_from", p.get("come_from"), "create_time", System.currentTimeMillis());
				arr("members").add(m);
				codes.remove(phone);
				return session(m);
			}
			case "selretix.member.information.set": {
				JSONObject m = member(p);
				if (p.containsKey("name")) {
					m.put("name", p.get("name"));
				}
				if (p.containsKey("id_card")) {
					m.put("id_card", p.get("id_card"));
				}
				JSONObject s = one("stores", "member_id", m.get("member_id"));
				if (s == null && p.containsKey("store_name")) {
					s = obj("store_id", nextId("stores", "store_id"), "member_id", m.get("member_id"),
							"store_name", p.get("store_name"), "store_logo_rsurl", "", "store_banner_rsurl", "",
							"store_notice", "", "contact_type", "3", "contact_no", m.getString("phone"),
							"goods_count", "0", "yesterday_goods_sale_count", "0",
							"create_time", String.valueOf(System.currentTimeMillis()), "store_url", "");
					arr("stores").add(s);
				} else if (s != null && p.containsKey("store_name")) {
					s.put("store_name", p.get("store_name"));
				}
				return success();
			}
			case "selretix.member.information.get": {
				JSONObject m = (JSONObject) member(p).clone();
				m.remove("password");
				JSONObject s = one("stores", "member_id", m.get("member_id"));
				if (s != null) {
					m.put("store_id", s.get("store_id"));
					m.put("store_name", s.get("store_name"));
				}
				return obj("member", m);
			}
			case "selretix.member.password.change": {
				JSONObject m = member(p);
				if (!m.getString("password").equals(need(p, "old_password"))) {
					throw new ApiError("member_password_error", "原密码错误");
				}
				m.put("password", need(p, "new_password"));
				return success();
			}
			case "selretix.member.password.reset": {
				String phone = need(p, "phone");
				JSONObject m = one("members", "phone", phone);
				if (m == null) {
					throw new ApiError("member_phone_no_existence", "该手机号未注册");
				}
				checkCode(phone, "reset_password", need(p, "verify_code"));
				m.put("password", need(p, "new_password"));
				codes.remove(phone);
				return success();
			}
			case "selretix.cms.app.index": {
				optionalMember(p);
				JSONArray cols = new JSONArray();
				for (JSONObject c : rows("app_index_columns", x -> true)) {
					JSONObject col = (JSONObject) c.clone();
					col.put("contents", wrap(c.getJSONArray("contents").toJavaList(JSONObject.class), "content"));
					cols.add(obj("app_index_column", col));
				}
				return obj("app_index_columns", cols);
			}
			case "selretix.cms.column.sublist": {
				optionalMember(p);
				String parentId = p.get("parent_id");
				if (parentId == null && p.containsKey("parent_code")) {
					JSONObject parent = one("cms_columns", "code", p.get("parent_code"));
					parentId = parent == null ? "-1" : parent.getString("id");
				}
				List<JSONObject> cols = rows("cms_columns", eq("parent_id", parentId == null ? "0" : parentId));
				JSONArray out = new JSONArray();
				for (JSONObject c : cols) {
					JSONObject col = (JSONObject) c.clone();
					if ("1".equals(p.get("is_load_content"))) {
						col.put("contents", wrap(rows("cms_contents", eq("column_id", c.get("id"))), "content"));
					}
					out.add(obj("column", col));
				}
				return obj("total_count", cols.size(), "columns", out);
			}
			case "selretix.cms.content.get": {
				optionalMember(p);
				JSONObject c = one("cms_contents", "id", need(p, "id"));
				if (c == null) {
					throw new ApiError("cms_content_no_existence", "内容不存在");
				}
				return obj("content", c);
			}
			case "selretix.cms.feedback.add": {
				JSONObject m = optionalMember(p);
				arr("feedbacks").add(obj("member_id", m == null ? p.get("member_id") : m.get("member_id"),
						"user_name", p.get("user_name"), "chat_no", p.get("chat_no"),
						"content", need(p, "content"), "create_time", System.currentTimeMillis()));
				return success();
			}
			case "selretix.tool.app.version.check": {
				optionalMember(p);
				String os = p.getOrDefault("phone_os", "1");
				JSONObject v = rows("app_versions", eq("phone_os", os)).stream()
						.max(Comparator.comparingInt(x -> x.getIntValue("version_no"))).orElse(null);
				return v == null ? new JSONObject() : obj("app_version", v);
			}
			case "selretix.tool.app.information": {
				JSONObject m = optionalMember(p);
				JSONObject info = new JSONObject(true);
				info.putAll(p);
				for (String k : new String[]{"method", "access_token", "timestamp", "app_key", "sign"}) {
					info.remove(k);
				}
				info.put("member_id", m == null ? null : m.get("member_id"));
				info.put("create_time", System.currentTimeMillis());
				arr("app_informations").add(info);
				return success();
			}
			case "selretix.tool.file.upload": {
				optionalMember(p);
				if (uploadBytes == null) {
					throw new ApiError("tool_file_upload_no_file", "请选择要上传的文件");
				}
				String name = "u" + (++uploadSeq) + "_"
						+ p.getOrDefault("file_name", uploadName).replaceAll("[^A-Za-z0-9._-]", "_");
				files.put(name, uploadBytes);
				return obj("file_rsurl", baseUrl() + "/files/" + name, "file_name", name, "file_size", uploadBytes.length);
			}
			case "selretix.store.get":
				return obj("store", store(member(p)));
			case "selretix.store.sale.statistic": {
				JSONObject m = member(p);
				JSONObject s = one("stores", "member_id", p.getOrDefault("member_id", m.getString("member_id")));
				if (s == null) {
					throw new ApiError("store_no_existence", "店铺不存在");
				}
				String from = p.getOrDefault("start_statistic_date", ""), to = p.getOrDefault("end_statistic_date", "9999");
				List<JSONObject> days = rows("sale_statistics", eq("store_id", s.get("store_id")).and(
						x -> x.getString("statistic_date").compareTo(from) >= 0 && x.getString("statistic_date").compareTo(to) <= 0));
				double amount = 0;
				int count = 0;
				for (JSONObject d : days) {
					amount += d.getDoubleValue("sale_amount");
					count += d.getIntValue("sale_count");
				}
				return obj("total_count", days.size(), "total_sale_count", count,
						"total_sale_amount", String.format("%.2f", amount), "sale_statistics", wrap(days, "sale_statistic"));
			}
			case "selretix.store.account.get":
				return obj("store_account", account(store(member(p))));
			case "selretix.store.account.flow.list": {
				List<JSONObject> flows = rows("store_account_flows", eq("store_id", store(member(p)).get("store_id")));
				flows.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("trade_time")).reversed());
				return page(p, "store_account_flows", "store_account_flow", flows);
			}
			case "selretix.store.account.bind": {
				JSONObject acc = account(store(member(p)));
				String phone = need(p, "phone");
				checkCode(phone, "bind_account", need(p, "verify_code"));
				acc.put("alipay_account", need(p, "alipay_account"));
				acc.put("account_name", need(p, "account_real_name"));
				acc.put("last_update_alipay_time", System.currentTimeMillis());
				codes.remove(phone);
				return success();
			}
			case "selretix.store.finance.get": {
				JSONObject s = store(member(p));
				List<JSONObject> bills = rows("finance_bills", eq("finance_bill_id", need(p, "finance_bill_id"))
						.and(eq("store_id", s.get("store_id"))));
				if (bills.isEmpty()) {
					throw new ApiError("store_finance_bill_no_existence", "账单不存在");
				}
				return obj("finance_bill_result", bills.get(0));
			}
			case "selretix.store.coupon.list": {
				JSONObject s = store(member(p));
				String state = p.get("state"), game = p.get("game_id");
				List<JSONObject> list = rows("store_coupons", eq("store_id", s.get("store_id"))
						.and(x -> state == null || state.equals(x.getString("state")))
						.and(x -> game == null || x.get("game_id") == null || game.equals(x.getString("game_id"))));
				return page(p, "store_coupon_results", "store_coupon_result", list);
			}
			case "selretix.message.system.list": {
				JSONObject m = member(p);
				String kw = p.get("keyword");
				List<JSONObject> list = rows("system_messages", x -> (x.get("member_id") == null
						|| m.getString("member_id").equals(x.getString("member_id")))
						&& (kw == null || x.getString("title").contains(kw) || x.getString("content").contains(kw))
						&& (p.get("msg_type") == null || p.get("msg_type").equals(x.getString("msg_type"))));
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("notify_time")).reversed());
				return page(p, "system_messages", "system_message", list);
			}
			case "selretix.message.system.get": {
				member(p);
				JSONObject msg = one("system_messages", "message_id", need(p, "message_id"));
				if (msg == null) {
					throw new ApiError("message_no_existence", "消息不存在");
				}
				msg.put("is_read", 1);
				return obj("system_message", msg);
			}
			case "selretix.message.talk.buyer.list": {
				JSONObject s = store(member(p));
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject t : rows("member_talks", eq("store_id", s.get("store_id")))) {
					List<JSONObject> recs = talkRecords(s, t.getString("buyer_key"));
					JSONObject row = (JSONObject) t.clone();
					JSONObject last = recs.isEmpty() ? null : recs.get(recs.size() - 1);
					row.put("last_send_content", last == null ? "" : last.getString("talk_content"));
					row.put("last_send_time", last == null ? null : last.getLong("create_time"));
					row.put("newMsgNum", recs.stream().filter(r -> r.getIntValue("is_read") == 0 && r.getIntValue("talk_user_type") == 1).count());
					list.add(row);
				}
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("last_send_time")).reversed());
				return page(p, "member_talks", "member_talk", list);
			}
			case "selretix.message.talk.record.list": {
				JSONObject s = store(member(p));
				List<JSONObject> recs = talkRecords(s, need(p, "buyer_key"));
				if ("true".equals(p.get("is_get_not_read"))) {
					recs.removeIf(r -> r.getIntValue("is_read") == 1);
				}
				// page 1 holds the newest records, each page in time order
				int size = toInt(p.get("page_size"), 10), no = toInt(p.get("page_no"), 1);
				int end = Math.max(0, recs.size() - (no - 1) * size);
				List<JSONObject> pageRows = recs.subList(Math.max(0, end - size), end);
				pageRows.forEach(r -> r.put("is_read", 1));
				return obj("total_count", recs.size(), "member_talk_records", wrap(pageRows, "member_talk_record"));
			}
			case "selretix.message.talk.record.send": {
				JSONObject s = store(member(p));
				String buyer = need(p, "buyer_key");
				if (rows("member_talks", eq("store_id", s.get("store_id")).and(eq("buyer_key", buyer))).isEmpty()) {
					throw new ApiError("message_talk_no_existence", "对话不存在");
				}
				arr("member_talk_records").add(obj("store_id", s.get("store_id"), "buyer_key", buyer,
						"talk_type", p.getOrDefault("talk_type", "2"), "talk_content", need(p, "talk_content"),
						"talk_user_type", 2, "create_time", System.currentTimeMillis(), "is_read", 1));
				return success();
			}
			case "":
				throw new ApiError("api_router_method_missing", "缺少接口方法名");
			default:
				// the methods of each area of the app live in their own files
				for (Area area : AREAS) {
					JSONObject r = area.call(method, p);
					if (r != null) {
						return r;
					}
				}
				throw new ApiError("api_router_method_no_existence", "接口方法不存在：" + method);
		}
	}

	// ---------------------------------------------------------------- helpers on the state

	static JSONObject session(JSONObject m) {
		JSONObject r = obj("access_token", newToken(m.getString("member_id")), "name", m.getString("name"),
				"member_id", m.getString("member_id"));
		if (m.getString("id_card") != null && !m.getString("id_card").isEmpty()) {
			r.put("id_card", m.getString("id_card"));
		}
		return r;
	}

	static String newToken(String memberId) {
		String t = String.format("%016x%016x", RND.nextLong(), RND.nextLong());
		tokens.put(t, new String[]{memberId, "ok"});
		return t;
	}

	static JSONObject member(Map<String, String> p) {
		JSONObject m = optionalMember(p);
		if (m == null) {
			throw new ApiError("api_router_access_token_no_existence", "令牌不存在，请重新登录");
		}
		return m;
	}

	/** The caller's member, or null when no token was sent; a bad token is an error either way. */
	static JSONObject optionalMember(Map<String, String> p) {
		String token = p.get("access_token");
		if (token == null) {
			return null;
		}
		String[] t = tokens.get(token);
		if (t == null) {
			throw new ApiError("api_router_access_token_no_existence", "令牌不存在，请重新登录");
		}
		if ("expired".equals(t[1])) {
			throw new ApiError("api_router_access_token_overtime", "令牌已过期");
		}
		if ("revoked".equals(t[1])) {
			throw new ApiError("api_router_access_token_have_logout", "该账号已在其他设备登录，请重新登录");
		}
		JSONObject m = one("members", "member_id", t[0]);
		if (m == null) {
			throw new ApiError("api_router_access_token_no_existence", "令牌不存在，请重新登录");
		}
		return m;
	}

	static JSONObject store(JSONObject m) {
		JSONObject s = one("stores", "member_id", m.get("member_id"));
		if (s == null) {
			throw new ApiError("store_no_existence", "您还没有开通店铺");
		}
		return s;
	}

	static JSONObject account(JSONObject store) {
		JSONObject a = one("store_accounts", "store_id", store.get("store_id"));
		if (a == null) {
			a = obj("store_id", store.get("store_id"), "account_balance", "0.00", "alipay_account", "",
					"account_name", "", "extract_amount", "0.00", "extracting_amount", "0.00", "frozen_amount", "0.00",
					"today_income_amount", "0.00", "yesterday_income_amount", "0.00", "total_income_amount", "0.00");
			arr("store_accounts").add(a);
		}
		return a;
	}

	private static List<JSONObject> talkRecords(JSONObject store, String buyerKey) {
		List<JSONObject> recs = rows("member_talk_records", eq("store_id", store.get("store_id")).and(eq("buyer_key", buyerKey)));
		recs.sort(Comparator.comparingLong(x -> x.getLongValue("create_time")));
		return recs;
	}

	static void checkCode(String phone, String biz, String code) {
		String[] c = codes.get(phone);
		if (c == null || !c[0].equals(biz) || !c[1].equals(code)) {
			throw new ApiError("member_verifycode_error", "验证码错误或已失效");
		}
	}

	static String need(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null) {
			throw new ApiError("api_router_param_missing", "缺少参数：" + key);
		}
		return v;
	}

	static JSONArray arr(String key) {
		JSONArray a = data.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			data.put(key, a);
		}
		return a;
	}

	static List<JSONObject> rows(String key, Predicate<JSONObject> filter) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < arr(key).size(); i++) {
			JSONObject o = arr(key).getJSONObject(i);
			if (filter.test(o)) {
				out.add(o);
			}
		}
		return out;
	}

	static Predicate<JSONObject> eq(String field, Object value) {
		return o -> o.get(field) != null && String.valueOf(o.get(field)).equals(String.valueOf(value));
	}

	static JSONObject one(String key, String field, Object value) {
		List<JSONObject> r = rows(key, eq(field, value));
		return r.isEmpty() ? null : r.get(0);
	}

	static long nextId(String key, String field) {
		long max = 0;
		for (JSONObject o : rows(key, x -> true)) {
			max = Math.max(max, o.getLongValue(field));
		}
		return max + 1;
	}

	static JSONObject page(Map<String, String> p, String plural, String singular, List<JSONObject> list) {
		int size = toInt(p.get("page_size"), 10), no = toInt(p.get("page_no"), 1);
		int from = Math.min(list.size(), (no - 1) * size);
		return obj("total_count", list.size(), plural, wrap(list.subList(from, Math.min(list.size(), from + size)), singular));
	}

	static JSONArray wrap(List<JSONObject> list, String singular) {
		JSONArray a = new JSONArray();
		for (JSONObject o : list) {
			a.add(obj(singular, o));
		}
		return a;
	}

	static JSONObject success() {
		return obj("is_success", true);
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static int toInt(String s, int def) {
		try {
			return Math.max(1, Integer.parseInt(s));
		} catch (RuntimeException e) {
			return def;
		}
	}

	static long toLong(String s) {
		try {
			return Long.parseLong(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
