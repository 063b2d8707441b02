/*
 * Stand-in for the Baidu search SDK's geocoder (a hosted service): an address gives the point
 * of the best matching place of Gazetteer (city "" means 成都), a point gives the address of the
 * nearest place. Results reach the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		List<PoiInfo> found = Gazetteer.search(option.city == null || option.city.isEmpty() ? "成都" : option.city, option.address);
		final GeoCodeResult result = new GeoCodeResult();
		if (found.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.location = found.get(0).location;
		}
		post(new Runnable() {
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		PoiInfo nearest = option.location == null ? null : Gazetteer.nearest(option.location);
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		if (nearest == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.address = nearest.address;
		}
		post(new Runnable() {
			public void run() {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	private void post(Runnable delivery) {
		new Handler(Looper.getMainLooper()).post(delivery);
	}
}
