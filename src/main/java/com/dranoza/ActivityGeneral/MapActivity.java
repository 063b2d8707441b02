/*
 * Lets the user pick a place in Chengdu through Baidu POI search and hands its name back to the
 * calling screen. onCreate finds the views, centers the map, registers this activity as the
 * PoiSearch listener and sends a fixed-keyword search. Each answer arrives in onGetPoiResult,
 * which appends the places to addrInfos and rebinds the list. Tapping a row stores its name in
 * resultName and moves the single marker there. The finish button returns that name with result
 * code 0, while the back image and the back key return code 1.
 */
package com.dranoza.ActivityGeneral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.AddrAdapter;
import com.dranoza.CustomView.LocAddrInfo;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索要去的地址_有返回结果
 */
public class MapActivity extends BaseActivity implements
		OnGetPoiSearchResultListener {
	private MapView mMapView; // 地图view
	private BaiduMap mBaiduMap; // 对地图的控制
	private OverlayOptions markerOverlay; // 覆盖物对象
	private ImageView mapback; // 返回
	private TextView mapbtn; // 完成
	private List<LocAddrInfo> addrInfos; // 存储地点的信息
	private ListView mPullRefreshListView; // 用于显示地点信息
	private TextView editSearchKey; // 输入的地址
	private MapActivity mActivity;
	private PoiSearch mPoiSearch = null; // 百度搜索对象
	/**
	 * Page number passed with the fixed-keyword searches; typed searches always ask for page 0.
	 */
	private int load_Index = 0; // 搜索的页码
	/**
	 * Cleared after the first empty answer, so only that first one triggers the fallback search
	 * and later ones show a toast.
	 */
	private boolean isFlush = true; // 用于判断是否是第一次加载 （true为是第一次）
	private Button btn_city; // 搜索的button
	private SuggestionSearch mSuggestionSearch = null; // 搜索输入的地址
	private AddrAdapter adapter; // 适配器
	/**
	 * Built fresh for each result page and then appended to addrInfos as a whole.
	 */
	private List<LocAddrInfo> tempInfos; // 临时存储的地址对象
	// 记录要返回的结果
	private String resultName;

	private FreshaCookBean userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userBean = new FreshaCookBean();
		requestFeature();
		setContentView(R.layout.activity_mapa);
		// initView must run before the listeners below: it finds the list, buttons and search box
		// they use and creates addrInfos.
		initView();

		/**
		 * 为listview设置点击事件监听
		 */
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (addrInfos.size() <= 0) {
					load_Index = 0;
				} else {
					load_Index++;
				}
				
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city("成都市")
						.keyword("高新区天府三街").pageNum(load_Index));
			}
		});

		// The map must exist before any search is sent, because onGetPoiResult and the row taps
		// both move and redraw markers on mBaiduMap.
		initMap();

		/**
		 * 初始化百度搜索对象
		 */
		mPoiSearch = PoiSearch.newInstance();
		// 设置百度搜索监听
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化搜索地址的对象
		mSuggestionSearch = SuggestionSearch.newInstance();

		// 当软件打开后先让地图 显示成都的大体位置
		 load_Index = 0;
		// Sent after the result listener is registered, so the answer reaches onGetPoiResult and
		// fills the list when the screen opens; load_Index is 0 here, so page 0 is asked for.
		mPoiSearch
				.searchInCity((new PoiCitySearchOption()).city("成都市")
						.keyword("高新区天府三街").pageNum(load_Index));

		/**
		 * 设置listview点击事件监听
		 */
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 把地址名字展示在搜索框中
				resultName = addrInfos.get(position).getName().toString();
				// resultName stays null until this runs for some row, and mapbtn only returns a
				// non-empty resultName.
				editSearchKey.setText(resultName);

				// 经度和纬度
				String position1 = addrInfos.get(position).getLocation()
						.toString();
				// The location text is split into a comma-separated pair, latitude first, and each
				// number is the text after the first colon; Double.parseDouble ignores the
				// surrounding spaces. For example "a: 30.5, b: 104.0" gives 30.5 and 104.0, while
				// text with no comma or colon throws here.
				String[] strArray = position1.split(",");
				double Latitude = Double
						.parseDouble(strArray[0].split(":")[1]);
				double Longitude = Double.parseDouble(strArray[1].split(":")[1]);
				// 把图位移到中心点
				LatLng ll = new LatLng(Latitude, Longitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				// 得到中心点的经纬度 重新画图标
				mBaiduMap.clear();
				// The overlays were cleared just above, so after addOverlay only the tapped
				// place's marker is shown, at the same point the camera animates to.
				mBaiduMap.hideInfoWindow();
				LatLng llA = new LatLng(Latitude, Longitude);
				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding);
				markerOverlay = new MarkerOptions().position(llA).icon(bd)
						.zIndex(9);

				mBaiduMap.addOverlay(markerOverlay);

			}
		});

		// 按钮点击事件监听器 点击button 搜索地址
		btn_city.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// onGetPoiResult appends to addrInfos, so the old results are dropped first;
				// otherwise the new ones would follow them in the list. The list is shown empty at
				// once, so no old row stays when the search finds nothing.
				if (addrInfos != null) {
					addrInfos.clear();
					mPullRefreshListView.setAdapter(new AddrAdapter(mActivity, addrInfos));
				}
				// Each typed search starts again at page 0, with the search box text as the
				// keyword.
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city("成都")
						.keyword(editSearchKey.getText().toString()).pageNum(0));
			}
		});

		// 将地址返回
		mapbtn.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				// Before any row is tapped this shows the hint toast instead. The chosen name
				// travels back under the key result_address with result code 0.
				if (resultName != null && !resultName.equals("")) {
					Intent intent = new Intent();
					intent.putExtra("result_address", resultName);
					setResult(0, intent);
					finish();
				}else {
					setToast("请从结果列表中，选取您的地址");
				}

			}
		});

		// 将返回取消的值返回带编辑页面中
		mapback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Result code 1 with an empty intent tells the caller nothing was chosen;
				// onKeyDown sends the same for the back key.
				setResult(1, intent);
				finish();
			}
		});
	}

	/**
	 * 初始化需要的数据
	 */
	private void initView() {
		mapback = (ImageView) findViewById(R.id.mapback);
		mapbtn = (TextView) findViewById(R.id.mapbtn);
		mPullRefreshListView = (ListView) findViewById(R.id.listview);
		mActivity = this;
		addrInfos = new ArrayList<LocAddrInfo>();
		editSearchKey = (TextView) findViewById(R.id.searchkey);
		btn_city = (Button) findViewById(R.id.btn_city);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// 获取到地图
		mMapView = (MapView) findViewById(R.id.bmapView);

		mMapView.showScaleControl(false); // 是否显示比例尺
		mMapView.showZoomControls(false); // 是否显示缩放控件
		// 获取到map对象 便于自由的控制地图
		mBaiduMap = mMapView.getMap();

		 // Fixed starting point; the map moves there and gets a marker before any search answer
		 // arrives.
		 double mCity_latitude = 30.553653; // 纬度
		 double mCity_longitude = 104.067348; // 经度
		// 移动到指定的位置
		LatLng ll = new LatLng(mCity_latitude, mCity_longitude);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
		// 地图上创建覆盖物
		LatLng llA = new LatLng(mCity_latitude, mCity_longitude);
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		markerOverlay = new MarkerOptions().position(llA).icon(bd).zIndex(9);
		mBaiduMap.addOverlay(markerOverlay);
		// 设置地图啊放大级别
		MapStatus mStatus = new MapStatus.Builder().zoom(16).build();
		// Sets zoom level 16 for the opening view.
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	// 百度搜索地址区域

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND goes to the toast at the end; any other outcome takes
		// this branch, even one with no POIs.
		if (result != null
				&& result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			// 在listview中没有显示数据的情况下，默认搜索天府三街
			if (result.getAllPoi() == null) {
				// The first empty answer sends the default keyword search again instead of telling
				// the user. isFlush is then false for every later call, so later empty answers
				// only show the toast.
				if (isFlush) {
					mPoiSearch.searchInCity((new PoiCitySearchOption())
							.city("成都市").keyword("高新区天府三街").pageNum(0));
				} else {
					Toast.makeText(mActivity, "抱歉,未找到结果!", Toast.LENGTH_LONG)
							.show();
				}
				isFlush = false;
				return;
			}

			if (addrInfos != null) {
				tempInfos = new ArrayList<LocAddrInfo>();
				tempInfos.clear();
				// Each POI on the page becomes one LocAddrInfo. The map moves only for the one at
				// index 1, so a page with a single POI leaves the map where it was.
				for (int i = 0; i < result.getAllPoi().size(); i++) {
					// 把地图移到列表中下标为1的地址处
					if (i == 1) {
						// 经度和纬度
						String position1 = result.getAllPoi().get(i).location
								.toString();
						// Same parsing as for a tapped row: latitude before the comma, each value
						// after its colon.
						String[] strArray = position1.split(",");
						double Latitude = Double.parseDouble(strArray[0]
								.split(":")[1]);
						double Longitude = Double.parseDouble(strArray[1]
								.split(":")[1]);
						// 把图位移到中心点
						LatLng ll = new LatLng(Latitude, Longitude);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(ll);
						mBaiduMap.animateMapStatus(u);
						// 得到中心点的经纬度 重新画图标
						mBaiduMap.clear();
						mBaiduMap.hideInfoWindow();
						LatLng llA = new LatLng(Latitude, Longitude);
						BitmapDescriptor bd = BitmapDescriptorFactory
								.fromResource(R.drawable.icon_gcoding);
						markerOverlay = new MarkerOptions().position(llA)
								.icon(bd).zIndex(9);

						mBaiduMap.addOverlay(markerOverlay);
					}

					String addr = result.getAllPoi().get(i).address;
					String city = result.getAllPoi().get(i).city;
					// 经纬度
					LatLng location = result.getAllPoi().get(i).location;
					// 名字
					String name = result.getAllPoi().get(i).name;
					LocAddrInfo locAddrInfo = new LocAddrInfo(addr, city,
							location, name);
					// Writes each place's name and coordinates to standard output.
					System.out.println("名字：" + name + ",," + "坐标：" + location);
					tempInfos.add(locAddrInfo);
				}

				// Rows are appended, not replaced, so successive answers pile up; btn_city empties
				// addrInfos before a typed search. A new AddrAdapter is set each time so the list
				// shows everything gathered so far.
				addrInfos.addAll(tempInfos);
				mPullRefreshListView.setAdapter(new AddrAdapter(mActivity,
						addrInfos));

			}
		} else {
			Toast.makeText(mActivity, "抱歉,未找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the activity's pause to the map view; onResume below does the same for resume.
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both search objects and the map view are released before super.onDestroy(); they are
		// created in onCreate, so they are non-null here.
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		mMapView.onDestroy();
		super.onDestroy();
	}

	// 用于一个Activity被干掉，但是用户还在使用中的时候 缓存 activity的状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only delegates: the gathered places and the chosen name are not saved, so they are lost
		// if the activity is recreated.
		super.onSaveInstanceState(outState);
	}

	// activity maybe destroyed by system
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	// 返回键 以取消的结果关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with result code 1, like the back image; false is returned for every key,
		// including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			setResult(1, intent);
			finish();
		}
		return false;

	}
}
