package com.dranoza.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否可用，供非 Activity 的界面使用（同 AssDaigou_Home.isNetworkConnected；工作线程上也可调用）。
 */
public class isNetline {

	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			NetworkInfo mNetworkInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
}
