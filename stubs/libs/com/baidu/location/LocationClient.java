/*
 * Stand-in for the Baidu location SDK's client (a device service, not rebuilt). start() hands the
 * registered listeners one fix on the main thread. The position is a setting: the system property
 * "huduoduo.location" as "lat,lng", by default the centre of Chengdu.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		String[] pos = System.getProperty("huduoduo.location", "30.657420,104.065840").split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : listeners) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
