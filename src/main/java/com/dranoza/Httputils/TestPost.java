/*
 * Sends a form POST through xUtils HttpUtils and logs the result without handing it back to the
 * caller.
 */
package com.dranoza.Httputils;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class TestPost {
		/**
		 * Posts params through HttpUtils and returns nothing; the outcome is only logged in the
		 * callback.
		 */
		public void SxdgRelease(String URL,final RequestParams params){
			// send returns before the reply arrives; onFailure or onSuccess runs later.
			HttpUtils sxdg = new HttpUtils();			
			sxdg.send(HttpRequest.HttpMethod.POST,URL, params, new RequestCallBack<String>() {
		        @Override
		        public void onFailure(HttpException error, String msg) {
		        	Log.d("Tag", "失败");
		        	// Logs the exception code carried by the HttpException.
		        	Log.d("Tag", error.getExceptionCode()+"");
		        }

		        @Override
		        public void onSuccess(ResponseInfo<String> responseInfo) {
		        	Log.d("Tag", "成功");
		        	// Logs the response body, then the params that were posted.
		        	Log.d("Tag", responseInfo.result.toString()+"");
		        	Log.d("Tag", params.toString());
		        }
		    });
		}
}
