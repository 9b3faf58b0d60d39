// Stand-in API server (not part of the app): the in-memory data of the coach back end and the work behind each CoachApi path.
package cn.branonex.coach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import cn.branonex.coach.utils.ImageUrlUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
	static final long TOKEN_LIFE = 30L * 86400, CODE_LIFE = 600;
	static final Set<String> PUBLIC = Set.of("send_sms_captcha", "login_with_captcha", "login_without_complete_information", "reset_password",
			"reg", "testphone", "checkPasswordResetCaptcha", "refreshToken", "timestamp", "cities", "district", "city_schools", "serviceTags",
			"upload3.php", "upload_id.php", "app_up", "send", "check_update", "access_token", "userinfo");
	static final Pattern TIME = Pattern.compile("@(-?\\d+)(?: (\\d\\d):(\\d\\d))?");

	record Tok(JsonObject acct, long expire) {}

	final String base;
	final JsonObject root;
	final JsonArray accounts;
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, issued epoch s}
	final Map<String, Tok> acTokens = new HashMap<>(), rfTokens = new HashMap<>();
	final SecureRandom rnd = new SecureRandom();

	Store(String base) {
		this.base = base;
		root = fix(load(), base).getAsJsonObject();
		accounts = root.getAsJsonArray("accounts");
		for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("files").entrySet())
			files.put(e.getKey(), e.getKey().endsWith(".png") ? Base64.getDecoder().decode(e.getValue().getAsString())
					: e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
		for (JsonElement a : accounts) for (JsonElement day : arr(a, "plans")) for (JsonElement pl : arr(day, "plan_list")) for (JsonElement it : arr(pl, "list")) {
			JsonObject o = it.getAsJsonObject();
			if (!o.has("sign_start_time")) o.addProperty("sign_start_time", lng(o, "start_time") - 1800);
			if (!o.has("sign_end_time")) o.addProperty("sign_end_time", lng(o, "end_time"));
		}
	}

	static JsonElement load() {
		try {
			String prop = System.getProperty("coach.server.seed");
			if (prop != null) return JsonParser.parseString(Files.readString(Path.of(prop)));
			InputStream in = Store.class.getResourceAsStream("seed.json");
			if (in != null) try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r); }
			return JsonParser.parseString(Files.readString(Path.of("stubs/server/cn/branonex/coach/server/seed.json")));
		} catch (Exception e) {
			throw new IllegalStateException("seed.json not found", e);
		}
	}

	/** Turns "@D HH:mm" into epoch seconds (D days from today) and "{BASE}" into the server base. */
	static JsonElement fix(JsonElement e, String base) {
		if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(fix(en.getValue(), base));
		else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, fix(a.get(i), base)); }
		else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String s = e.getAsString();
			Matcher m = TIME.matcher(s);
			if (m.matches()) {
				LocalTime t = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
				return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))).atTime(t).atZone(ZoneId.systemDefault()).toEpochSecond());
			}
			if (s.contains("{BASE}")) return new JsonPrimitive(s.replace("{BASE}", base));
		}
		return e;
	}

	// ---- small JSON helpers
	static long now() { return System.currentTimeMillis() / 1000 + Long.getLong("coach.server.clockOffset", 0); } // a test may run the server clock ahead
	static JsonArray arr(JsonElement o, String k) {
		JsonObject ob = o.getAsJsonObject();
		if (!ob.has(k) || !ob.get(k).isJsonArray()) ob.add(k, new JsonArray());
		return ob.getAsJsonArray(k);
	}
	static JsonObject obj(JsonObject o, String k) {
		if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
		return o.getAsJsonObject(k);
	}
	static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
	static long lng(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0; }
	static double dbl(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
	static long num(Map<String, String> p, String k, long def) {
		try { return Long.parseLong(p.get(k).trim()); } catch (Exception e) { return def; }
	}
	static String s(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
	static JsonObject find(JsonArray a, String k, String v) {
		for (JsonElement e : a) if (e.isJsonObject() && str(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
		return null;
	}
	static JsonArray filter(JsonArray a, Predicate<JsonObject> f) {
		JsonArray r = new JsonArray();
		for (JsonElement e : a) if (f.test(e.getAsJsonObject())) r.add(e);
		return r;
	}
	static JsonArray slice(JsonArray a, Map<String, String> p) {
		long start = Math.max(0, num(p, "start", 0)), limit = num(p, "limit", 20);
		JsonArray r = new JsonArray();
		for (int i = (int) start; i < a.size() && r.size() < limit; i++) r.add(a.get(i));
		return r;
	}
	static JsonObject page(JsonArray a, Map<String, String> p) {
		JsonObject o = new JsonObject();
		o.addProperty("total", a.size());
		o.add("rows", slice(a, p));
		return o;
	}
	static JsonObject res(int code, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", msg);
		o.addProperty("msg", msg);
		if (data != null) o.add("data", data);
		return o;
	}
	static JsonObject ok(JsonElement data) { return res(1, "成功", data); }
	static JsonObject ok(String msg) { return res(1, msg, null); }
	static JsonObject err(int code, String msg) { return res(code, msg, null); }
	static boolean isPhone(String p) { return p != null && p.matches("1\\d{10}"); }

	JsonObject account(String phone) { return find(accounts, "phone", phone == null ? "" : phone.trim()); }
	String hex(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(Integer.toHexString(rnd.nextInt(16))); return b.toString(); }
	long nextId() { long id = root.get("next_id").getAsLong() + 1; root.addProperty("next_id", id); return id; }

	// ---- captcha codes
	String issue(String key, boolean voice) {
		String c = String.format("%06d", rnd.nextInt(1000000));
		codes.put(key, new String[]{c, String.valueOf(now())});
		System.out.println("[ApiServer] " + (voice ? "voice" : "SMS") + " captcha for " + key + ": " + c);
		return c;
	}
	/** null when the code is right and fresh; the refusal message otherwise. */
	String checkCode(String key, String code, boolean consume) {
		String[] c = codes.get(key);
		if (code == null || code.trim().isEmpty()) return "请输入验证码";
		if (c == null || now() - Long.parseLong(c[1]) > CODE_LIFE) return "验证码已过期，请重新获取";
		if (!c[0].equals(code.trim())) return "验证码错误";
		if (consume) codes.remove(key);
		return null;
	}

	JsonObject login(JsonObject acct) {
		JsonObject d = new JsonObject();
		String ac = hex(32), rf = hex(32);
		long exp = now() + TOKEN_LIFE;
		acTokens.put(ac, new Tok(acct, exp));
		rfTokens.put(rf, new Tok(acct, exp + TOKEN_LIFE));
		d.addProperty("ac_token", ac);
		d.addProperty("rf_token", rf);
		d.addProperty("expire", exp);
		d.addProperty("uid", str(obj(acct, "coach"), "uid"));
		return d;
	}

	JsonObject newAccount(String phone, String password, String nick) {
		JsonObject a = new JsonObject(), c = new JsonObject(), w = new JsonObject();
		long id = nextId();
		a.addProperty("phone", phone);
		a.addProperty("password", password);
		c.addProperty("id", String.valueOf(id));
		c.addProperty("uid", "u" + id);
		c.addProperty("name", nick);
		c.addProperty("tel", phone);
		c.addProperty("avatar", "");
		c.addProperty("school", "");
		c.addProperty("recruit_url", base + "/recruit/" + id);
		c.addProperty("bind_open", 0);
		a.add("coach", c);
		w.addProperty("balance", 0);
		w.addProperty("total_income", 0);
		w.addProperty("total_cashout", 0);
		w.addProperty("cashout_chance", 3);
		a.add("wallet", w);
		accounts.add(a);
		return a;
	}

	JsonObject signRecord(JsonObject a, String id) {
		for (JsonElement day : arr(a, "plans")) for (JsonElement pl : arr(day, "plan_list")) for (JsonElement it : arr(pl, "list")) {
			JsonObject r = find(arr(it, "sign_list"), "appointment_id", id);
			if (r != null) return r;
		}
		return null;
	}

	JsonObject studentByOrder(JsonObject a, long orderId) {
		for (JsonElement e : arr(a, "students")) if (lng(obj(e.getAsJsonObject(), "order"), "id") == orderId) return e.getAsJsonObject();
		return null;
	}

	JsonArray specials(String ids) {
		JsonArray r = new JsonArray();
		for (String id : ids.split("[,;| ]+")) { JsonObject t = find(root.getAsJsonArray("service_tags"), "id", id.trim()); if (t != null) r.add(t); }
		return r;
	}

	synchronized String saveFile(String name, byte[] data) {
		String n = nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(n, data);
		return base + "/files/" + n;
	}

	/** A stored file; a sized name (one of the app's ImageUrlUtils.SIZE_SUFFIXES appended) gives the stored file itself. */
	synchronized byte[] file(String name) {
		for (String suffix : ImageUrlUtils.SIZE_SUFFIXES) if (name.endsWith(suffix)) name = name.substring(0, name.length() - suffix.length());
		return files.get(name);
	}

	/** The web pages the stored URLs point at: a coach's recruit page and the notices. */
	synchronized String html(String path) {
		String title = null, text = "";
		for (JsonElement e : accounts) {
			JsonObject c = obj(e.getAsJsonObject(), "coach");
			if (path.startsWith("recruit/" + str(c, "id"))) { title = str(c, "name") + " 招生"; text = str(c, "school") + " " + str(c, "tel"); }
			for (JsonElement m : arr(e, "msgs")) if (str(m.getAsJsonObject(), "url").equals(base + "/" + path)) { title = "通知"; text = str(m.getAsJsonObject(), "content"); }
		}
		return title == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
	}

	synchronized String lastCode(String key) { String[] c = codes.get(key); return c == null ? null : c[0]; }

	synchronized JsonObject handle(String route, Map<String, String> p) {
		String tok = s(p, "ac_token");
		Tok t = acTokens.get(tok);
		JsonObject a = t != null && t.expire() > now() ? t.acct() : null;
		if (a == null && !PUBLIC.contains(route)) return err(6, "登录信息已经过期，请重新登录");
		JsonObject c = a == null ? null : obj(a, "coach"), w = a == null ? null : obj(a, "wallet");
		String phone = s(p, "phone");
		switch (route) {
		case "send_sms_captcha": {
			if (!isPhone(phone)) return err(0, "手机号码格式不对");
			issue(phone, p.containsKey("voice") && !"0".equals(p.get("voice")));
			return ok("验证码已发送");
		}
		case "checkPasswordResetCaptcha": {
			String e = account(phone) == null ? "该手机号未注册" : checkCode(phone, p.get("captcha"), false);
			return e == null ? ok("验证码正确") : err(0, e);
		}
		case "login_with_captcha": {
			JsonObject acct = account(phone);
			if (acct == null) return err(0, "该手机号未注册，请先注册");
			String e = checkCode(phone, p.get("captcha"), true);
			return e == null ? ok(login(acct)) : err(0, e);
		}
		case "login_without_complete_information": {
			JsonObject acct = account(phone);
			if (acct == null || !str(acct, "password").equals(p.get("password"))) return err(0, "手机号或密码错误");
			return ok(login(acct));
		}
		case "reset_password": {
			JsonObject acct = account(phone);
			if (acct == null) return err(0, "该手机号未注册");
			if (s(p, "password").length() < 6) return err(0, "密码至少6位");
			String e = checkCode(phone, p.get("captcha"), true);
			if (e != null) return err(0, e);
			acct.addProperty("password", s(p, "password"));
			return ok(login(acct));
		}
		case "testphone":
			if (!isPhone(phone)) return err(0, "手机号码格式不对");
			return account(phone) != null ? err(14, "该手机号已注册") : ok("手机号可以注册");
		case "reg": {
			if (!isPhone(phone)) return err(0, "手机号码格式不对");
			if (account(phone) != null) return err(14, "该手机号已注册");
			if (s(p, "password").length() < 6) return err(0, "密码至少6位");
			String e = checkCode(phone, p.get("captcha"), true);
			if (e != null) return err(0, e);
			String nick = s(p, "nick");
			return ok(login(newAccount(phone, s(p, "password"), nick.isEmpty() ? "教练" + phone.substring(7) : nick)));
		}
		case "refreshToken": {
			Tok r = rfTokens.remove(s(p, "rf_token"));
			if (r == null || r.expire() < now()) return err(6, "登录信息已经过期，请重新登录");
			return ok(login(r.acct()));
		}
		case "logout": {
			JsonObject who = a;
			acTokens.remove(tok);
			Tok other = acTokens.remove(s(p, "token"));
			if (other != null) who = other.acct();
			final JsonObject out = who;
			rfTokens.values().removeIf(x -> x.acct() == out);
			return ok("已退出登录");
		}
		case "timestamp":
			return ok(new JsonPrimitive(now()));
		case "my":
			return ok(c);
		case "myStatus": {
			JsonObject d = new JsonObject();
			d.addProperty("msgs", arr(a, "msgs").size());
			d.addProperty("queries", filter(arr(a, "queries"), q -> !q.has("ignored") && !q.has("quoted")).size());
			d.addProperty("orders", filter(arr(a, "orders"), o -> lng(o, "status") == 0).size());
			return ok(d);
		}
		case "comments": {
			Map<String, String> pg = Map.of("start", String.valueOf((Math.max(1, num(p, "page", 1)) - 1) * 20), "limit", "20");
			return ok(slice(arr(a, "comments"), pg));
		}
		case "dateList": {
			JsonArray r = new JsonArray();
			List<JsonElement> days = new ArrayList<>(arr(a, "plans").asList());
			days.sort(Comparator.comparingLong(d -> lng(d.getAsJsonObject(), "date")));
			for (JsonElement d : days) { JsonObject o = new JsonObject(); o.addProperty("date_time", lng(d.getAsJsonObject(), "date")); r.add(o); }
			return ok(r);
		}
		case "planSign": {
			JsonObject d = new JsonObject();
			d.addProperty("coach_type", 1);
			d.add("plan_list", new JsonArray());
			for (JsonElement day : arr(a, "plans")) {
				JsonObject o = day.getAsJsonObject();
				String date = java.time.Instant.ofEpochSecond(lng(o, "date")).atZone(ZoneId.systemDefault()).toLocalDate().toString();
				if (date.equals(s(p, "date"))) { d.add("coach_type", o.get("coach_type")); d.add("plan_list", o.get("plan_list")); }
			}
			return ok(d);
		}
		case "exam": {
			JsonObject r = signRecord(a, s(p, "appointment_id"));
			long st = num(p, "status", 0);
			if (r == null) return err(0, "预约不存在");
			if (st != 1 && st != -1) return err(0, "状态不正确");
			r.addProperty("pass", st);
			return ok(st == 1 ? "已标记为模考合格" : "已标记为模考不合格");
		}
		case "send": {
			if (a != null) a.addProperty("device_token", s(p, "device_token"));
			return ok("ok");
		}
		case "queries":
			return ok(page(filter(arr(a, "queries"), q -> !q.has("ignored") && !q.has("quoted")), p));
		case "ignoreQuery": {
			JsonObject q = find(arr(a, "queries"), "id", s(p, "query_id"));
			if (q == null) return err(0, "需求不存在");
			q.addProperty("ignored", true);
			return ok("忽略需求成功");
		}
		case "feedback": {
			JsonObject q = find(arr(a, "queries"), "id", s(p, "query_id"));
			if (q == null || q.has("ignored")) return err(0, "需求不存在");
			if (q.has("quoted")) return err(0, "已经报过价了");
			if (lng(q, "end_time") < now()) return err(0, "该需求已过期");
			long fee = num(p, "fee", 0);
			if (fee <= 0) return err(0, "请填写报价");
			JsonObject f = new JsonObject();
			f.addProperty("id", nextId());
			f.addProperty("fee", fee);
			f.addProperty("type", 1);
			f.addProperty("pickup_type", num(p, "pickup_type", 1));
			f.addProperty("onboard", num(p, "onboard", 0));
			f.addProperty("remark", s(p, "remark"));
			f.addProperty("status", 1);
			f.addProperty("student_pick_end_time", lng(q, "end_time"));
			f.addProperty("ftime", now());
			JsonObject sf = find(arr(a, "school_favors"), "cert_type", str(q, "cert_type"));
			f.addProperty("favor", sf == null ? 0 : lng(sf, "favor"));
			q.addProperty("quoted", true);
			q.addProperty("feedbacks_num", lng(q, "feedbacks_num") + 1);
			f.add("query", q);
			arr(a, "feedbacks").asList().add(0, f);
			long pts = lng(q, "point");
			if (pts > 0) {
				JsonObject l = new JsonObject();
				l.addProperty("type_name", "报价成功");
				l.addProperty("ctime", now());
				l.addProperty("point", pts);
				arr(a, "point_logs").asList().add(0, l);
				c.addProperty("points", lng(c, "points") + pts);
			}
			return res(1, "报价成功", f);
		}
		case "myFeedbacks": {
			boolean ni = num(p, "not_interested", 0) == 1;
			return ok(page(filter(arr(a, "feedbacks"), f -> (lng(f, "status") == 6) == ni), p));
		}
		case "feedbackDetail": {
			JsonObject f = find(arr(a, "feedbacks"), "id", s(p, "feedback_id"));
			return f == null ? err(0, "报价不存在") : ok(f);
		}
		case "ignoreStudent": {
			JsonObject f = find(arr(a, "feedbacks"), "id", s(p, "feedback_id"));
			if (f == null) return err(0, "报价不存在");
			f.addProperty("status", 6);
			return ok("已忽略该学员");
		}
		case "orders": {
			long want = num(p, "failed", 0) == 1 ? 2 : 0;
			return ok(page(filter(arr(a, "orders"), o -> lng(o, "status") == want), p));
		}
		case "orderDetail": {
			JsonObject o = find(arr(a, "orders"), "id", s(p, "order_id"));
			return o == null ? err(0, "订单不存在") : ok(o);
		}
		case "queryCode": {
			for (JsonElement e : arr(a, "orders")) {
				JsonObject o = e.getAsJsonObject();
				if (str(o, "sign_code").equals(s(p, "code")) && lng(o, "status") == 0) return ok(o);
			}
			return err(0, "报名码无效");
		}
		case "setOrderFailed": {
			JsonObject o = find(arr(a, "orders"), "id", s(p, "order_id"));
			if (o == null) return err(0, "订单不存在");
			if (lng(o, "status") != 0) return err(0, "订单状态已改变");
			o.addProperty("status", 2);
			o.addProperty("status_string", "报名失败");
			o.addProperty("ftime", now());
			return ok("操作成功");
		}
		case "signWithCode": {
			JsonObject o = find(arr(a, "orders"), "id", s(p, "order_id"));
			if (o == null) return err(0, "订单不存在");
			if (lng(o, "status") != 0) return err(0, "该学员已处理");
			if (!str(o, "sign_code").equals(s(p, "code"))) return err(0, "报名码错误");
			o.addProperty("status", 1);
			o.addProperty("status_string", "已报名");
			o.addProperty("ftime", now());
			JsonObject q = obj(o, "requirement"), st = new JsonObject();
			st.addProperty("student_id", nextId());
			for (String k : new String[]{"name", "pinyin", "avatar", "tel", "gender", "age", "cert_name", "address", "remark", "lat", "lng"})
				if (q.has(k)) st.add(k, q.get(k));
			st.addProperty("course", 1);
			st.addProperty("process", 1);
			st.addProperty("ctime", now());
			st.add("order", o);
			arr(a, "students").add(st);
			c.addProperty("student_count", arr(a, "students").size());
			return res(1, "报名成功", st);
		}
		case "students":
		case "searchStudents": {
			long type = num(p, route.equals("students") ? "status" : "type", 0);
			String q = s(p, "q");
			return ok(slice(filter(arr(a, "students"), x -> (type == 1 ? lng(x, "process") != 10 : type != 2 || lng(x, "process") == 10)
					&& (q.isEmpty() || str(x, "name").contains(q) || str(x, "tel").contains(q) || str(x, "pinyin").startsWith(q.toLowerCase()))), p));
		}
		case "bindStudentList": {
			List<JsonElement> l = new ArrayList<>(arr(a, "students").asList());
			l.sort(Comparator.comparing(x -> str(x.getAsJsonObject(), "pinyin")));
			JsonArray r = new JsonArray();
			l.forEach(r::add);
			return ok(r);
		}
		case "studentDetail": {
			JsonObject st = studentByOrder(a, num(p, "order_id", -1));
			return st == null ? err(0, "学员不存在") : ok(st);
		}
		case "finishCert": {
			JsonObject st = studentByOrder(a, num(p, "order_id", -1));
			if (st == null) return err(0, "学员不存在");
			st.addProperty("process", 10);
			return ok("操作成功");
		}
		case "rewardList": {
			long want = num(p, "status", 3);
			return ok(slice(filter(arr(a, "students"), x -> lng(obj(x, "order"), "prize_money") > 0 && lng(obj(x, "order"), "prize_status") == want), p));
		}
		case "giveUpPrize": {
			JsonObject st = studentByOrder(a, num(p, "order_id", -1));
			if (st == null) return err(0, "学员不存在");
			obj(st, "order").addProperty("prize_status", 4);
			return ok("已放弃奖励");
		}
		case "recruitQrcode": {
			JsonObject d = new JsonObject(), set = obj(a, "recruit_setting");
			for (String k : new String[]{"cert_type", "fee", "onboard", "pickup_type", "remark"}) set.addProperty(k, s(p, k));
			d.addProperty("qrcode", base + "/recruit/" + str(c, "id") + "?cert_type=" + s(p, "cert_type") + "&fee=" + s(p, "fee")
					+ "&onboard=" + s(p, "onboard") + "&pickup_type=" + s(p, "pickup_type"));
			return ok(d);
		}
		case "getAutoFeedbacks":
		case "certs": // the licence types the coach recruits for are those of the auto-quote settings
			return ok(arr(a, "auto_feedbacks"));
		case "setAutoFeedback": {
			JsonObject f = find(arr(a, "auto_feedbacks"), "cert_type", s(p, "cert_type"));
			if (f == null) return err(0, "不支持的驾照类型");
			long fee = num(p, "fee", 0), status = num(p, "status", 0);
			if (status == 1 && (fee < lng(f, "min_fee") || fee > lng(f, "max_fee")))
				return err(0, "报价须在" + lng(f, "min_fee") + "到" + lng(f, "max_fee") + "元之间");
			f.addProperty("status", status);
			if (fee > 0) f.addProperty("fee", fee);
			f.addProperty("onboard", num(p, "onboard", lng(f, "onboard")));
			f.addProperty("pickup_type", num(p, "pickup_type", lng(f, "pickup_type")));
			f.addProperty("remark", s(p, "remark"));
			return ok(status == 1 ? "自动报价已开启" : "自动报价已关闭");
		}
		case "schoolFavors":
			return ok(arr(a, "school_favors"));
		case "tips":
			return ok(root.getAsJsonArray("tips"));
		case "pointLogs":
			return ok(page(arr(a, "point_logs"), p));
		case "moneyLogs":
			return ok(page(arr(a, "money_logs"), p));
		case "myMsgs":
			return ok(page(arr(a, "msgs"), p));
		case "cities":
			return ok(root.getAsJsonArray("cities"));
		case "district": {
			JsonObject city = find(root.getAsJsonArray("cities"), "id", s(p, "city_id"));
			return city == null ? err(0, "城市不存在") : ok(arr(city, "children"));
		}
		case "city_schools":
			return ok(filter(root.getAsJsonArray("schools"), x -> (str(x, "city_id").equals(s(p, "city_id")) || str(x, "district_id").equals(s(p, "city_id")))
					&& (s(p, "district_id").isEmpty() || str(x, "district_id").equals(s(p, "district_id")))));
		case "serviceTags":
			return ok(root.getAsJsonArray("service_tags"));
		case "register": {
			if (s(p, "name").isEmpty()) return err(0, "请填写姓名");
			JsonObject school = find(root.getAsJsonArray("schools"), "id", s(p, "school_id"));
			if (school == null && s(p, "school_name").isEmpty()) return err(0, "请选择驾校");
			for (String k : new String[]{"tel", "name", "avatar", "cert_pic", "city_id", "school_id"}) c.addProperty(k, s(p, k));
			for (String k : new String[]{"gender", "age", "teach_age"}) c.addProperty(k, num(p, k, 0));
			c.addProperty("school", school != null ? str(school, "name") : s(p, "school_name"));
			JsonObject field = school == null ? null : find(arr(school, "fields"), "field_id", s(p, "field_id")), ci = obj(c, "coach_info");
			JsonObject fo = new JsonObject();
			fo.addProperty("field_id", s(p, "field_id"));
			fo.addProperty("field_name", field != null ? str(field, "field_name") : s(p, "field_name"));
			ci.add("field", fo);
			ci.addProperty("teach_age", num(p, "teach_age", 0));
			return ok("资料提交成功");
		}
		case "complete_recruit":
		case "editInfo": {
			JsonObject ci = obj(c, "coach_info");
			if (p.containsKey("recruit_area")) c.addProperty("recruit_area", s(p, "recruit_area"));
			if (p.containsKey("service")) ci.add("service", specials(s(p, "service")));
			if (p.containsKey("promise")) ci.addProperty("promise", s(p, "promise"));
			return ok("保存成功");
		}
		case "editAvatar":
			if (s(p, "avatar").isEmpty()) return err(0, "头像地址为空");
			c.addProperty("avatar", s(p, "avatar"));
			return ok("头像已更新");
		case "myWallet": {
			w.addProperty("cert_status", lng(obj(a, "certify"), "status"));
			return ok(w);
		}
		case "certify": {
			if (s(p, "name").isEmpty()) return err(0, "请填写真实姓名");
			if (!s(p, "id_no").matches("\\d{15}|\\d{17}[\\dXx]")) return err(0, "身份证号码不正确");
			if (s(p, "id_photo").isEmpty()) return err(0, "请上传身份证照片");
			JsonObject cf = obj(a, "certify");
			for (String k : new String[]{"name", "id_no", "id_photo"}) cf.addProperty(k, s(p, k));
			cf.addProperty("status", 2);
			cf.addProperty("ctime", now());
			return ok("提交成功，请等待审核");
		}
		case "payBindCaptcha":
			issue("pay:" + str(c, "tel"), num(p, "voice", 0) == 1);
			return ok("验证码已发送至" + str(c, "tel"));
		case "checkPayBindCaptcha": {
			String e = checkCode("pay:" + str(c, "tel"), p.get("captcha"), false);
			return e == null ? ok("验证成功") : err(0, e);
		}
		case "bindAlipay": {
			if (s(p, "alipay_account").isEmpty()) return err(0, "请填写支付宝账号");
			String e = checkCode("pay:" + str(c, "tel"), p.get("captcha"), true);
			if (e != null) return err(0, e);
			JsonObject ai = new JsonObject();
			ai.addProperty("account", s(p, "alipay_account"));
			ai.addProperty("bind_time", now());
			w.add("alipay_info", ai);
			return ok("支付宝绑定成功");
		}
		case "getWechatInfo": {
			if (s(p, "code").isEmpty()) return err(0, "微信授权失败");
			JsonObject wi = new JsonObject();
			wi.addProperty("openid", "o" + Integer.toHexString(s(p, "code").hashCode()));
			wi.addProperty("username", "微信用户" + str(c, "tel").substring(Math.max(0, str(c, "tel").length() - 4)));
			wi.addProperty("avatar", "");
			a.add("pending_wechat", wi);
			return ok(wi);
		}
		case "bindWechat": {
			if (!a.has("pending_wechat")) return err(0, "请先完成微信授权");
			String e = checkCode("pay:" + str(c, "tel"), p.get("captcha"), true);
			if (e != null) return err(0, e);
			w.add("wechat_info", a.remove("pending_wechat"));
			return ok("微信绑定成功");
		}
		case "cashout": {
			long type = num(p, "cashout_type", 0), amount = num(p, "cashout_amount", 0);
			JsonElement bound = w.get(type == 1 ? "alipay_info" : "wechat_info");
			if (type != 1 && type != 2) return err(0, "提现方式不正确");
			if (bound == null || !bound.isJsonObject()) return err(0, type == 1 ? "请先绑定支付宝" : "请先绑定微信");
			if (amount <= 0) return err(0, "请输入提现金额");
			if (amount > dbl(w, "balance")) return err(0, "余额不足");
			if (lng(w, "cashout_chance") <= 0) return err(0, "本月提现次数已用完");
			w.addProperty("balance", Math.round((dbl(w, "balance") - amount) * 100) / 100.0);
			w.addProperty("total_cashout", dbl(w, "total_cashout") + amount);
			w.addProperty("cashout_chance", lng(w, "cashout_chance") - 1);
			JsonObject l = new JsonObject();
			l.addProperty("type_name", type == 1 ? "提现到支付宝" : "提现到微信");
			l.addProperty("status_name", "处理中");
			l.addProperty("ctime", now());
			l.addProperty("money", -amount);
			l.addProperty("status_level", 0);
			arr(a, "money_logs").asList().add(0, l);
			JsonObject d = new JsonObject();
			d.addProperty("message", "提现申请已提交，" + amount + "元预计1-3个工作日到账");
			return res(1, "提现申请已提交", d);
		}
		case "get_wechat_bind": {
			if (!a.has("weixin")) return ok("尚未绑定微信"); // code 1 without data: the page then asks for a WeChat log-in
			return ok(a.get("weixin"));
		}
		case "bind_weixin": {
			if (s(p, "openid").isEmpty()) return err(0, "微信授权信息不完整");
			JsonObject wx = new JsonObject();
			wx.addProperty("uid", str(c, "uid"));
			wx.addProperty("oauthid", s(p, "openid"));
			wx.addProperty("unionid", s(p, "unionid"));
			a.add("weixin", wx);
			return ok("绑定成功");
		}
		// The stub accepts any non-empty code and builds the openid and unionid from that code's
		// hash, and it returns no refresh_token, whereas WeChat checks the code and also returns a
		// refresh_token; an empty code gives code and msg fields here, unlike WeChat, which
		// reports errors as errcode and errmsg.
		case "access_token": { // WeChat's sns/oauth2/access_token, for a code its auth stand-in gave
			if (s(p, "code").isEmpty()) return err(40029, "invalid code");
			String id = Integer.toHexString(s(p, "code").hashCode());
			JsonObject tk = new JsonObject();
			tk.addProperty("access_token", "wx" + id);
			tk.addProperty("expires_in", 7200);
			tk.addProperty("openid", "o" + id);
			tk.addProperty("unionid", "u" + id);
			tk.addProperty("scope", "snsapi_userinfo");
			return tk;
		}
		// The stub never fails and ignores any access_token, making the unionid from the openid
		// without its first character, whereas WeChat checks the access_token and openid before it
		// returns the user's data.
		case "userinfo": { // WeChat's sns/userinfo
			JsonObject ui = new JsonObject();
			ui.addProperty("openid", s(p, "openid"));
			ui.addProperty("unionid", "u" + s(p, "openid").substring(Math.min(1, s(p, "openid").length())));
			ui.addProperty("nickname", "微信用户");
			ui.addProperty("headimgurl", "");
			return ui;
		}
		case "upload3.php":
		case "upload_id.php":
		case "app_up": {
			String url = s(p, "_file");
			if (url.isEmpty()) return err(1, "没有收到文件");
			if (route.equals("upload_id.php") && a != null) {
				JsonObject cf = obj(a, "certify");
				cf.addProperty("id_photo", url);
				if (lng(cf, "status") < 1) cf.addProperty("status", 1);
			}
			JsonObject d = new JsonObject();
			d.addProperty("temp", url);
			d.addProperty("url", url);
			return res(0, "上传成功", d);
		}
		case "check_update": {
			JsonObject u = root.getAsJsonObject("update"), r = ok("有新版本");
			if (num(p, "versionCode", 0) >= lng(u, "versionCode")) return ok("已是最新版本");
			for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!e.getKey().equals("file")) r.add(e.getKey(), e.getValue());
			r.addProperty("downloadPath", base + "/files/" + str(u, "file"));
			return r;
		}
		default:
			return null;
		}
	}
}
