/*
 * Searches for service providers near the user for a cooking order, lists them, and lets the user
 * choose one before going on to a menu screen. onCreate reads the address, time and menu choice
 * from the launching Intent and starts location. It then starts a worker Runnable that posts the
 * search request. The worker parses the reply into the shared static lists of FromSerdata and
 * reports only through message codes to the handler, which runs on the main thread and shows the
 * list or a toast. The adapter rebuilds its rows from FromSerdata on every call, and a row's
 * button opens the fish or food menu according to the whichone extra.
 */
package com.dranoza.ActivityCook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Httputils.ImageLoader;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.StringTools;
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

public class Cooking_Coshk extends BaseActivity {
	private URlinterfacelist url;

	private Context context;
	private Httptools postRequest;

	/**
	 * isRun keeps the search loop in startRelease going; each branch there that reports an outcome
	 * clears it, so the worker ends after one report.
	 */
	private boolean isRun = true, isPlay = true;
	private Dialog dialog;
	private JSONArray ResultArr;
	private JSONObject Resultjsonob1, Resultjsonob2, ResuJson1, ResuJson2;

	/** Message codes for the handler below. */
	private final int DOUBLEO = 101, FALSE1 = 500, FALSE2 = 707, CONFALSE = 404;
	private BaseAdapter myAdapter_2;
	private ImageLoader mImageLoader = new ImageLoader();
	@ViewInject(R.id.cooking_show_met1)
	ScrollView cooking_show;
	@ViewInject(R.id.cooking_wait_met1)
	RelativeLayout cooking_wait;
	@ViewInject(R.id.cooking_coshk_lv)
	ListView lv_hukelist;
	@ViewInject(R.id.ck_coshkA_back)
	ImageView ck_coshkA_back;

	private Utils utils;
	private StringTools stools;
	private FreshaCookBean fcb;
	public LocationClient mLocationClient;

	/**
	 * Set in onCreate to the activity being created, so other code can reach this screen through
	 * the class.
	 */
	public static Cooking_Coshk instance = null;
	private String address, time;
	/**
	 * positions holds the row whose button was pressed last; whichone is the parsed "whichone"
	 * extra that picks the menu screen.
	 */
	private int positions, whichone;

	private SharedPreferences shared1;
	/**
	 * Server error code of a refused search, written by dealfalse on the worker thread and read by
	 * the handler; it stays 0 until dealfalse runs.
	 */
	private int code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = Cooking_Coshk.this;
		// 对于Activity的无通知状态栏的设置要在setcontentview上面
		requestFeature();
		setContentView(R.layout.cooking_coshk_a);
		ViewUtils.inject(this);
		// 将注解绑定到当前的Activity
		initView();
		// The search runs off the main thread and hands its results back only through handler
		// messages.
		new Thread(new startRelease()).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RegistReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
		// Stops the location client that initView started with startLocation.
		this.stopLocation(Cooking_Coshk.this);
	}

	/**
	 * The "resp" field of an order reply is itself a JSON string, so it is parsed a second time to
	 * reach "oid"; either parse throws JSONException if its text is not an object.
	 */
	public void dealJson2() throws JSONException {
		ResuJson1 = new JSONObject(fcb.getJsonResult());
		fcb.setResp(ResuJson1.optString("resp"));
		ResuJson2 = new JSONObject(fcb.getResp());
		fcb.setOid(ResuJson2.optString("oid"));
	}

	public void dealfalse() {
		try {
			ResuJson1 = new JSONObject(fcb.getJsonResult());

			// The code is read as a number, 0 when missing or not numeric. The handler picks the
			// failure message from it, so it has to be set before CONFALSE is sent.
			code = ResuJson1.optInt("code");

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Must run before the worker starts, because startRelease and params1 use the postRequest, fcb
	 * and shared1 created here.
	 */
	public void initView() {
		ck_coshkA_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		url = new URlinterfacelist();
		postRequest = new Httptools(context);
		fcb = new FreshaCookBean();
		startLocation(this);
		Intent intent = getIntent();
		address = intent.getStringExtra("address");
		time = intent.getStringExtra("time");
		String which = intent.getStringExtra("whichone");
		// Integer.parseInt throws NumberFormatException when the "whichone" extra is missing or
		// not a number, so the launching Intent must carry it as digits.
		whichone = Integer.parseInt(which);
		// Address and time go to static setters, so they are held by the FreshaCookBean class
		// rather than by this fcb.
		FreshaCookBean.setAddress(address);
		FreshaCookBean.setTime(time);
		shared1 = this.getSharedPreferences("cid_pwd", MODE_PRIVATE);
	}

	/**
	 * The search form holds the stored cid (an empty string when none is saved), fcb's location
	 * and city code, and a fixed radius of 3000.
	 */
	public List<NameValuePair> params1() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared1.getString("cid", "")));
		params.add(new BasicNameValuePair("location", fcb.getGeoLocation()));
		params.add(new BasicNameValuePair("radius", "3000"));
		params.add(new BasicNameValuePair("districtno", fcb.getCityCode()));

		return params;
	}

	// 解析附近服客列表并存入FromSerdata
	public void dealJson() throws JSONException {

		Resultjsonob1 = new JSONObject(fcb.getJsonResult());
		fcb.setResp(Resultjsonob1.optString("resp"));

		// Like dealJson2, the reply nests its payload as a JSON string in "resp"; here it must
		// parse as an array of provider objects.
		ResultArr = new JSONArray(fcb.getResp());

		// All seven lists are cleared before filling, so index i in each refers to the same
		// provider and a new search replaces old results instead of appending.
		FromSerdata.Distance.clear();
		FromSerdata.Cname.clear();
		FromSerdata.Count.clear();
		FromSerdata.Sid.clear();
		FromSerdata.CookingMobileId.clear();
		FromSerdata.CookingMobileOs.clear();
		FromSerdata.UserPic.clear();

		for (int i = 0; i < ResultArr.length(); i++) {
			Resultjsonob2 = new JSONObject(ResultArr.get(i).toString());
			FromSerdata.Distance.add(Resultjsonob2.optString("distance"));
			FromSerdata.Cname.add(Resultjsonob2.optString("name"));
			FromSerdata.Count.add(Resultjsonob2.optString("orders"));
			FromSerdata.Sid.add(Resultjsonob2.optString("sid"));
			FromSerdata.CookingMobileId.add(Resultjsonob2.optString("MobileID"));
			FromSerdata.CookingMobileOs.add(Resultjsonob2.optString("MobileOS"));

			// The picture is kept as the raw value from opt, which is null when the "pic" key is
			// absent.
			FromSerdata.UserPic.add(Resultjsonob2.opt("pic"));
		}
		// Only this message makes the list visible; if parsing throws first, it is skipped and the
		// worker sends CONFALSE instead.
		handler.sendEmptyMessage(DOUBLEO);
	}

	/**
	 * Built with the activity on the main thread, so handleMessage may touch views, which the
	 * worker thread may not.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOUBLEO:
				cooking_wait.setVisibility(View.GONE);
				cooking_show.setVisibility(View.VISIBLE);
				myAdapter_2 = new myAdapter();
				lv_hukelist.setAdapter(myAdapter_2);
				break;
			case FALSE1:
				setToast("请检查您的网络");
				break;
			case FALSE2:
				setToast("连接超时，请重试");
				break;
			case CONFALSE:
				// After a parse failure dealfalse has not run, code is still 0, and the default
				// toast is shown.
				switch (code) {
				case 30106:
					setToast("很抱歉，周围没有服客在线..");
					break;
				case 10012:
					setToast("连接异常，请重试");
					break;
				default:
					setToast("访问失败");
					break;
				}
				// Every refusal closes the screen after its toast.
				finish();
				break;
			}
		}
	};

	/**
	 * Rebuilt from FromSerdata on each call, and getCount and getView call it repeatedly, so rows
	 * always mirror the static lists; the row count follows Cname and the other lists are read at
	 * the same index.
	 */
	private List<Map<String, Object>> getData() {
		stools = new StringTools();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < FromSerdata.Cname.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", FromSerdata.Cname.get(i));
			map.put("distance",
					stools.getIndexBefor(FromSerdata.Distance.get(i).toString(),
							"."));
			// The order count column shows the fixed text "test"; FromSerdata.Count is not read
			// here.
			map.put("ordernum", "test");
			// A missing picture gives the prefix followed by "null", since Java string
			// concatenation writes null that way.
			map.put("pic", URlinterfacelist.ALLIMG
					+ FromSerdata.UserPic.get(i));
			list.add(map);
		}
		return list;
	}

	@SuppressWarnings("deprecation")
	public void ItemClick() {
		lv_hukelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Starts Cooking_Foodmenu at most once, only when position is below the current
				// getData size; the row is passed through utils fields, not Intent extras.
				for (int i = 0; i < getData().size(); i++) {
					if (i == position) {
						utils.COOKING_FOODMENU_SWITCH = 1;
						utils.COOKING_ALLCOS_POSITION = position;
						Intent intent = new Intent(Cooking_Coshk.this,
								Cooking_Foodmenu.class);
						startActivity(intent);
					}
				}

			}
		});
	}

	class startRelease implements Runnable {

		@Override
		public void run() {

			// Without a network the loop never starts and only FALSE1 is sent.
			if (isNetworkConnected(context)) {
				while (isRun) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The branches below judge the outcome from fcb's state and stateSwitch's
					// success flag right after this post. For example, state "1" with a successful
					// post shows the list; state "0" gives CONFALSE; any other state after a
					// failed post gives FALSE2, the timeout toast.
					postRequest.GeneralPost(URlinterfacelist.CookingSerach, params1());
					if (fcb.getState().equals("1")
							&& (stateSwitch.isPostSuccess())) {
						isRun = false;
						// The shared success flag goes back to false once it has been read, so a
						// later post starts from false.
						stateSwitch.setPostSuccess(false);
						try {
							dealJson();
						} catch (JSONException e) {
							e.printStackTrace();
							// An unreadable list is shown as a failure, as a refusal with no code.
							handler.sendEmptyMessage(CONFALSE);
						}
					} else if (fcb.getState().equals("0")
							|| stateSwitch.isPostSuccess() == true) {
						dealfalse();
						isRun = false;
						stateSwitch.setPostSuccess(false);
						handler.sendEmptyMessage(CONFALSE);
					} else if (!stateSwitch.isPostSuccess()) {
						isRun = false;
						handler.sendEmptyMessage(FALSE2);
					} else {
						if (fcb.getResp() == null) {
							Log.d("Tag", "附近没有服客");
						}
					}
				}
			} else {
				handler.sendEmptyMessage(FALSE1);
			}
		}
	}

	public class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself and getItemId is 0 for every row; rows are read
			// through getData instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated and its child views are looked up and cached in a ViewHolder tag
			// only when the list offers no recycled view.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.cooking_coshk_lv_item1, null);

				holder.hkbj_tv_name = (TextView) convertView
						.findViewById(R.id.cooking_coshk_tv_name);
				holder.hkbj_tv_Sxdg_allhk_ordernum = (TextView) convertView
						.findViewById(R.id.cooking_coshk_ordernum);
				holder.hkbj_tv_Sxdg_allhk_distance = (TextView) convertView
						.findViewById(R.id.cooking_coshk_distance);
				holder.bitmapImg = (ImageView) convertView
						.findViewById(R.id.cooking_coshk_iv_img);
				holder.cooking_coshk_item1btn = (TextView) convertView
						.findViewById(R.id.cooking_coshk_item1btn);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.hkbj_tv_name.setText((String) getData().get(position).get(
					"name"));
			holder.hkbj_tv_Sxdg_allhk_ordernum.setText((String) getData().get(
					position).get("ordernum"));
			holder.hkbj_tv_Sxdg_allhk_distance.setText((String) getData().get(
					position).get("distance"));
			// 显示网络图片

			final String url = getData().get(position).get("pic").toString();
			mImageLoader.loadImage();
			Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
			// With no cached bitmap, the placeholder iconfull is shown first, so a recycled row
			// does not keep its previous picture, and an ImageLoadTask then fetches url with this
			// adapter and holder.
			if (bitmap == null) {
				holder.bitmapImg.setImageResource(R.drawable.iconfull);

				ImageLoader.ImageLoadTask task = mImageLoader.new ImageLoadTask();
				task.execute(url, this, holder);
			} else {
				holder.bitmapImg.setImageBitmap(bitmap);
			}
			holder.cooking_coshk_item1btn
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							// whichone 1 opens Cooking_Fishmenu and 2 opens Cooking_Foodmenu; both
							// record the row in positions and in fcb as text (row 3 becomes "3");
							// any other value leaves the button doing nothing.
							switch (whichone) {
							case 1:
								positions = position;
								isPlay = true;
								Intent intentnum1 = new Intent(
										Cooking_Coshk.this,
										Cooking_Fishmenu.class);
								fcb.setPositions(position + "");
								startActivity(intentnum1);
								break;
							case 2:
								positions = position;
								isPlay = true;
								Intent intentnum2 = new Intent(
										Cooking_Coshk.this,
										Cooking_Foodmenu.class);
								fcb.setPositions(position + "");
								startActivity(intentnum2);
								break;
							}

						}
					});
			return convertView;
		}
	}

	/**
	 * Holds a row's child views, looked up once per inflated row and kept in the view's tag.
	 */
	public final class ViewHolder {
		public TextView hkbj_tv_name;
		public TextView hkbj_tv_Sxdg_allhk_distance;
		public TextView hkbj_tv_Sxdg_allhk_ordernum;
		public ImageView bitmapImg;
		public TextView cooking_coshk_item1btn;
	}

	class startGetPic implements Runnable {

		@Override
		public void run() {

			// Reads the Picimg entry at positions, the row picked last by a row button, and stores
			// the downloaded bitmap in fcb before sending message 2.
			fcb.setBitmap(BitmapUtil.getBitmap(
					URlinterfacelist.ALLIMG + FromSerdata.Picimg.get(positions),
					context));
			handler.sendEmptyMessage(2);
		}

	}
}
