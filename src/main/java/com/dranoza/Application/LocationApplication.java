/*
 * Creates one location client for the process and registers a listener that rewrites filelc/mylc
 * on each fix. The client stays idle until start() is called, and commit() writes synchronously,
 * so a fix at 39.9, 116.4 is saved as "39.9,116.4".
 */
package com.dranoza.Application;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 应用类：持有百度定位客户端，定位结果以 "lat,lng" 存入 filelc/mylc，供发布订单时作为 cloc 读取。
 */
public class LocationApplication extends Application {

	public LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				getSharedPreferences("filelc", MODE_PRIVATE).edit()
						.putString("mylc", location.getLatitude() + "," + location.getLongitude()).commit();
			}
		});
	}
}
