/*
 * Shows the user's orders in a pull-to-refresh list and opens an order's detail screen when a row
 * is tapped. onRefresh starts a worker that posts the stored cid with page 1, then checks
 * fcb.getState() and stateSwitch to pick one of three outcomes, which the handler turns into a new
 * adapter, a toast, or just a stopped refresh indicator. The four HoursSerdata lists are filled in
 * step, one entry per order, so getData and the click listener can read them at the same index.
 */
package com.dranoza.orderitem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dranoza.ActivityGeneral.Dingdandetails;
import com.dranoza.Adapter.OrderlistItemAdapter;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.XListView;
import com.dranoza.Data.HoursSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Sqlitedb.DBManager;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.TimerTools;
import com.dranoza.tools.isNetline;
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
 * Order list fragment. A pull-to-refresh starts a background request, the four shared HoursSerdata
 * lists are refilled from the reply on the main thread, and the handler then redraws the list.
 */
public class hoursView extends Fragment implements XListView.IXListViewListener {
	private View viewFragment;
	private ArrayList<String> items = new ArrayList<String>();
	private XListView xListView = null;
	private LinearLayout lay5ll;
	private TimerTools timert;
	private ArrayAdapter<String> mAdapter;
	private OrderlistItemAdapter orderAdapter;
	private FreshaCookBean fcb;
	private JSONObject ResultJson1, ResultJson2;
	private JSONArray ResultArr;
	private DBManager dbManager;
	private Httptools postRequest;
	/**
	 * Keeps the worker's loop going; onRefresh sets it true and whichever outcome the loop reaches
	 * sets it false.
	 */
	private boolean isRun;

	private List<Object[]> fishlist;
	/**
	 * Message codes for the handler: SUCCESS after the lists are refilled, HTTPFALSE for no
	 * network or an unexpected state, STATEFALSE when the server replied with state "0".
	 */
	private final int SUCCESS = 1;
	private final int HTTPFALSE = 500;
	private final int STATEFALSE = 100;
	/**
	 * Server error code set by dealfalse and read by the handler's STATEFALSE branch.
	 */
	private int code;
	// getActivity() is null once the screen is left; the worker and the handler use this instead.
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Empties the class-level lists so rows from an earlier instance can't be shown or clicked
		// before the first refresh completes.
		HoursSerdata.HoursAddress.clear();
		HoursSerdata.HoursServertime.clear();
		HoursSerdata.HoursStatus.clear();
		HoursSerdata.HoursOid.clear();
		context = getActivity();
		timert = new TimerTools();
		fcb = new FreshaCookBean();
		dbManager = new DBManager(getActivity());
		postRequest = new Httptools(getActivity());
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewFragment = inflater.inflate(R.layout.lay5, null);
		initViews();

		return viewFragment;
	}

	// 打包数据
	public List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < HoursSerdata.HoursServertime.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("address", HoursSerdata.HoursAddress.get(i));
			map.put("time",
					timert.Timestamp(HoursSerdata.HoursServertime.get(i)
							.toString()));
			if (HoursSerdata.HoursStatus.get(i).equals("7")) {
				map.put("status", "已付款");
			} else if (HoursSerdata.HoursStatus.get(i).equals("8")) {
				map.put("status", "已完成");
			} else if (HoursSerdata.HoursStatus.get(i).equals("C")) {
				map.put("status", "已取消");
			}

			list.add(map);
		}
		return list;
	}

	// 解析Json数据
	public void dealJson() throws JSONException {
		HoursSerdata.HoursAddress.clear();
		HoursSerdata.HoursServertime.clear();
		HoursSerdata.HoursStatus.clear();
		HoursSerdata.HoursOid.clear();

		ResultJson1 = new JSONObject(fcb.getJsonResult());
		fcb.setResp(ResultJson1.optString("resp"));
		ResultArr = new JSONArray(fcb.getResp());
		for (int i = 0; i < ResultArr.length(); i++) {
			ResultJson2 = new JSONObject(ResultArr.get(i).toString());
			HoursSerdata.HoursAddress.add(ResultJson2.optString("address"));
			HoursSerdata.HoursServertime.add(ResultJson2
					.optString("server_time"));
			HoursSerdata.HoursStatus.add(ResultJson2.optString("status"));
			HoursSerdata.HoursOid.add(ResultJson2.optString("oid"));
		}
		// The views are only touched from the handler.
		handler.sendEmptyMessage(SUCCESS);
	}

	// 解析code
	public void dealfalse() {
		try {
			ResultJson1 = new JSONObject(fcb.getJsonResult());
			fcb.setCode(ResultJson1.optString("code"));
			// A missing or non-numeric code reads as 0, which shows no message.
			code = ResultJson1.optInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request body: the cid from the "cid_pwd" preferences ("" if absent) and always page 1; no
	 * later page is ever requested.
	 */
	public List<NameValuePair> params1() {
		SharedPreferences shared = context.getSharedPreferences(
				"cid_pwd", 0);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared.getString("cid", "")));
		params.add(new BasicNameValuePair("page", "1"));
		return params;
	}
	/*
	 * 点击事件:*/
	public void ItemClick(ListView view) {
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					final View view, final int position, long id) {
				for (int i = 0; i < getData().size(); i++) {
					if (i == position - 1) {
						Intent int1 = new Intent(getActivity(), Dingdandetails.class);
						int1.putExtra("position", position - 1 + "");
						fcb.setOid(HoursSerdata.HoursOid.get(position - 1).toString());
						fcb.setOrderpage(5);
						startActivity(int1);
					}
				}
			}
		});
	}

	/**
	 * Starts with an empty ArrayAdapter over items and registers this fragment for pull and
	 * load-more events; the handler swaps in the real adapter once data arrives.
	 */
	private void initViews() {
		
		lay5ll = (LinearLayout) viewFragment
				.findViewById(R.id.lay5ll);
		xListView = (XListView) viewFragment.findViewById(R.id.xListView5);
		xListView.setPullLoadEnable(true);
		mAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.list_item, items);
		xListView.setAdapter(mAdapter);
		xListView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		isRun = true;
		new Thread(new startReleaseList()).start();
		
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Stops both list indicators and sets the shown refresh time to "just now". Each of the three
	 * handled messages, and the parse-error path, calls it so the spinner doesn't stay up.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}
	
	/**
	 * 发送网络请求的线程
	 */
	class startReleaseList implements Runnable {

		@Override
		public void run() {
			// With no network no post is made, and the handler shows the connection toast.
			if (isNetline.isNetworkConnected(context)) {
				// Each pass waits one second and then posts. A state other than "1" or "0" after a
				// successful post ends the loop as a failed post does.
				while (isRun) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The outcome is read from fcb's state and stateSwitch as soon as this call
					// returns.
					postRequest
							.GeneralPost(
									URlinterfacelist.HoursOrderlist, params1());
					if (fcb.getState().equals("1")
							&& stateSwitch.isPostSuccess()) {
						// Clearing the flag keeps this reply from being taken as a new success by
						// a later pass.
						stateSwitch.setPostSuccess(false);
						isRun = false;
						// Refilled on the main thread, where the list and its clicks read them.
						handler.post(new Runnable() {
							public void run() {
								try {
									dealJson();
								} catch (JSONException e) {
									e.printStackTrace();
									// On a bad reply the adapter keeps its old rows and only the
									// refresh indicator stops.
									onLoad();
								}
							}
						});
					}else if (fcb.getState().equals("0")
							&& stateSwitch.isPostSuccess()) {
						stateSwitch.setPostSuccess(false);
						isRun = false;
						// Called before the message is sent so that code is already set when the
						// handler reads it.
						dealfalse();
						handler.sendEmptyMessage(STATEFALSE);
					} else {
						isRun = false;
						handler.sendEmptyMessage(HTTPFALSE);
					}
				}
			} else {
				handler.sendEmptyMessage(HTTPFALSE);
			}
		}
	}
	
	/*
	 * 根据请求结果更新界面
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// The adapter gets a fresh getData snapshot; later changes to the lists show only
				// after the next SUCCESS.
				orderAdapter = new OrderlistItemAdapter(getData(),
						getActivity());
				xListView.setAdapter(orderAdapter);
				lay5ll.setVisibility(View.GONE);
				// Set after the lists are filled so taps always find an oid; each success replaces
				// the previous listener.
				ItemClick(xListView);
				onLoad();
				break;
			case HTTPFALSE:
				Toast.makeText(context, "请检查您的网络连接", Toast.LENGTH_SHORT)
						.show();
				
				onLoad();
				break;
			case STATEFALSE:
				// Only code 10008 gets a toast, telling the user there are no orders.
				switch (code) {
				case 10008:
					Toast.makeText(context, "暂无订单", Toast.LENGTH_SHORT)
							.show();

					break;
				default:
					break;
				}
				onLoad();
				break;
			default:
				break;
			}
		}
	};

}
