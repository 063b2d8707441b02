/*
 * Loads the dish menu for a chosen location and lets the user pick dishes for the cooking cart.
 * onCreate starts a background poller that posts the lid taken from FromSerdata.Sid to the
 * CookingDishes endpoint. On state "1", dealJson fills the shared Lname, Price and Picimg lists,
 * and handler message 1 builds the CookingFishmenuAdapter on the UI thread; other handler codes
 * show errors or refresh the picked-dish count. The shop button turns the indices in
 * FromSerdata.Positions into names in CookingFishName and opens Cooking_Fishcart. onDestroy stops
 * the poller and resets the count.
 */
package com.dranoza.ActivityCook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Adapter.CookingFishmenuAdapter;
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
 * 
 * 类说明 烹饪端的列表
 * 
 * 
 */
public class Cooking_Fishmenu extends BaseActivity {

	@ViewInject(R.id.cooking_fishmenu_lv)
	ListView listView;
	@ViewInject(R.id.cooking_fishmenu_btn)
	ImageView backBtn;
	@ViewInject(R.id.cooking_fishmenu_shopimg)
	TextView shopBtn;
	@ViewInject(R.id.cooking_fishmenu_num)
	TextView showNum;
	@ViewInject(R.id.cooking_fishmenu_pro)
	ProgressBar proGressbar;
	@ViewInject(R.id.cooking_fishmenu_list)
	ScrollView scrollView;

	/**
	 * This holds the last created instance; it is set in onCreate and cleared in onDestroy.
	 */
	public static Cooking_Fishmenu instance = null;
	/**
	 * Loop flag for the polling thread; onDestroy and the thread's own end states set it false.
	 */
	private boolean isGo = true;
	private Context context;
	/**
	 * Supplies the request position, and the code reads the JSON reply and reply state back from
	 * it after each post.
	 */
	private FreshaCookBean odb;
	private Httptools postRequest;
	private JSONObject ResuJson1, ResuJson2;
	private JSONArray Resuarr1;
	private CookingFishmenuAdapter myAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		instance = this;
		this.odb = new FreshaCookBean();
		postRequest = new Httptools(context);
		requestFeature();
		setContentView(R.layout.cooking_fishmenu1_roblist);

		ViewUtils.inject(this);
		// The poll runs off the main thread, and results reach the views only through handler
		// messages.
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
		unregisterReceiver(broadcastReceiver);// 注销广播
		// Ends the polling loop and lets this screen go.
		isGo = false;
		instance = null;
	}

	class startReleaseFishes implements Runnable {

		@Override
		public void run() {
			// With no connection nothing is posted, and only the network toast (code 500) is
			// shown.
			if (isNetworkConnected(context)) {
				// It polls once a second. The loop ends on the first pass where the post failed,
				// or succeeded with state "1" or "0". A successful post with any other state keeps
				// polling until the screen is destroyed.
				while (isGo) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The outcome of this post is read afterwards from odb and stateSwitch.
					postRequest.GeneralPost(URlinterfacelist.CookingDishes, params1());

					if (odb.getState().equals("1") && stateSwitch.isPostSuccess()) {
						// The success flag is cleared so a later post starts from false.
						stateSwitch.setPostSuccess(false);
						isGo = false;
						try {
							// Parsing happens on this worker thread before message 1 asks the UI
							// thread to show the result.
							dealJson();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(1);
					} else if (odb.getState().equals("0")
							&& stateSwitch.isPostSuccess()) {
						stateSwitch.setPostSuccess(false);
						isGo = false;
						handler.sendEmptyMessage(404);
					} else if (!stateSwitch.isPostSuccess()) {
						isGo = false;
						handler.sendEmptyMessage(707);
					}

				}
			} else {
				handler.sendEmptyMessage(500);
			}

		}

	}

	/*
	 * 获取cid的值
	 */
	public List<NameValuePair> params3() {

		// Reads cid from the private cid_pwd preferences, sending an empty string when none is
		// stored.
		SharedPreferences shared = getSharedPreferences("cid_pwd",
				Context.MODE_PRIVATE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared.getString("cid", "")));
		return params;
	}

	/*
	 * 数据json解析
	 */
	public void dealJson() throws JSONException {
		// Clears the three lists first so a reload replaces the menu rather than appending to it.
		FromSerdata.Lname.clear();
		FromSerdata.Price.clear();
		FromSerdata.Picimg.clear();
		ResuJson1 = new JSONObject(odb.getJsonResult());
		// Overwrites the stored state with the one inside the parsed reply.
		odb.setState(ResuJson1.optString("state"));// 获得返回的状态
		// The resp value is read as a string and parsed again as an array.
		Resuarr1 = new JSONArray(ResuJson1.optString("resp"));// 获得数据数组
		for (int i = 0; i < Resuarr1.length(); i++) {
			ResuJson2 = Resuarr1.getJSONObject(i);

			// Each dish adds one entry to all three lists, keeping them index-aligned for getData.
			FromSerdata.Lname.add(ResuJson2.optString("dishname"));
			FromSerdata.Price.add(ResuJson2.optString("price"));
			// Image paths are completed by prefixing URlinterfacelist.ALLIMG.
			FromSerdata.Picimg.add(URlinterfacelist.ALLIMG
					+ ResuJson2.optString("pic"));

		}

	}

	/*
	 * 请求菜单post请求需要带的参数
	 */
	public List<NameValuePair> params1() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// odb.getPositions() must parse as an integer that is a valid index into FromSerdata.Sid.
		params.add(new BasicNameValuePair("lid", FromSerdata.Sid
				.get(Integer.parseInt(odb.getPositions())).toString()));

		return params;
	}

	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// Rows pair name and image by index, so Picimg must be at least as long as Lname.
		for (int i = 0; i < FromSerdata.Lname.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", FromSerdata.Lname.get(i));
			map.put("ordernum", "test");
			map.put("img", FromSerdata.Picimg.get(i));
			list.add(map);
		}
		return list;
	}

	public void initView() {
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FromSerdata.Positions.clear();
				FromSerdata.CookingFishName.clear();
				FromSerdata.CookingFishPrice.clear();
				FromSerdata.Lname.clear();
				FromSerdata.Price.clear();
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Only i == position matches, so a click on any row opens the cart once without
				// adding that dish to CookingFishName.
				for (int i = 0; i < getData().size(); i++) {
					if (i == position) {
						Intent intent = new Intent(Cooking_Fishmenu.this,
								Cooking_Fishcart.class);
						startActivity(intent);
					}

				}
			}
		});

		shopBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Nothing happens until at least one dish index is stored in Positions.
				if (FromSerdata.Positions.size() != 0) {
					for (int i = 0; i < FromSerdata.Positions.size(); i++) {
						// Each stored position is an index into Lname, and the names are appended
						// to whatever CookingFishName already holds.
						FromSerdata.CookingFishName.add(FromSerdata.Lname
								.get(((Integer) FromSerdata.Positions.get(i)).intValue()));
					}
					Intent intent = new Intent(Cooking_Fishmenu.this,
							Cooking_Fishcart.class);
					startActivity(intent);
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Message 1 swaps the progress bar for the list once dealJson has filled the
				// lists.
				scrollView.setVisibility(View.VISIBLE);
				proGressbar.setVisibility(View.GONE);
				// The handler is handed to the adapter, and code 133 refreshes the shown count
				// from Utils.COOKING_FOODMENU_NUM.
				myAdapter = new CookingFishmenuAdapter(context, getData(),
						handler);
				listView.setAdapter(myAdapter);
			} else if (msg.what == 133) {
				showNum.setText(Utils.COOKING_FOODMENU_NUM + "");
			} else if (msg.what == 500) {
				setToast("请检查您的网络");
			} else if (msg.what == 404) {
				setToast("访问失败");
			} else if (msg.what == 707) {
				setToast("连接超时，请重试");
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same cleanup as the back button: stored positions, cart names and prices, and menu names
		// and prices are cleared.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FromSerdata.Positions.clear();
			FromSerdata.CookingFishName.clear();
			FromSerdata.CookingFishPrice.clear();
			FromSerdata.Lname.clear();
			FromSerdata.Price.clear();
			finish();
		}
		// False is returned for every key.
		return false;
	}

}
