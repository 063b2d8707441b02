/* Backend replacement: the home cooking endpoints (Homelydish/..., Userlogistics/dishes). */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class CookingApi {

	private final Backend backend;

	CookingApi(Backend backend) {
		this.backend = backend;
		backend.route("Homelydish/csearch", this::csearch);
		backend.route("Userlogistics/dishes", this::dishes);
		backend.route("Homelydish/cdistribute", this::cdistribute);
		backend.route("Homelydish/cpay", this::cpay);
	}

	/** The seed cook with this sid, or null. */
	private JSONObject cook(String sid) throws Exception {
		JSONArray cooks = backend.seed.getJSONArray("cooks");
		for (int i = 0; i < cooks.length(); i++) {
			if (cooks.getJSONObject(i).getString("sid").equals(sid)) {
				return cooks.getJSONObject(i);
			}
		}
		return null;
	}

	/** Cooks within radius metres of location: [{distance, name, orders, sid, MobileID, MobileOS, pic}]; none: 30106. */
	private Object csearch(Backend.Request request) throws Exception {
		JSONArray cooks = backend.seed.getJSONArray("cooks"), near = new JSONArray();
		for (int i = 0; i < cooks.length(); i++) {
			JSONObject cook = cooks.getJSONObject(i);
			double distance = Backend.distance(request.get("location"), cook);
			if (distance <= Double.parseDouble(request.get("radius"))) {
				near.put(new JSONObject().put("distance", String.valueOf(distance)).put("name", cook.get("name"))
						.put("orders", cook.get("orders")).put("sid", cook.get("sid")).put("MobileID", cook.get("MobileID"))
						.put("MobileOS", cook.get("MobileOS")).put("pic", cook.get("pic")));
			}
		}
		if (near.length() == 0) {
			throw new Backend.Refused("30106");
		}
		return near;
	}

	/** The dishes of cook lid: [{dishname, price, pic}]. */
	private Object dishes(Backend.Request request) throws Exception {
		JSONObject cook = cook(request.get("lid"));
		return cook == null ? new JSONArray() : cook.getJSONArray("dishes");
	}

	/** Publishes a cooking order for cook sid, keeping the cook's name and pic: {oid}. */
	private Object cdistribute(Backend.Request request) throws Exception {
		JSONObject cook = cook(request.get("sid"));
		if (cook == null) {
			throw new Backend.Refused("10012");
		}
		JSONObject order = backend.newOrder("cook", request).put("name", cook.get("name")).put("pic", cook.get("pic"));
		return new JSONObject().put("oid", order.get("oid"));
	}

	/** Marks the customer's order oid paid (status "7"). */
	private Object cpay(Backend.Request request) throws Exception {
		JSONObject order = backend.orders.get(request.get("oid"));
		if (order == null || !order.getString("cid").equals(request.get("cid"))) {
			throw new Backend.Refused("10012");
		}
		order.put("status", "7");
		return new JSONObject().put("oid", order.get("oid"));
	}
}
