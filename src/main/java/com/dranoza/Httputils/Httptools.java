/*
 * Sends URL-encoded form POSTs with Apache HttpClient and keeps the server's reply and session in
 * the shared FreshaCookBean. Both request methods clear the stateSwitch success flag first and set
 * it only on HTTP 200. On a 200 they read the body into the bean and call jsonDb1 to pull out
 * state, resp and the session id, after which any cookie the client received overrides that id.
 * GeneralPost also sends the stored id as a PHPSESSID cookie, so a call that obtains an id must
 * come before it for the session to carry over. Each call blocks until the reply arrives or a
 * one-second timeout ends it.
 */
package com.dranoza.Httputils;

import android.content.Context;
import android.util.Log;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.stateSwitch;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FreshaCookBean's fields are static, so the session id sent by GeneralPost is the last one stored
 * through any instance.
 */
public class Httptools{

	private Context context;
	private JSONObject ResuJson1, ResuJson2;
	/**
	 * Holds the last reply and the parsed state, resp and session id; jsonDb1 reads what the
	 * request methods stored here.
	 */
	private FreshaCookBean fcb = new FreshaCookBean();

	public Httptools(Context ct) {
		this.context = ct;
	}

	/**
	 * Parses the stored reply as JSON, then parses its resp value as a second JSON object to get
	 * sessid; for example a reply whose resp is the text {"sessid":"ab"} stores ab as the session
	 * id. optString gives an empty string for an absent key, and a failed parse stops at that
	 * step, so fields set before it keep their new values.
	 */
	public void jsonDb1() {
		try {
			ResuJson1 = new JSONObject(fcb.getJsonResult());
			fcb.setState(ResuJson1.optString("state"));
			fcb.setResp(ResuJson1.optString("resp"));
			// resp is parsed again as JSON text; if it is empty or not an object this throws and
			// the session id keeps its earlier value.
			ResuJson2 = new JSONObject(fcb.getResp());
			fcb.setSessionId(ResuJson2.optString("sessid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Tag", "成功失败：" + fcb.getState());
		Log.d("Tag", "sessionId:" + (fcb.getSessionId() != null ? "***" : null));
	}

	public void RequestVcode(String URL, List<NameValuePair> name) {
		// Cleared first so that a caller reading the flag after this call sees true only when this
		// request got a 200.
		stateSwitch.setPostSuccess(false);
		HttpPost httpRequest = new HttpPost(URL);

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(name, "UTF-8");// 发送POST请求
			httpRequest.setEntity(httpEntity);

			DefaultHttpClient client = new DefaultHttpClient();
			// Both the connect and the read timeouts are 1000 ms; a slower server ends in the
			// IOException branch.
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 1000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					1 * 1000);
			HttpResponse httpResponse = client.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200)// 状态码 200 表示请求成功
			{
				stateSwitch.setPostSuccess(true);
				Log.d("Tag",
						"连接状态："
								+ httpResponse.getStatusLine().getStatusCode());
				// EntityUtils reads the whole body as a string; jsonDb1 must run after this
				// because it parses what is stored here.
				fcb.setJsonResult(EntityUtils.toString(httpResponse
						.getEntity()));// 接收服务器返回数据，转换成字符串
				// Neither the reply nor the sent values are logged: they hold the session id and
				// credentials.
				Log.d("Tag", "服务器返回数据：***");
				Log.d("Tag", "手机端发送数据：" + name.size() + "项");

				jsonDb1();

				CookieStore mCookieStore = client.getCookieStore();
				List<Cookie> cookie = mCookieStore.getCookies();

				// Every cookie's value overwrites the session id whatever its name, so the last
				// one wins: with cookies A then B, B is stored. With no cookies the loop does not
				// run and the id from the JSON stays.
				for (int i = 0; i < cookie.size(); i++) {
					if (cookie.isEmpty()) {
						Log.d("Tag", "cookie\u6d93\u8679\u2516");
					} else {
						fcb.setSessionId(cookie.get(i).getValue());
					}
				}

			} else {
				Log.d("Tag", "访问失败"
						+ httpResponse.getStatusLine().getStatusCode());
			}
			// Releases the connections of this client; a new client is built on each call.
			client.getConnectionManager().shutdown();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Timeouts arrive as IOException subclasses, so they end here with the flag false.
			stateSwitch.setPostSuccess(false);
			Log.d("Tag", "超时勒");

		}

	}

	/**
	 * Same flow as RequestVcode, but sends the stored session id back to the server.
	 */
	public void GeneralPost(String URL, List<NameValuePair> name) {
		stateSwitch.setPostSuccess(false);
		HttpPost httpRequest = new HttpPost(URL);

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(name, "UTF-8");// 发送POST请求
			httpRequest.setEntity(httpEntity);
			// Skipped while no id has been stored; the header names the cookie PHPSESSID, so the
			// server must use that name to find the session.
			if (fcb.getSessionId() != null) {
				httpRequest.setHeader("Cookie",
						"PHPSESSID=" + fcb.getSessionId());
			}

			DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 1000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					1 * 1000);
			HttpResponse httpResponse = client.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200)// 状态码 200 表示请求成功
			{
				stateSwitch.setPostSuccess(true);
				Log.d("Tag",
						"连接状态："
								+ httpResponse.getStatusLine().getStatusCode());
				fcb.setJsonResult(EntityUtils.toString(httpResponse
						.getEntity()));// 接收服务器返回数据，转换成字符串
				// Neither the reply nor the sent values are logged: they hold the session id and
				// credentials.
				Log.d("Tag", "服务器返回数据：***");
				Log.d("Tag", "手机端发送数据：" + name.size() + "项");
				jsonDb1();

				CookieStore mCookieStore = client.getCookieStore();
				List<Cookie> cookie = mCookieStore.getCookies();

				// As in RequestVcode, the last cookie's value replaces the id that was just sent.
				for (int i = 0; i < cookie.size(); i++) {
					if (cookie.isEmpty()) {
						Log.d("Tag", "cookie\u6d93\u8679\u2516");
					} else {
						fcb.setSessionId(cookie.get(i).getValue());
					}
				}

			} else {
				Log.d("Tag", "访问失败"
						+ httpResponse.getStatusLine().getStatusCode());
			}
			client.getConnectionManager().shutdown();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			stateSwitch.setPostSuccess(false);
			Log.d("Tag", "超时勒");

		}

	}

}
