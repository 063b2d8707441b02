/*
 * Wraps the Baidu map geocoder. One call turns an address into coordinates and the other turns a
 * latitude and longitude into an address. Both answers arrive asynchronously in the listener
 * methods, which write them into a FreshaCookBean rather than returning them. init must be called
 * before either search, since mSearch is null until then.
 */
package com.dranoza.tools;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dranoza.Bean.FreshaCookBean;

public class GeoCoderlo implements OnGetGeoCoderResultListener {
	GeoCoder mSearch = null; // 搜索模块
	FreshaCookBean odb = new FreshaCookBean();

	Context context;

	public GeoCoderlo(Context context) {
		this.context = context;
	}

	public void init() {
		// 初始化搜索模块，注册搜索事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * 发起地理编码检索
	 * @param stradd 地址信息关键字
	 */
	public void GeoCodeResult(String stradd) {

		mSearch.geocode(new GeoCodeOption().city("")
				.address(stradd));
	}

	/**
	 * 发起反地理编码检索
	 * @param la　纬度
	 * @param li　经度
	 */
	public void ReverseGeoCodeResult(String la, String li) {
		// Both strings must parse as numbers, or Float.valueOf throws NumberFormatException;
		// latitude comes first, and passing through float keeps only about seven significant
		// digits.
		LatLng ptCenter = new LatLng((Float.valueOf(la)).floatValue(),
				(Float.valueOf(li)).floatValue());
		// 反Geo搜索
		mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter));
	}

	/**
	 * 获取地理编码检索结果
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed search clears the stored location to ""; a found one is stored as "lat,lng".
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 未找到结果
			Log.d("Tag", "onGetGeoCodeResult:未能找到结果！");
			// 清空地理编码
			odb.setGeoLocation("");
		} else {
			// 保存地理编码
			odb.setGeoLocation(result.getLocation().latitude + "," + result.getLocation().longitude);
		}
	}

	/**
	 * 获取反地理编码检索结果
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure the address is set to null, while a failed forward search sets the location
		// to "".
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 未找到结果
			Log.d("Tag", "onGetReverseGeoCodeResult:未找到结果");
			// 清空详细地址
			odb.setGeoAddress(null);

		} else {
			// 获取反向地理编码结果
			Log.d("Tag", "onGetReverseGeoCodeResult:" + result.getAddress());
			// 保存详细地址
			odb.setGeoAddress(result.getAddress());
		}

	}

}
