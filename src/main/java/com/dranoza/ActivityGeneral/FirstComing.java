/*
 * Splash screen: a background thread waits, fetches the hot-item category lists if the shared
 * FromSerdata lists are empty, then opens homePage. Worker threads post through Httptools, parse
 * the JSON found in the FreshaCookBean, and either start homePage directly or signal the
 * main-thread handler. A second runnable logs in with saved credentials and loads the user picture
 * before handing off.
 */
package com.dranoza.ActivityGeneral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.yonghu.Home.homePage;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstComing extends BaseActivity {

	private Context context;
	private Httptools httptools;

	/**
	 * Scratch parse results; every deal method overwrites them.
	 */
	private JSONObject ResuJson1, ResuJson2;
	private FreshaCookBean odb;
	/**
	 * isGo guards the startShowAnimm loop and isRun the startGLand loop; each loop clears its own
	 * flag once it has an outcome.
	 */
	private boolean isGo;
	private boolean isRun = true;
	private int code;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		startLocation(context);// 定位
		odb = new FreshaCookBean();

		requestFeature();// 设置无标题

		httptools = new Httptools(context);

		setContentView(R.layout.firstcoming);

		// Must be true before the thread starts, because startShowAnimm checks it on its first
		// pass.
		isGo = true;
		// 开启逻辑链
		new Thread(new startShowAnimm()).start();

	}

	class startGLand implements Runnable {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			while (isRun) {
				// Each pass waits 1 s and logs in: state "1" ends the loop, "0" records the code
				// and retries, and any other state just retries.
				if (isNetworkConnected(context)) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					httptools.GeneralPost(URlinterfacelist.LAND, params1());
					dealJson();

					if (odb.getState().equals("1")) {
						dealJsonUser();

						isRun = false;

						// The server sends the text "null" when there is no picture, so the
						// bundled iconfull drawable is used instead.
						if (!odb.getUserPic().equals("null")) {
							Log.d("Tag", "有图片");
							odb.setBitmap(BitmapUtil
									.getBitmap(
											URlinterfacelist.ALLIMG
													+ odb.getUserPic(), context));
						} else {
							Log.d("Tag", "没图片");
							odb.setBitmap(changeBitmap(R.drawable.iconfull));
						}

						handler.sendEmptyMessage(1);

					} else if (odb.getState().equals("0")) {

						dealJsonFalse();
						code = ResuJson1.optInt("code");
						// The handler has no case for 0, so a refused login only stores the code.
						handler.sendEmptyMessage(0);

					}

				} else
					handler.sendEmptyMessage(2);

			}

		}

	}

	/**
	 * Missing preference entries are sent as empty strings; channaid goes out as mid.
	 */
	public List<NameValuePair> params1() {
		SharedPreferences userinf = getSharedPreferences("userinf",
				MODE_PRIVATE);
		SharedPreferences cid_pwd = getSharedPreferences("cid_pwd",
				MODE_PRIVATE);
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("cid", cid_pwd
				.getString("cid", "")));
		params1.add(new BasicNameValuePair("passwd", cid_pwd.getString("pwd",
				"")));
		params1.add(new BasicNameValuePair("mos", "A"));
		params1.add(new BasicNameValuePair("mid",
				userinf.getString("channaid", "")));

		return params1;
	}

	public void dealJsonFalse() {
		try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setState(ResuJson1.optString("state"));
			odb.setCode(ResuJson1.optString("code"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void dealJson() {
		try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setState(ResuJson1.optString("state"));

		} catch (JSONException e) {
			e.printStackTrace();

		}

	}

	public void dealJsonUser() {
		try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setState(ResuJson1.optString("state"));
			odb.setResp(ResuJson1.optString("resp"));

			// resp is itself a JSON string, so it is parsed again.
			ResuJson2 = new JSONObject(odb.getResp());
			odb.setUserPic(ResuJson2.optString("pic"));
		} catch (JSONException e) {
			e.printStackTrace();

		}

		odb.setUserName(ResuJson2.optString("name"));
		odb.setUserPhone(ResuJson2.optString("mobile"));

	}

	/**
	 * Created on the main thread, so messages from the worker threads run there: 1 opens homePage
	 * and closes this screen, 2 shows the network toast.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				Intent i = new Intent(FirstComing.this, homePage.class);

				startActivity(i);
				finish();
				break;

			case 2:
				setToast("请检查你的网络");
				break;

			}
		}
	};

	// -----------------逻辑链
	class startShowAnimm implements Runnable {

		@Override
		public void run() {
			if (isNetworkConnected(context)) {

				// Each pass sleeps 3 s first. A filled HotFresh skips the request and opens
				// homePage. Otherwise, state "1" with a successful post fills the lists, and a
				// false picture flag ends polling with the toast; anything else retries.
				while (isGo) {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (FromSerdata.HotFresh.size() == 0) {
						httptools.GeneralPost(URlinterfacelist.FreshHot, params2());
						// "1".equals tolerates a null state.
						if ("1".equals(odb.getState()) && stateSwitch.isPostSuccess()) {
							isGo = false;
							stateSwitch.setPostSuccess(false);
							dealFreshName();
							Intent intent = new Intent(FirstComing.this,
									homePage.class);
							startActivity(intent);
							finish();
						} else {
							if (!stateSwitch.isPicSuccess()) {
								isGo = false;
								stateSwitch.setPostSuccess(false);
								handler.sendEmptyMessage(2);
							}

						}
					}else {
						isGo = false;
						Intent intent = new Intent(FirstComing.this,
								homePage.class);
						startActivity(intent);
						finish();
					}
				}
			} else
				handler.sendEmptyMessage(2);

		}
	}

	/**
	 * A single fixed pair; no user data is sent.
	 */
	public List<NameValuePair> params2() {
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("我是", "帅哥"));

		return params2;

	}

	/**
	 * Each of fresh, fruit, meat and seaf is a nested JSON object, and only its key names are
	 * appended to the matching FromSerdata list; for example, fresh {"a":1,"b":2} adds "a" and
	 * "b". A parse error stops the method at that point, and keys already added stay in the lists.
	 */
	public void dealFreshName() {

		try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setState(ResuJson1.optString("state"));
			odb.setResp(ResuJson1.optString("resp"));
			ResuJson2 = new JSONObject(odb.getResp());
			odb.setHotFresh(ResuJson2.optString("fresh"));
			odb.setHotFruit(ResuJson2.optString("fruit"));
			odb.setHotMeat(ResuJson2.optString("meat"));
			odb.setHotSeaf(ResuJson2.optString("seaf"));

			ResuJson1 = new JSONObject(odb.getHotFresh());
			Iterator i = ResuJson1.keys();
			while (i.hasNext()) {
				Object key = i.next();
				FromSerdata.HotFresh.add((String) key);
			}
			ResuJson1 = new JSONObject(odb.getHotFruit());
			Iterator j = ResuJson1.keys();
			while (j.hasNext()) {
				Object key = j.next();
				FromSerdata.Hotfruit.add((String) key);
			}

			ResuJson1 = new JSONObject(odb.getHotMeat());
			Iterator k = ResuJson1.keys();
			while (k.hasNext()) {
				Object key = k.next();
				FromSerdata.Hotmeat.add((String) key);
			}

			ResuJson1 = new JSONObject(odb.getHotSeaf());
			Iterator l = ResuJson1.keys();
			while (l.hasNext()) {
				Object key = l.next();
				FromSerdata.Hotseaf.add((String) key);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
