/* Backend replacement: the fresh-food purchase helper's endpoints (Freshhelper/...). */
package backend;


class FreshApi {

	private final Backend backend;

	FreshApi(Backend backend) {
		this.backend = backend;
		backend.route("Freshhelper/freshlist", this::freshlist);
	}

	/** The goods names of the seed data by kind: {fresh:{name:unit}, fruit, meat, seaf}. */
	private Object freshlist(Backend.Request request) throws Exception {
		return backend.seed.getJSONObject("goods");
	}
}
