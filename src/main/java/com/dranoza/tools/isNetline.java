package com.dranoza.tools;

import android.content.Context;

import com.dranoza.ActivityGeneral.BaseActivity;

/**
 * 网络是否可用，供非 Activity 的界面使用。
 */
public class isNetline {

	public static boolean isNetworkConnected(Context context) {
		return BaseActivity.isNetworkConnected(context);
	}
}
