/*
 * Shows a three-level menu of fresh goods: eight top tabs, a left list of second-level names and a
 * right list of third-level items. onCreate starts a background post for the goods data. Clicking
 * tab n calls getFreshInf2(n-1), which parses the JSON held by odb, fills
 * FromSerdata.Daigou_freshlename2 for that tab and rebuilds the left adapter. getFreshInf3 then
 * shows the first left row's children. Clicking a left row refills Daigou_freshlename3 and
 * Daigou_freshUp for that row and rebuilds the right adapter.
 */
package com.dranoza.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.Adapter.DaigouRightFragAdapterLeft;
import com.dranoza.Adapter.DaigouRightFragAdapterRight;
import com.dranoza.Assistsr.AssDaigou_RightFrag;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Daigou_RightFrag extends Fragment {

	private AssDaigou_RightFrag adr;
	private View.OnClickListener ThisOnclisk;
	private FreshaCookBean odb;// 记录信息
	private Httptools postRequest;
	private FromSerdata fsd;
	private DaigouRightFragAdapterLeft DrfAdapter_Left;// 左侧适配器
	private DaigouRightFragAdapterRight DrfAdapter_Right;
	private stateSwitch stateswtich;
	private URlinterfacelist ufl;

	private JSONObject ResultJson;// 全jason
	private JSONArray RespJsonarr;// 第一层的Item数组
	/**
	 * Kept between calls: dealJson sets it for the chosen tab, and dealJson3 reads rows from it,
	 * so dealJson must run first.
	 */
	private JSONArray Item2Array;
	private JSONArray Item3Array;
	
	
	private JSONObject Item1Object;
	private JSONObject Item2Object;
	private JSONObject Item2Object0;
	private JSONObject Item3Object;

	@ViewInject(R.id.rightfrag_tv1)
	TextView rightfrag_tv1;
	@ViewInject(R.id.rightfrag_tv2)
	TextView rightfrag_tv2;
	@ViewInject(R.id.rightfrag_tv3)
	TextView rightfrag_tv3;
	@ViewInject(R.id.rightfrag_tv4)
	TextView rightfrag_tv4;
	@ViewInject(R.id.rightfrag_tv5)
	TextView rightfrag_tv5;
	@ViewInject(R.id.rightfrag_tv6)
	TextView rightfrag_tv6;
	@ViewInject(R.id.rightfrag_tv7)
	TextView rightfrag_tv7;
	@ViewInject(R.id.rightfrag_tv8)
	TextView rightfrag_tv8;

	@ViewInject(R.id.rightmenu_lv_left)
	ListView rightmenu_lv_left;
	@ViewInject(R.id.rightmenu_lv_right)
	ListView rightmenu_lv_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		postRequest = new Httptools(getActivity());
		odb = new FreshaCookBean();
		ufl=new URlinterfacelist();	
		
		//向网络获取商品
		new Thread(new startSelectFreshinf()).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_right_menu, null);
		ViewUtils.inject(this, rootView);
		initView();
		
		// Created after initView, but dealJson uses it, so no tab click can be handled before
		// onCreateView has run.
		fsd=new FromSerdata();
		stateswtich=new stateSwitch();

		return rootView;
	}

	/**
	 * A JSONException is only printed, and the left adapter is rebuilt anyway. Since dealJson
	 * clears Daigou_freshlename2 first, a failed parse leaves it empty or partly filled.
	 */
	public void getFreshInf2(int positions) {
		try {
			dealJson(positions);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DrfAdapter_Left = new DaigouRightFragAdapterLeft(getActivity());
		rightmenu_lv_left.setAdapter(DrfAdapter_Left);
		getFreshInf3();
	}

	public void getFreshInf3() {
		ListColick1();
		
		try {
			// Row 0 assumes the tab has at least one second-level item; an empty Item2Array makes
			// get(0) throw a JSONException, which is caught and printed.
			dealJson3(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DrfAdapter_Right = new DaigouRightFragAdapterRight(getActivity());
		rightmenu_lv_right.setAdapter(DrfAdapter_Right);
	}

	public void initView() {
		adr = new AssDaigou_RightFrag(rightfrag_tv1, rightfrag_tv2,
				rightfrag_tv3, rightfrag_tv4, rightfrag_tv5, rightfrag_tv6,
				rightfrag_tv7, rightfrag_tv8, getActivity());

		// One listener serves all eight tabs. Tab N calls adr.topN() and then loads index N-1 of
		// the top-level resp array, so rightfrag_tv3 leads to getFreshInf2(2).
		ThisOnclisk = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rightfrag_tv1:
					adr.top1();
					getFreshInf2(0);
					break;
				case R.id.rightfrag_tv2:
					adr.top2();
					getFreshInf2(1);
					break;
				case R.id.rightfrag_tv3:
					adr.top3();
					getFreshInf2(2);
					break;
				case R.id.rightfrag_tv4:
					adr.top4();
					getFreshInf2(3);
					break;
				case R.id.rightfrag_tv5:
					adr.top5();
					getFreshInf2(4);
					break;
				case R.id.rightfrag_tv6:
					adr.top6();
					getFreshInf2(5);
					break;
				case R.id.rightfrag_tv7:
					adr.top7();
					getFreshInf2(6);
					break;
				case R.id.rightfrag_tv8:
					adr.top8();
					getFreshInf2(7);
					break;

				default:
					break;
				}
			}
		};
		rightfrag_tv1.setOnClickListener(ThisOnclisk);
		rightfrag_tv2.setOnClickListener(ThisOnclisk);
		rightfrag_tv3.setOnClickListener(ThisOnclisk);
		rightfrag_tv4.setOnClickListener(ThisOnclisk);
		rightfrag_tv5.setOnClickListener(ThisOnclisk);
		rightfrag_tv6.setOnClickListener(ThisOnclisk);
		rightfrag_tv7.setOnClickListener(ThisOnclisk);
		rightfrag_tv8.setOnClickListener(ThisOnclisk);
	}

	public void ListColick1() {
		// Called again on every tab click, but each call replaces the earlier listener, so only
		// one stays attached.
		rightmenu_lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				try {
					dealJson3(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				DrfAdapter_Right = new DaigouRightFragAdapterRight(getActivity());
				rightmenu_lv_right.setAdapter(DrfAdapter_Right);
			}
		});
	}

	/**
	 * Expects an object with state, code and resp, where resp is an array whose element at
	 * position has an "Item" array of objects with "name". Each level is read with optString and
	 * re-parsed, so a missing key gives "" and the parse throws JSONException.
	 */
	public void dealJson(int position) throws JSONException {
		fsd.Daigou_freshlename2.clear();
		// Reset before parsing, so if parsing fails, later dealJson3 calls index an empty array
		// and throw a caught JSONException.
		Item2Array = new JSONArray();
		ResultJson = new JSONObject(odb.getJsonResult());
		odb.setState(ResultJson.optString("state"));
		odb.setCode(ResultJson.optString("code"));
		odb.setResp(ResultJson.optString("resp"));
		
		// Item1
		RespJsonarr = new JSONArray(odb.getResp());
		// A position past the end of resp throws JSONException; with eight tabs, resp needs eight
		// elements.
		Item1Object = new JSONObject(RespJsonarr.get(position).toString());
		odb.setItem1(Item1Object.optString("Item"));

		// Item2
		Item2Array = new JSONArray(odb.getItem1());
		for (int q = 0; q < Item2Array.length(); q++) {
			Item2Object = new JSONObject(Item2Array.get(q).toString());
			fsd.Daigou_freshlename2.add(Item2Object.optString("name"));
		}
	}

	/**
	 * Uses the position-th object of the Item2Array from the last dealJson call. Its "Item" array
	 * yields name and "up", added at the same index to Daigou_freshlename3 and Daigou_freshUp.
	 */
	public void dealJson3(int position) throws JSONException {
		fsd.Daigou_freshlename3.clear();
		fsd.Daigou_freshUp.clear();
		
		// Item3
		Item2Object = new JSONObject(Item2Array.get(position).toString());
		odb.setItem2(Item2Object.optString("Item"));
		Item3Array = new JSONArray(odb.getItem2());
		for (int q = 0; q < Item3Array.length(); q++) {
			Item3Object = new JSONObject(Item3Array.get(q).toString());
			fsd.Daigou_freshlename3.add(Item3Object.optString("name"));
			fsd.Daigou_freshUp.add(Item3Object.optString("up"));
		}
	}
	
	/**
	 * Sends an empty districtno and a fixed mobile value.
	 */
	public List<NameValuePair> params1() {

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("districtno", ""));
		params1.add(new BasicNameValuePair("mobile", "18300000000"));
		return params1;
	}
	class startSelectFreshinf implements Runnable{
		@Override
		public void run() {
			// Runs on the thread started in onCreate; this method keeps no value from GeneralPost.
			postRequest.GeneralPost(URlinterfacelist.Daigoutrade, params1());
		}
	}
}
