/*
 * Replacement for xUtils 2's HttpUtils: send() posts the RequestParams as a UTF-8 form on a worker
 * thread and hands the reply text, or the failure, to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/**
	 * Unlike the library, which returns an HttpHandler for cancelling and runs requests on a
	 * shared thread pool, this returns nothing and starts a new thread for each request, so a
	 * request once sent cannot be cancelled.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				int status = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					if (params != null && method == HttpRequest.HttpMethod.POST) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(params.toString().getBytes(StandardCharsets.UTF_8));
						out.close();
					}
					status = conn.getResponseCode();
					if (status >= 300) {
						throw new HttpException(status, conn.getResponseMessage());
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					for (int n; (n = in.read(chunk)) > 0;) {
						buffer.write(chunk, 0, n);
					}
					in.close();
					final ResponseInfo<T> info = new ResponseInfo<T>((T) buffer.toString("UTF-8"));
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(status, e.toString());
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
