/*
 * Replacement for the app's server (which can't be had here): a small HTTP server on 127.0.0.1.
 * It takes the UTF-8 form posts the app sends, keeps a PHPSESSID session, holds its state in
 * memory and computes each answer from the request and the seed data in stubs/data/seed.json:
 * {"state":"1","resp":...} on success, {"state":"0","code":"NNNNN"} when refused.
 * start() runs one server per JVM and points the app at it (system property huduoduo.server).
 * Each service's endpoints live in their own class beside this one.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

	/** One endpoint: returns the "resp" value, or throws Refused for a "0" answer. */
	public interface Api {
		Object handle(Request request) throws Exception;
	}

	/** A "0" answer with its code. */
	public static class Refused extends Exception {
		final String code;

		public Refused(String code) {
			super(code);
			this.code = code;
		}
	}

	/** A parsed request: the form fields, the raw body and the session. */
	public static class Request {
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public Map<String, Object> session;
		public byte[] body;
		public String contentType;
		public String query;

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	private static Backend running;

	public final JSONObject seed;
	/**
	 * Shared state of all services. users: by mobile, {mobile, name, pic, mid (push client id)}.
	 * orders: by oid, made by newOrder, {oid, service ("fresh", "cook" or "hours"), cid, status,
	 * created (epoch seconds), the posted fields as posted, and the provider's lid or sid, name
	 * and pic once chosen}; status "1" published, "7" paid, "5" being cooked, "8" done,
	 * "C" cancelled. files: uploaded pictures by name. appraisals: by provider id (lid or sid),
	 * [{oid, cid, lrate, lappraise, created}].
	 */
	public final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	public final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	public final Map<String, JSONArray> appraisals = new ConcurrentHashMap<String, JSONArray>();
	private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<String, Map<String, Object>>();
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final HttpServer server;
	private int nextOid = 1000;

	public static synchronized Backend start() throws IOException {
		if (running == null) {
			running = new Backend();
			System.setProperty("huduoduo.server", running.url());
		}
		return running;
	}

	private Backend() throws IOException {
		try {
			seed = new JSONObject(new String(readAll(Backend.class.getResourceAsStream("/seed.json")), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		new FreshApi(this);
		new OrdersApi(this);
		new HoursApi(this);
		new AccountApi(this);
		new CookingApi(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Forgets users, orders, files and sessions, keeping the seed data. */
	public synchronized void reset() {
		users.clear();
		orders.clear();
		files.clear();
		appraisals.clear();
		sessions.clear();
	}

	/** Sets the endpoint of path; gives back the one it replaces. */
	public Api route(String path, Api api) {
		return routes.put(path, api);
	}

	/** A new published order of a service, holding the posted fields. */
	public synchronized JSONObject newOrder(String service, Request request) throws JSONException {
		JSONObject order = new JSONObject(request.params);
		order.put("oid", String.valueOf(++nextOid)).put("service", service).put("status", "1")
				.put("created", String.valueOf(System.currentTimeMillis() / 1000));
		orders.put(order.getString("oid"), order);
		return order;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] out;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.startsWith("uploads/")) {
				out = picture(path.substring("uploads/".length()));
				type = "image/png";
			} else if (routes.containsKey(path)) {
				out = answer(routes.get(path), request(exchange)).getBytes(StandardCharsets.UTF_8);
			} else {
				out = null;
			}
		}
		if (out == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		}
		exchange.close();
	}

	private Request request(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.body = readAll(exchange.getRequestBody());
		request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		request.query = exchange.getRequestURI().getRawQuery();
		parseForm(request.query, request.params);
		if (request.contentType == null || request.contentType.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(request.body, StandardCharsets.ISO_8859_1), request.params);
		}
		String sessionId = null;
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null && cookie.contains("PHPSESSID=")) {
			sessionId = cookie.substring(cookie.indexOf("PHPSESSID=") + 10).split(";")[0].trim();
		}
		if (sessionId == null || !sessions.containsKey(sessionId)) {
			sessionId = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sessionId, new HashMap<String, Object>());
			exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sessionId + "; path=/");
		}
		request.session = sessions.get(sessionId);
		return request;
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String answer(Api api, Request request) {
		JSONObject reply = new JSONObject();
		try {
			try {
				reply.put("resp", api.handle(request));
				reply.put("state", "1");
			} catch (Refused refused) {
				reply = new JSONObject().put("state", "0").put("code", refused.code);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return reply.toString();
	}

	/** An uploaded file, else one of the seed pictures. */
	private byte[] picture(String name) throws IOException {
		if (files.containsKey(name)) {
			return files.get(name);
		}
		InputStream in = Backend.class.getResourceAsStream("/uploads/" + name);
		return in == null ? null : readAll(in);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toByteArray();
	}

	/** Distance in metres between two points. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** Distance in metres from a "lat,lng" location to a seed entry with lat and lng. */
	public static double distance(String location, JSONObject entry) {
		String[] ll = location.split(",");
		return distance(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()),
				entry.optDouble("lat"), entry.optDouble("lng"));
	}
}
