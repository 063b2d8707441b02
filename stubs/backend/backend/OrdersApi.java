/*
 * Backend replacement: the customer's orders of the three services, as the orders tab reads them
 * (.../cdistributed lists, .../orderdetail), confirming receipt (.../creceive, Homelydish/cenjoy),
 * cancelling a cooking order (Homelydish/ccancel) and appraising the provider (.../cappraise).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class OrdersApi {

	private static final String[] DETAIL = {"oid", "fee", "total", "fresh", "address", "name", "quote", "price",
			"sid", "lid", "dish", "status", "pic", "wage", "others", "job"};

	private final Backend backend;

	OrdersApi(Backend backend) {
		this.backend = backend;
		String[][] services = {{"Freshhelper", "fresh", "789C", "creceive"}, {"Homelydish", "cook", "7859C", "cenjoy"},
				{"Chousework", "hours", "789C", "creceive"}};
		for (String[] s : services) {
			backend.route(s[0] + "/cdistributed", request -> list(request, s[1], s[2]));
			backend.route(s[0] + "/orderdetail", request -> detail(request, s[1]));
			backend.route(s[0] + "/" + s[3], request -> setStatus(order(request, s[1], true), "8"));
			backend.route(s[0] + "/cappraise", request -> appraise(request, s[1]));
		}
		backend.route("Homelydish/ccancel", this::cancel);
	}

	/** The customer's orders of a service whose status its list shows, newest first, 10 a page. */
	private Object list(Backend.Request request, String service, String shown) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject order : backend.orders.values()) {
			if (order.getString("service").equals(service) && order.optString("cid").equals(request.get("cid"))
					&& shown.contains(order.getString("status"))) {
				mine.add(order);
			}
		}
		mine.sort((a, b) -> Integer.parseInt(b.optString("oid")) - Integer.parseInt(a.optString("oid")));
		int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
		JSONArray resp = new JSONArray();
		for (JSONObject order : mine.subList(Math.min((page - 1) * 10, mine.size()), Math.min(page * 10, mine.size()))) {
			resp.put(new JSONObject().put("oid", order.get("oid")).put("address", order.optString("address"))
					.put("status", order.get("status")).put(timeKey(service), seconds(order, service)));
		}
		if (resp.length() == 0) {
			throw new Backend.Refused("10008");
		}
		return resp;
	}

	private Object detail(Backend.Request request, String service) throws Exception {
		JSONObject order = order(request, service, false);
		JSONObject resp = new JSONObject().put("time", seconds(order, service));
		for (String key : DETAIL) {
			resp.put(key, order.optString(key));
		}
		return resp;
	}

	/** Marks a cooking order cancelled, unless it is done or already cancelled. */
	private Object cancel(Backend.Request request) throws Exception {
		JSONObject order = order(request, "cook", true);
		if ("8C".contains(order.getString("status"))) {
			throw new Backend.Refused("30026");
		}
		return setStatus(order, "C");
	}

	/** Keeps the appraisal with the order's provider: the helper's lid, or the cook's or worker's sid. */
	private Object appraise(Backend.Request request, String service) throws Exception {
		JSONObject order = order(request, service, true);
		String provider = order.optString(service.equals("fresh") ? "lid" : "sid");
		if (!backend.appraisals.containsKey(provider)) {
			backend.appraisals.put(provider, new JSONArray());
		}
		backend.appraisals.get(provider).put(new JSONObject().put("oid", order.get("oid")).put("cid", request.get("cid"))
				.put("lrate", request.get("lrate")).put("lappraise", request.get("lappraise"))
				.put("created", String.valueOf(System.currentTimeMillis() / 1000)));
		return "1";
	}

	/** The posted oid's order of the service (and of the posted cid when asked), else 30005. */
	private JSONObject order(Backend.Request request, String service, boolean ofCustomer) throws Exception {
		JSONObject order = backend.orders.get(request.get("oid"));
		if (order == null || !order.getString("service").equals(service)
				|| ofCustomer && !order.optString("cid").equals(request.get("cid"))) {
			throw new Backend.Refused("30005");
		}
		return order;
	}

	private static Object setStatus(JSONObject order, String status) throws Exception {
		order.put("status", status);
		return new JSONObject().put("oid", order.get("oid")).put("status", status);
	}

	private static String timeKey(String service) {
		return service.equals("hours") ? "server_time" : "time";
	}

	/** The order's time in epoch seconds: as posted (yyyyMMddHHmm), else when it was made. */
	private static String seconds(JSONObject order, String service) throws Exception {
		String posted = order.optString(timeKey(service));
		if (posted.length() != 12) {
			return order.getString("created");
		}
		return String.valueOf(new SimpleDateFormat("yyyyMMddHHmm").parse(posted).getTime() / 1000);
	}
}
