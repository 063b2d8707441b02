/* Backend replacement: the hourly housework endpoints (CHousework/..., Chousework/..., Lhousework/...). */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class HoursApi {

	private final Backend backend;

	HoursApi(Backend backend) {
		this.backend = backend;
		backend.route("CHousework/cdistribute", this::cdistribute);
		backend.route("Chousework/csearch", this::csearch);
		backend.route("Lhousework/ccancel", this::ccancel);
		backend.route("Chousework/cpay", this::cpay);
	}

	/** A new hourly order from the posted fields: {oid}. */
	private Object cdistribute(Backend.Request request) throws Exception {
		return new JSONObject().put("oid", backend.newOrder("hours", request).getString("oid"));
	}

	/** The seed workers within the order's radius (metres) of the posted location: [{distance, name, pic, score, sid}]. */
	private Object csearch(Backend.Request request) throws Exception {
		JSONObject order = order(request);
		JSONArray found = new JSONArray();
		JSONArray workers = backend.seed.getJSONArray("workers");
		for (int i = 0; i < workers.length(); i++) {
			JSONObject worker = workers.getJSONObject(i);
			double distance = Backend.distance(request.get("location"), worker);
			if (distance <= order.optDouble("radius", 0)) {
				found.put(new JSONObject().put("distance", String.valueOf(distance)).put("name", worker.getString("name"))
						.put("pic", worker.getString("pic")).put("score", worker.getString("score")).put("sid", worker.getString("sid")));
			}
		}
		return found;
	}

	/** The order is cancelled ("C"). */
	private Object ccancel(Backend.Request request) throws Exception {
		return order(request).put("status", "C").getString("oid");
	}

	/** The order is paid ("7") to the chosen worker, whose sid, name and pic it keeps. */
	private Object cpay(Backend.Request request) throws Exception {
		JSONObject order = order(request);
		JSONArray workers = backend.seed.getJSONArray("workers");
		for (int i = 0; i < workers.length(); i++) {
			JSONObject worker = workers.getJSONObject(i);
			if (worker.getString("sid").equals(request.get("sid"))) {
				return order.put("status", "7").put("sid", worker.getString("sid")).put("name", worker.getString("name"))
						.put("pic", worker.getString("pic")).getString("oid");
			}
		}
		throw new Backend.Refused("10012");
	}

	/** The customer's own hourly order named by oid. */
	private JSONObject order(Backend.Request request) throws Backend.Refused {
		JSONObject order = backend.orders.get(request.get("oid"));
		if (order == null || !"hours".equals(order.optString("service")) || !order.optString("cid").equals(request.get("cid"))) {
			throw new Backend.Refused("10012");
		}
		return order;
	}
}
