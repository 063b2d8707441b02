/*
 * Stand-in for the Getui push SDK (a push service, not rebuilt). initialize() gives this install a
 * client id, kept in the app's preferences; getClientid() returns it, or null before initialize().
 * Delivery: once initialized, it asks the app's server (system property huduoduo.server; nothing
 * is asked without it) every half second, at push/pull, for the payloads queued for this client id,
 * and hands each one to the app as a broadcast com.igexin.sdk.action.PUSH_MESSAGE with the bytes
 * in the extra "payload".
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

	private static final String ACTION = "com.igexin.sdk.action.PUSH_MESSAGE";
	private static final PushManager INSTANCE = new PushManager();
	private String clientId;
	private Context appContext;
	private Thread delivery;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public synchronized void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
		clientId = prefs.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", clientId).commit();
		}
		appContext = context.getApplicationContext();
		if (delivery == null && System.getProperty("huduoduo.server") != null) {
			delivery = new Thread(new Runnable() {
				public void run() {
					while (true) {
						deliver();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "getui-delivery");
			delivery.setDaemon(true);
			delivery.start();
		}
	}

	public synchronized String getClientid(Context context) {
		return clientId;
	}

	private void deliver() {
		String id;
		Context context;
		synchronized (this) {
			id = clientId;
			context = appContext;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("huduoduo.server") + "push/pull").openConnection();
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(("clientid=" + URLEncoder.encode(id, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) > 0;) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			JSONArray payloads = new JSONObject(buffer.toString("UTF-8")).optJSONArray("resp");
			for (int i = 0; payloads != null && i < payloads.length(); i++) {
				Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
				intent.putExtra("payload", payloads.getString(i).getBytes(StandardCharsets.UTF_8));
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			// 服务器不在时下次再取
		}
	}
}
