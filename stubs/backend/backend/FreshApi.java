/*
 * Backend replacement: the fresh-food purchase helper's endpoints (Freshhelper/...), the helper
 * appraisals (Userlogistics/appraised) and the push queue the Getui stand-in reads (push/pull).
 * A published order is answered, a second later, by each seed helper within 3000 m of its
 * location: the answer is queued as a push payload for the customer's client id (the user's mid),
 * and dropped if the order is cancelled before it is handed over.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FreshApi {

	/** Time a helper takes to answer. */
	private static final long ANSWER_MS = 1000;
	private static final Pattern GOODS = Pattern.compile("([^,]+?)(\\d+(?:\\.\\d+)?)斤,?");
	private final Backend backend;

	FreshApi(Backend backend) {
		this.backend = backend;
		backend.route("Freshhelper/freshlist", this::freshlist);
		backend.route("Freshhelper/cdistribute", this::cdistribute);
		backend.route("Freshhelper/ccancel", this::ccancel);
		backend.route("Freshhelper/canswerdetail", this::canswerdetail);
		backend.route("Freshhelper/cpay", this::cpay);
		backend.route("Freshhelper/freshtrade", this::freshtrade);
		backend.route("Userlogistics/appraised", this::appraised);
		backend.route("push/pull", this::pull);
	}

	/** The goods names of the seed data by kind: {fresh:{name:unit}, fruit, meat, seaf}. */
	private Object freshlist(Backend.Request request) throws Exception {
		return backend.seed.getJSONObject("goods");
	}

	/** Publishes an order; the helpers in range answer it by push. */
	private Object cdistribute(Backend.Request request) throws Exception {
		if (!request.get("location").matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) {
			throw new Backend.Refused("10014");
		}
		JSONObject order = backend.newOrder("fresh", request);
		JSONObject user = backend.users.get(request.get("cid"));
		JSONArray helpers = backend.seed.getJSONArray("helpers");
		for (int i = 0; i < helpers.length(); i++) {
			JSONObject helper = helpers.getJSONObject(i);
			double distance = Backend.distance(request.get("location"), helper);
			if (distance <= 3000 && user != null) {
				JSONObject content = new JSONObject().put("fee", request.get("fee")).put("lid", helper.getString("lid"))
						.put("total", total(order, helper))
						.put("name", helper.getString("name")).put("distance", String.format(Locale.US, "%.1f", distance))
						.put("pic", helper.getString("pic"));
				JSONArray pushes = user.optJSONArray("pushes");
				user.put("pushes", (pushes == null ? new JSONArray() : pushes).put(new JSONObject()
						.put("oid", order.getString("oid")).put("at", System.currentTimeMillis() + ANSWER_MS)
						.put("payload", new JSONObject().put("customer_content", content.toString()).toString())));
			}
		}
		return new JSONObject().put("oid", order.getString("oid"));
	}

	/** The customer cancels a published order: "C". */
	private Object ccancel(Backend.Request request) throws Exception {
		JSONObject order = order(request);
		order.put("status", "C");
		return new JSONObject().put("oid", order.getString("oid"));
	}

	/** A helper's quote for the order: "name,priceXunit;..." by the helper's prices. */
	private Object canswerdetail(Backend.Request request) throws Exception {
		return new JSONObject().put("quote", quote(order(request), helper(request.get("lid"))));
	}

	private String quote(JSONObject order, JSONObject helper) throws Exception {
		StringBuilder quote = new StringBuilder();
		Matcher m = GOODS.matcher(order.optString("fresh"));
		while (m.find()) {
			quote.append(quote.length() == 0 ? "" : ";").append(m.group(1)).append(',')
					.append(helper.getJSONObject("prices").optDouble(m.group(1), 0)).append('X').append(unit(m.group(1)));
		}
		return quote.toString();
	}

	/** The customer pays a published order to the chosen helper: "7", keeping that helper's total and quote. */
	private Object cpay(Backend.Request request) throws Exception {
		JSONObject order = order(request);
		JSONObject helper = helper(request.get("lid"));
		if (!order.getString("status").equals("1")) {
			throw new Backend.Refused("10012");
		}
		order.put("status", "7").put("lid", helper.getString("lid")).put("name", helper.getString("name"))
				.put("pic", helper.getString("pic")).put("total", total(order, helper))
				.put("quote", quote(order, helper));
		return new JSONObject().put("oid", order.getString("oid"));
	}

	/** Goods menu: [{Item:[{name: goods, Item:[{name: helper, up: helper's price}]}]}], one entry a kind. */
	private Object freshtrade(Backend.Request request) throws Exception {
		JSONArray kinds = new JSONArray();
		JSONObject goods = backend.seed.getJSONObject("goods");
		JSONArray helpers = backend.seed.getJSONArray("helpers");
		for (Iterator<String> k = goods.keys(); k.hasNext();) {
			JSONArray items = new JSONArray();
			for (Iterator<String> g = goods.getJSONObject(k.next()).keys(); g.hasNext();) {
				String name = g.next();
				JSONArray offers = new JSONArray();
				for (int i = 0; i < helpers.length(); i++) {
					offers.put(new JSONObject().put("name", helpers.getJSONObject(i).getString("name"))
							.put("up", helpers.getJSONObject(i).getJSONObject("prices").optString(name)));
				}
				items.put(new JSONObject().put("name", name).put("Item", offers));
			}
			kinds.put(new JSONObject().put("Item", items));
		}
		return kinds;
	}

	/** The appraisals a provider (lid) received, each with the customer's name. */
	private Object appraised(Backend.Request request) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray all = backend.appraisals.getOrDefault(request.get("lid"), new JSONArray());
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = new JSONObject(all.getJSONObject(i).toString());
			JSONObject user = backend.users.get(a.optString("cid"));
			out.put(a.put("name", user == null ? a.optString("cid") : user.optString("name")));
		}
		return out;
	}

	/** The payloads queued for a push client id that are due, handed over once; a cancelled order's are dropped. */
	private Object pull(Backend.Request request) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject user : backend.users.values()) {
			JSONArray pushes = user.optJSONArray("pushes"), left = new JSONArray();
			if (request.get("clientid").isEmpty() || !request.get("clientid").equals(user.optString("mid")) || pushes == null) {
				continue;
			}
			for (int i = 0; i < pushes.length(); i++) {
				JSONObject push = pushes.getJSONObject(i);
				if (backend.orders.get(push.getString("oid")).getString("status").equals("C")) {
					continue;
				}
				if (push.getLong("at") <= System.currentTimeMillis()) {
					out.put(push.getString("payload"));
				} else {
					left.put(push);
				}
			}
			user.put("pushes", left);
		}
		return out;
	}

	/** The customer's own fresh order. */
	private JSONObject order(Backend.Request request) throws Exception {
		JSONObject order = backend.orders.get(request.get("oid"));
		if (order == null || !order.optString("service").equals("fresh") || !order.optString("cid").equals(request.get("cid"))) {
			throw new Backend.Refused("10012");
		}
		return order;
	}

	private JSONObject helper(String lid) throws Exception {
		JSONArray helpers = backend.seed.getJSONArray("helpers");
		for (int i = 0; i < helpers.length(); i++) {
			if (helpers.getJSONObject(i).getString("lid").equals(lid)) {
				return helpers.getJSONObject(i);
			}
		}
		throw new Backend.Refused("10012");
	}

	/** The helper's price of the ordered goods times their amounts, with two decimals: the total pushed and kept on payment. */
	private String total(JSONObject order, JSONObject helper) throws Exception {
		double total = 0;
		Matcher m = GOODS.matcher(order.optString("fresh"));
		while (m.find()) {
			total += helper.getJSONObject("prices").optDouble(m.group(1), 0) * Double.parseDouble(m.group(2));
		}
		return String.format(Locale.US, "%.2f", total);
	}

	private String unit(String name) throws Exception {
		JSONObject goods = backend.seed.getJSONObject("goods");
		for (Iterator<String> k = goods.keys(); k.hasNext();) {
			JSONObject kind = goods.getJSONObject(k.next());
			if (kind.has(name)) {
				return kind.getString(name);
			}
		}
		return "斤";
	}
}
