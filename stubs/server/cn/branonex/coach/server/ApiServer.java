// Stand-in API server (not part of the app): a small working replacement of the coach back end on the loopback interface.
// The app's network layer sends scheme://HOST/path?q to http://127.0.0.1:PORT/HOST/path?q; routing uses the last path segment.
package cn.branonex.coach.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an HTTP server on the loopback address backed by a Store. Paths under files/ return stored
 * bytes, paths with stored HTML return that page, and other paths get JSON chosen by their last
 * segment, after a leading host segment (one with a dot or colon) is dropped. Body parameters win
 * over query ones, and an ac_token header fills in only when no such parameter came. Uploaded
 * parts are saved and replaced by their URL, and any exception gives a 500.
 */
public final class ApiServer {
	static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

	private final HttpServer http;
	private final Store store;

	private ApiServer(HttpServer http) {
		this.http = http;
		this.store = new Store(base());
	}

	public static ApiServer start(int port) {
		try {
			HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			ApiServer s = new ApiServer(h);
			h.createContext("/", s::serve);
			h.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; }));
			h.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() { return http.getAddress().getPort(); }

	public String base() { return "http://127.0.0.1:" + port(); }

	public String lastCode(String phone) { return store.lastCode(phone); }

	public static void main(String[] a) throws InterruptedException {
		ApiServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
		System.out.println(s.base());
		Thread.currentThread().join(); // the server threads are daemons
	}

	private void serve(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getRawPath().substring(1);
			String[] seg = path.split("/", 2);
			String rest = seg.length > 1 && (seg[0].contains(".") || seg[0].contains(":")) ? seg[1] : path;
			if (rest.startsWith("files/")) {
				byte[] b = store.file(URLDecoder.decode(rest.substring(6), StandardCharsets.UTF_8));
				send(x, b == null ? 404 : 200, b == null ? "not found".getBytes(StandardCharsets.UTF_8) : b,
						rest.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
				return;
			}
			String html = store.html(rest);
			if (html != null) {
				send(x, 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
				return;
			}
			Map<String, String> p = new LinkedHashMap<>();
			byte[] body = x.getRequestBody().readAllBytes();
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p);
			else form(new String(body, StandardCharsets.UTF_8), p);
			form(x.getRequestURI().getRawQuery(), p);
			String h = x.getRequestHeaders().getFirst("ac_token");
			if (h != null) p.putIfAbsent("ac_token", h);
			JsonObject r = store.handle(rest.substring(rest.lastIndexOf('/') + 1), p);
			if (r == null) r = Store.err(404, "no such path: /" + rest);
			send(x, 200, r.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			send(x, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
		}
	}

	private static void send(HttpExchange x, int status, byte[] b, String type) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = x.getResponseBody()) { o.write(b); }
	}

	private static void form(String q, Map<String, String> p) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			p.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
					i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** Text parts become params; each file part is stored and its served URL becomes the param value (and "_file"). */
	private void multipart(byte[] body, String ct, Map<String, String> p) {
		String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int i = part.indexOf("\r\n\r\n");
			if (i < 0) continue;
			String head = part.substring(0, i), val = part.substring(i + 4);
			if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
			Matcher n = NAME.matcher(head), f = FILE.matcher(head);
			if (!n.find()) continue;
			byte[] raw = val.getBytes(StandardCharsets.ISO_8859_1);
			if (f.find()) {
				String url = store.saveFile(f.group(1).isEmpty() ? "upload" : f.group(1), raw);
				p.put(n.group(1), url);
				p.put("_file", url);
			} else p.put(n.group(1), new String(raw, StandardCharsets.UTF_8));
		}
	}
}
