/*
 * Lets the user build a delivery address from a first part, picked on the map screen or from a
 * saved history, and a typed second part, and hands the joined text back to the caller. On
 * confirm, the pair is added to a history of at most ten entries kept in the "hislist"
 * preferences. A Baidu POI search in Chengdu then runs. The first hit's coordinates go to reverse
 * geocoding, and a worker thread polls the bean until its geo address is non-null. The handler
 * then closes the screen with result code 0, or shows an error on message 0. Leaving through the
 * back key or the back button asks first and returns code 2.
 */
package com.dranoza.ActivityGeneral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.tools.GeoCoderlo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Receives the POI search callbacks itself; onCreate registers it as the listener.
 */
public class General_Address extends BaseActivity implements
		OnGetPoiSearchResultListener {

	@ViewInject(R.id.address_sure_btn)
	TextView address_sure_btn;
	@ViewInject(R.id.sxdz_back_btn)
	ImageView sxdz_back_btn;

	@ViewInject(R.id.shdz_edt_address1)
	TextView shdz_edt_address1;
	@ViewInject(R.id.shdz_edt_address2)
	EditText shdz_edt_address2;

	@ViewInject(R.id.lv_record)
	ListView lv_record;
	/**
	 * Set before the polling thread starts and cleared by that thread once an address appears, or
	 * by onDestroy, which ends its loop.
	 */
	private volatile boolean isUp; // 是否正在等待反地理编码结果

	/**
	 * Coordinates of the first POI hit, kept as decimal strings for the reverse geocoding call.
	 */
	private String longitude;
	private String latitude;
	private String address_result;
	private Context context;

	/**
	 * Captured on confirm and read again by the handler when it builds the result, so they must
	 * hold until message 1 arrives.
	 */
	private String address1;
	private String address2;

	private SharedPreferences shared;
	public String test;

	private Boolean dou = true;
	public int positions = 0;

	/**
	 * Parallel lists: index i holds the first part here and the matching second part in the next
	 * list. getData, setSharedlist and the delete dialog all use the same index in both lists, so
	 * their lengths must match.
	 */
	public ArrayList TestSxdg_allhk_ordernum = new ArrayList<String>();
	public ArrayList TestSxdg_allhk_distance = new ArrayList<String>();
	private myAdapter myadapter;
	private GeoCoderlo geoCoder;
	/**
	 * Its geo location is set from the POI hit, and its geo address is cleared before geocoding
	 * and then polled by startGeoLocation.
	 */
	private FreshaCookBean odb;
	private PoiSearch mPoiSearch = null;

	/**
	 * Listeners are bound again on each resume; each setter replaces the previous listener, so
	 * nothing stacks up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BtnOnClick();
		itemOnclick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		odb = new FreshaCookBean();
		// 去除标题
		requestFeature();
		// 百度地图
		geoCoder = new GeoCoderlo(context);
		// Must be initialised before dealSureinf asks it for reverse geocoding.
		geoCoder.init();
		// 创建POI搜索实例
		mPoiSearch = PoiSearch.newInstance();
		// 注册POI监听器
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 加载模板
		setContentView(R.layout.activity_daigou_address);
		// 加载IOC注解
		ViewUtils.inject(this);

		// 获取缓存数据
		getSharedlist();
		// 嵌套适配器
		myadapter = new myAdapter(this);
		// The adapter reads the lists that getSharedlist has just loaded, so the load has to come
		// first.
		lv_record.setAdapter(myadapter);
	}

	@Override
	protected void onDestroy() {
		// Ends the polling thread, and releases the POI search, which holds this screen as listener.
		isUp = false;
		mPoiSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Confirm finishes with result code 2 and an intent without extras; cancel only closes the
	 * dialog.
	 */
	public void alertShow() {
		MessageDialog.showAlert(context, "提示", "要放弃编辑的信息吗？", "确定", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();

						setResult(2, intent);
						finish();

						MessageDialog.dissmiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MessageDialog.dissmiss();
					}
				});
	}

	/**
	 * 点击事件
	 */
	public void BtnOnClick() {
		// 输入框(地图)
		shdz_edt_address1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0; the reply is handled in onActivityResult, which switches on the
				// result code.
				startActivityForResult(new Intent(General_Address.this,
						MapActivity.class), 0);
			}
		});

		// 确定按钮
		address_sure_btn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				getAddressinf();
			}
		});

		// 返回按钮
		sxdz_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertShow();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// super is not called, so the back key only opens the discard dialog, and the dialog
		// decides whether the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertShow();
		}
		return false;
	}

	/**
	 * Deletes history row position from both lists at the same index, keeping the pairs aligned.
	 * It then saves the lists and sets the adapter again so the rows are rebuilt.
	 */
	public void showInfo(final int position) {
		MessageDialog.showAlert(context, "提示", "确定要删除此条记录吗？", "确定", "取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						getData().remove(position);
						TestSxdg_allhk_ordernum.remove(position);
						TestSxdg_allhk_distance.remove(position);
						// Writes the smaller list_size; keys past it stay stored but are never
						// read, because getSharedlist stops at list_size.
						setSharedlist();
						lv_record.setAdapter(myadapter);
						MessageDialog.dissmiss();
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	}

	/**
	 * 记录的点击事件
	 */
	public void itemOnclick() {
		lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each of the positions 0 to 9 copies that row's pair into the two fields, and
				// higher positions do nothing. For example, tapping the third row (arg2 = 2) fills
				// the fields with the entries at index 2.
				switch (arg2) {
				case 0:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 1:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 2:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 3:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 4:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 5:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 6:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 7:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;
				case 8:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;

				case 9:
					shdz_edt_address1.setText(TestSxdg_allhk_ordernum.get(arg2)
							.toString());
					shdz_edt_address2.setText(TestSxdg_allhk_distance.get(arg2)
							.toString());
					break;

				default:
					break;
				}

			}

		});
	}

	/**
	 * Builds a new list of row maps on each call from the two lists, each with the same icon, so
	 * its size always follows the current lists.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < TestSxdg_allhk_ordernum.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Sxdg_allhk_ordernum", TestSxdg_allhk_ordernum.get(i));
			map.put("Sxdg_allhk_distance", TestSxdg_allhk_distance.get(i));
			map.put("img", R.drawable.dizhi3);
			list.add(map);
		}
		return list;
	}

	/**
	 * 收货地址确定按钮
	 */
	@SuppressLint("NewApi")
	public void getAddressinf() {

		address1 = shdz_edt_address1.getText().toString();
		address2 = shdz_edt_address2.getText().toString();

		// Counts as empty only when both parts are empty; one filled part is enough to go on.
		if ((address1 + address2).isEmpty()) {
			setToast("请输入收货地址！");
		} else {
			// 缓存
			getSharedlist();

			// Duplicates are found by the first part alone, so the same first part with a new
			// second part is not stored again. Once ten entries exist, new ones are dropped rather
			// than replacing old ones.
			if (!TestSxdg_allhk_ordernum.contains(address1)) {
				//如果缓存里面没存过，并且记录少于十条
				if(TestSxdg_allhk_ordernum.size() < 10 ){
					TestSxdg_allhk_ordernum.add(address1);
					TestSxdg_allhk_distance.add(address2);
					setSharedlist();
				}	
			}

			// 弹出框
			CustomProgress.writeProgress(context, "请稍后", true, null);
			
			Log.d("Tag", "输入框内容：" + address1 + address2);
			
			// The city is fixed and the city name is put in front of the keyword; the answer
			// arrives in onGetPoiResult.
			mPoiSearch.searchInCity((new PoiCitySearchOption()).city("成都市").keyword("成都市"+address1));
		}
	}

	/**
	 * Clears the geo address before asking for it, so the polling thread cannot pick up a value
	 * from an earlier search. isUp is set before the thread starts so that its loop runs.
	 */
	public void dealSureinf() {

		Log.d("Tag", "POI检索结果经纬度：" + latitude + "," + longitude);

		odb.setGeoAddress(null);
		// 反地理编码
		geoCoder.ReverseGeoCodeResult(latitude, longitude);
		isUp = true;
		// 启动等待反地理编码结果的线程
		new Thread(new startGeoLocation()).start();
	}
	
	
	 /**
	  * Removes duplicates through a HashSet, so the list's order is not kept.
	  */
	 public static void removeDuplicate(ArrayList list){  
	        HashSet set = new HashSet(list);  
	        list.clear();  
	        list.addAll(set);  
	    } 

	/**
	 * Stores list_size plus one key per entry with the index as suffix; commit writes before it
	 * returns.
	 */
	public void setSharedlist() {
		shared = getSharedPreferences("hislist", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("list_size", TestSxdg_allhk_ordernum.size());

		for (int i = 0; i < TestSxdg_allhk_ordernum.size(); i++) {
			editor.putString("Sxdg_allhk_ordernum_" + i,
					(String) TestSxdg_allhk_ordernum.get(i));

			editor.putString("Sxdg_allhk_distance_" + i,
					(String) TestSxdg_allhk_distance.get(i));
		}
		editor.commit();
	}

	/**
	 * Clears both lists and reloads them from storage. With nothing stored, list_size defaults to
	 * 0 and both lists stay empty; a missing entry key adds null.
	 */
	public void getSharedlist() {
		shared = getSharedPreferences("hislist", Context.MODE_PRIVATE);

		TestSxdg_allhk_ordernum.clear();
		TestSxdg_allhk_distance.clear();

		if (shared != null) {
			int size = shared.getInt("list_size", 0);

			for (int i = 0; i < size; i++) {
				TestSxdg_allhk_ordernum.add(shared.getString(
						"Sxdg_allhk_ordernum_" + i, null));

				TestSxdg_allhk_distance.add(shared.getString(
						"Sxdg_allhk_distance_" + i, null));
			}
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// No result or not found sends message 0, which closes the progress dialog and shows the
		// format hint.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {		
			handler.sendEmptyMessage(0);
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> mStrData;
            mStrData =result.getAllPoi();
            // Only the first POI is used; a NO_ERROR result is assumed to hold at least one.
            LatLng location = mStrData.get(0).location;
            latitude = location.latitude + "";
            longitude = location.longitude + "";
            // Kept as "latitude,longitude", in that order.
            odb.setGeoLocation(latitude+","+longitude);
            dealSureinf();// 处理发送过来的地址信息
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Joins the suggested cities, each followed by a comma; cities A and B give
			// "在A,B,找到结果".
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		// Any other answer ends the search as well, so the progress dialog is closed.
		CustomProgress.dissmiss();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// A failed detail lookup ends the same way as a failed search, through message 0.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
			Log.d("Tag", result.getName() + ": " + result.getAddress());
		}
	}

	/**
	 * Caches one row's views in the row's tag, so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public TextView tv_item_Sxdg_allhk_ordernum;
		public TextView tv_item_Sxdg_allhk_distance;
		public ImageView iv_item_btn;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on the result code, not the request code. Code 0 from the map screen carries
		// "result_address"; the system's cancel is code 0 too, but with no data, and is ignored.
		switch (resultCode) {
		case 0:
			// 接收从MapActivity中传递过来的地址
			if (data != null) {
				address_result = data.getExtras().getString("result_address");
				shdz_edt_address1.setText(address_result);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the saved history pairs; each row's icon opens the delete dialog for that row.
	 */
	public class myAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public myAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return getData().size();
		}

		/**
		 * Returns the index itself rather than a row object; getItemId is 0 for every row.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;

			// Inflates and tags only for a new row; a reused row takes its holder from the tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.daigou_address_lv_item,
						null);
				holder.tv_item_Sxdg_allhk_ordernum = (TextView) convertView
						.findViewById(R.id.tv_item_Sxdg_allhk_ordernum);
				holder.tv_item_Sxdg_allhk_distance = (TextView) convertView
						.findViewById(R.id.tv_item_Sxdg_allhk_distance);
				holder.iv_item_btn = (ImageView) convertView
						.findViewById(R.id.iv_item_btn);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// Each lookup rebuilds the map list through getData and reads the entry at position.
			holder.tv_item_Sxdg_allhk_ordernum.setText((String) getData().get(
					position).get("Sxdg_allhk_ordernum"));
			holder.tv_item_Sxdg_allhk_distance.setText((String) getData().get(
					position).get("Sxdg_allhk_distance"));
			holder.iv_item_btn.setBackgroundResource((Integer) getData().get(
					position).get("img"));
			// Set on each bind, so a recycled row deletes the position it now shows.
			holder.iv_item_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showInfo(position);
				}
			});
			return convertView;
		}
	}

	/**
	 * Created on the UI thread, so messages sent from the polling thread are handled there.
	 * Message 1 means the address was resolved and message 0 means it failed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				CustomProgress.dissmiss();
				Intent intent = new Intent();
				// The two parts are joined with no separator, so "A路" and "5号" give "A路5号".
				intent.putExtra("result_address", address1 + address2);
				setResult(0, intent);
				finish();
			} else if (msg.what == 0) {
				CustomProgress.dissmiss();
				setToast("地址有误，请按照输入框地址格式填写！");
			}
		}
	};

	/**
	 * 等待经纬度反地理编码出地址的线程
	 */
	class startGeoLocation implements Runnable {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			// Spins until the geo address is non-null, then sends message 1 a single time; ends
			// without it once the screen is destroyed.
			while (isUp) {
				if (odb.getGeoAddress() != null) {
					// 停止轮询
					isUp = false;
					//如果获取到地址则发送消息
					handler.sendEmptyMessage(1);
				}
				// Logs on every pass of the loop, including while the address is still null.
				Log.d("Cat", "POI得到的坐标，编译出的地址" + odb.getGeoAddress());
			}

		}

	}


}
