/* Backend replacement: the fresh-food purchase helper's endpoints (Freshhelper/...). */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class FreshApi {

	private final Backend backend;

	FreshApi(Backend backend) {
		this.backend = backend;
		backend.route("Freshhelper/freshlist", this::freshlist);
		backend.route("Userlogistics/appraised", this::appraised);
	}

	/** The goods names of the seed data by kind: {fresh:{name:unit}, fruit, meat, seaf}. */
	private Object freshlist(Backend.Request request) throws Exception {
		return backend.seed.getJSONObject("goods");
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
}
