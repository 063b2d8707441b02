/* Stand-in for the Baidu location SDK's listener type: receives the fixes of LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
