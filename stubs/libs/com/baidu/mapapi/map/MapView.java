/*
 * Stand-in for the Baidu map SDK's map view (a hosted map service, not rebuilt): a plain view
 * holding a BaiduMap that keeps the centre, zoom and markers; it draws no tiles, so its
 * lifecycle calls (onResume, onPause, onDestroy) have nothing to do.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E4D8);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
	}

	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
