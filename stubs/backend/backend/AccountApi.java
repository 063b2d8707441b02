/* Backend replacement: the customer account's endpoints (Usercustomer/..., upload/userpicupload). */
package backend;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

class AccountApi {

	private final Backend backend;
	/** The last SMS code sent to each mobile. */
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Random random = new Random();

	AccountApi(Backend backend) {
		this.backend = backend;
		backend.route("Usercustomer/getcode", this::getcode);
		backend.route("Usercustomer/register", this::register);
		backend.route("Usercustomer/modify", this::modify);
		backend.route("Usercustomer/detail", this::detail);
		backend.route("Usercustomer/logout", this::logout);
		backend.route("upload/userpicupload", this::userpicupload);
	}

	/** A fresh code for the mobile, kept for register and returned ("sent") as {code}. */
	private Object getcode(Backend.Request request) throws Exception {
		String mobile = request.get("mobile");
		if (!mobile.matches("\\d{11}")) {
			throw new Backend.Refused("10001");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		return new JSONObject().put("code", code);
	}

	/** Logs in with the code, creating the customer on first use; keeps mid as its push client id. */
	private Object register(Backend.Request request) throws Exception {
		String mobile = request.get("mobile");
		if (!request.get("vcode").equals(codes.get(mobile))) {
			throw new Backend.Refused("10003");
		}
		JSONObject user = backend.users.get(mobile);
		if (user == null) {
			user = new JSONObject().put("mobile", mobile).put("name", "用户" + mobile.substring(7)).put("pic", "null");
			backend.users.put(mobile, user);
		}
		user.put("mid", request.get("mid"));
		return new JSONObject().put("pic", user.getString("pic")).put("name", user.getString("name"));
	}

	/** The customer whose mobile is the posted cid; refused 10012 when unknown. */
	private JSONObject user(Backend.Request request) throws Exception {
		JSONObject user = backend.users.get(request.get("cid"));
		if (user == null) {
			throw new Backend.Refused("10012");
		}
		return user;
	}

	private Object modify(Backend.Request request) throws Exception {
		user(request).put("name", request.get("name"));
		return new JSONObject();
	}

	private Object detail(Backend.Request request) throws Exception {
		JSONObject user = user(request);
		return new JSONObject().put("mobile", user.getString("mobile")).put("name", user.getString("name")).put("pic", user.getString("pic"));
	}

	private Object logout(Backend.Request request) throws Exception {
		user(request);
		request.session.clear();
		return new JSONObject();
	}

	/** Stores the multipart file part (cid in the query) under a new name and makes it the customer's pic. */
	private Object userpicupload(Backend.Request request) throws Exception {
		JSONObject user = user(request);
		String type = request.contentType == null ? "" : request.contentType;
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		int part = body.indexOf("filename=");
		if (!type.startsWith("multipart/form-data") || part < 0) {
			throw new Backend.Refused("10012");
		}
		String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
		int start = body.indexOf("\r\n\r\n", part) + 4;
		String name = "head_" + user.getString("mobile") + "_" + (backend.files.size() + 1) + ".png";
		backend.files.put(name, Arrays.copyOfRange(request.body, start, body.indexOf(boundary, start)));
		user.put("pic", name);
		return new JSONObject().put("pic", name);
	}
}
