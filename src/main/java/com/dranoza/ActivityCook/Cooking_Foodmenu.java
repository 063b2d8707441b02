/*
 * Fetches the dishes for a chosen category on a worker thread, parses them into the static lists
 * FromSerdata.Lname, Price and Picimg, and shows them through CookingFoodmenuAdapter. The worker
 * talks to the screen only through handler codes: 1 shows the list, 133 redraws the selected
 * count, and 500, 404 and 707 show error toasts. Tapping the cart icon turns the indexes in
 * FromSerdata.Positions into cart names and prices, then opens Cooking_FoodCart. Exiting clears
 * the shared lists.
 */
package com.dranoza.ActivityCook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Adapter.CookingFoodmenuAdapter;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美食界面二级列表
 * */
public class Cooking_Foodmenu extends BaseActivity {
	/* 界面面板 */
	@ViewInject(R.id.cooking_foodmenu_shopimg)
	TextView cooking_foodmenu_shopimg;
	@ViewInject(R.id.cooking_foodmenu_num)
	TextView cooking_foodmenu_num;
	@ViewInject(R.id.cooking_foodmenu_btn)
	ImageView cooking_foodmenu_btn;
	@ViewInject(R.id.cooking_foodmenu_list)
	ScrollView cooking_foodmenu_list;
	@ViewInject(R.id.cooking_foodmenu_pro)
	ProgressBar cooking_foodmenu_pro;

	/* 控件 */
	@ViewInject(R.id.cooking_roblistfrag1_lv)
	ListView lv_hukelist;
	/* 请求工具类 */
	private Httptools postRequest;
	/* 上下文 */
	private Context context;
	/* 工具类 */
	private Utils utils;
	private URlinterfacelist url;
	/* ListView适配器 */
	private CookingFoodmenuAdapter myAdapter;

	/**
	 * Supplies the category index for the request and, after each post, the JSON text and the
	 * state flag.
	 */
	private FreshaCookBean odb;
	/* 解析Json */
	private JSONArray Resuarr1;
	/**
	 * Used only by dealJson on the worker thread.
	 */
	private JSONObject ResuJson1, ResuJson2;
	/** 开启标志 */
	private boolean isGo = true;
	public static Cooking_Foodmenu instance = null;

	/** 将消息发送到主线程的消息循环 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Arrives after dealJson filled the lists; the progress bar is swapped for the list
			// and a new adapter is built from getData().
			if (msg.what == 1) {
				cooking_foodmenu_list.setVisibility(View.VISIBLE);
				cooking_foodmenu_pro.setVisibility(View.GONE);
				// 返回List给ListView
				myAdapter = new CookingFoodmenuAdapter(context, getData(),
						handler);
				// 为ListView适配数据
				lv_hukelist.setAdapter(myAdapter);
			} else if (msg.what == 133) {
				// Shows the count kept in Utils.COOKING_FOODMENU_NUM, which onDestroy resets to 0
				// so the next opening starts from 0.
				cooking_foodmenu_num.setText(Utils.COOKING_FOODMENU_NUM + "");
			} else if (msg.what == 500) {
				setToast("请检查您的网络");
			} else if (msg.what == 404) {
				setToast("访问失败");
			} else if (msg.what == 707) {
				setToast("连接超时，请重试");
			}
		};
	};

	/**
	 * 系统参数加载
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		odb = new FreshaCookBean();
		postRequest = new Httptools(context);
		url = new URlinterfacelist();
		requestFeature();
		setContentView(R.layout.cooking_foodmenu_roblist);
		// 自动注入所有控件
		ViewUtils.inject(this);
		// The worker first sleeps a second before posting; the handler touches views only after
		// inject below has filled them.
		new Thread(new startReleaseFishes()).start();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RegistReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.COOKING_FOODMENU_NUM = 0;
		unregisterReceiver(broadcastReceiver);
	}

	/**
	 * 连接进程参数
	 * */
	public List<NameValuePair> params3() {
		// Reads "cid" from the "cid_pwd" preferences, sending an empty string when no value is
		// stored; nothing in this class calls it.
		SharedPreferences shared = getSharedPreferences("cid_pwd", MODE_PRIVATE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared.getString("cid", "")));
		return params;
	}

	/**
	 * JSON解析整理
	 * */
	public void dealJson() throws JSONException {
		// The three lists are cleared first, so a parse replaces earlier dishes instead of
		// appending to them.
		FromSerdata.Lname.clear();
		FromSerdata.Price.clear();
		FromSerdata.Picimg.clear();
		ResuJson1 = new JSONObject(odb.getJsonResult());
		odb.setState(ResuJson1.optString("state"));
		// "resp" holds the array as a string; when it is missing, optString gives "" and new
		// JSONArray("") throws JSONException.
		Resuarr1 = new JSONArray(ResuJson1.optString("resp"));

		for (int i = 0; i < Resuarr1.length(); i++) {
			ResuJson2 = Resuarr1.getJSONObject(i);
			// Missing keys become "", and each picture name gets the URlinterfacelist.ALLIMG
			// prefix.
			FromSerdata.Lname.add(ResuJson2.optString("dishname"));
			FromSerdata.Price.add(ResuJson2.optString("price"));
			FromSerdata.Picimg.add(URlinterfacelist.ALLIMG
					+ ResuJson2.optString("pic"));
		}
	}

	/**
	 * 本类初始化所需参数
	 * */
	public List<NameValuePair> params1() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The positions value is a String index into Sid, e.g. "2" sends Sid.get(2); non-numeric
		// text throws NumberFormatException.
		params.add(new BasicNameValuePair("lid", FromSerdata.Sid.get(
				Integer.parseInt(odb.getPositions())).toString()));
		return params;
	}

	/**
	 * Json与list链接
	 * */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FromSerdata.Lname.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", FromSerdata.Lname.get(i));
			// Every row gets the same fixed "test" value.
			map.put("ordernum", "test");
			map.put("price", FromSerdata.Price.get(i));
			map.put("img", FromSerdata.Picimg.get(i));
			list.add(map);
		}
		return list;
	}

	/** 固定参数加载 */
	public void initView() {
		/** 退出 */
		cooking_foodmenu_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Picimg is left as it is; dealJson clears it on the next load.
				FromSerdata.Positions.clear();
				FromSerdata.CookingFishName.clear();
				FromSerdata.CookingFishPrice.clear();
				FromSerdata.Lname.clear();
				FromSerdata.Price.clear();
				finish();
			}
		});

		/** 点击item进入购物车 */
		lv_hukelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Exactly one index matches any valid position, so tapping any row opens the cart
				// once with whatever the cart lists hold.
				for (int i = 0; i < getData().size(); i++) {
					if (i == position) {
						Intent intent = new Intent(Cooking_Foodmenu.this,
								Cooking_FoodCart.class);
						startActivity(intent);
					}
				}
			}
		});

		/** 点击进入有订单的 */
		cooking_foodmenu_shopimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Positions hold indexes into Lname and Price, e.g. [0, 2] appends entries 0 and
				// 2; with no selection, nothing happens.
				if (FromSerdata.Positions.size() != 0) {
					for (int i = 0; i < FromSerdata.Positions.size(); i++) {
						FromSerdata.CookingFishName.add(FromSerdata.Lname
								.get(((Integer) FromSerdata.Positions.get(i)).intValue()));
						FromSerdata.CookingFishPrice.add(FromSerdata.Price
								.get(((Integer) FromSerdata.Positions.get(i)).intValue()));
					}
					Intent intent = new Intent(Cooking_Foodmenu.this,
							Cooking_FoodCart.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 进程
	 * */
	class startReleaseFishes implements Runnable {

		@Override
		public void run() {
			// Connectivity is checked once; offline, code 500 is sent and the thread ends without
			// posting.
			if (isNetworkConnected(context)) {
				// Each outcome below sets isGo false except a successful post whose state is
				// neither "1" nor "0", which repeats the one-second wait and the post.
				while (isGo) {// 一直刷新数据
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					// The checks below read odb and stateSwitch right after this call returns.
					postRequest.GeneralPost(
							URlinterfacelist.CookingDishes,
							params1());
					if (odb.getState().equals("1")
							&& stateSwitch.isPostSuccess() == true) {
						// The flag is reset so the next post has to set it again.
						stateSwitch.setPostSuccess(false);
						isGo = false;
						try {
							// A parse error is only printed; code 1 is still sent and the list
							// shows whatever the lists hold.
							dealJson();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(1);
					} else if (odb.getState().equals("0")
							&& stateSwitch.isPostSuccess() == true) {
						stateSwitch.setPostSuccess(false);
						isGo = false;
						handler.sendEmptyMessage(404);
					} else if (stateSwitch.isPostSuccess() != true) {
						// A failed post stops the loop and shows the timeout toast.
						isGo = false;
						handler.sendEmptyMessage(707);
					}
				}
			} else {
				handler.sendEmptyMessage(500);
			}
		}
	}

	/**
	 * 系统返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the same lists as the exit button; false is returned for every key code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FromSerdata.Positions.clear();
			FromSerdata.CookingFishName.clear();
			FromSerdata.CookingFishPrice.clear();
			FromSerdata.Lname.clear();
			FromSerdata.Price.clear();
			finish();
		}
		return false;
	}
}
