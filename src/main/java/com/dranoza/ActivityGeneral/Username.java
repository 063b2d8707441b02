/*
 * Edits the user's display name on a server. The confirm text shows a progress dialog and runs
 * startPostUsername on a new thread. That worker posts the name with the stored cid and, after
 * each post, reads userBean's state and the shared stateSwitch flag to pick a message code. The
 * handler turns the code into a toast, or on success stores the name in userBean and returns it
 * with result code 1. isRun links the two sides: the button sets it true and the worker clears it
 * once it has a verdict.
 */
package com.dranoza.ActivityGeneral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Username extends BaseActivity{
	@ViewInject(R.id.Userinf_name_edt)
	EditText Userinf_name_edt;
	@ViewInject(R.id.Userinf_name_sure)
	TextView Userinf_name_sure;
	//返回
	@ViewInject(R.id.username_back)
	ImageView username_back;
	
	private SharedPreferences shared;
	private JSONObject ResuJson1, ResuJson2;
	private int code;
	private Httptools postRequest;
	//记录循环条件的变量 
	private boolean isRun = true;
	
	private FreshaCookBean userBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userBean = new FreshaCookBean();
		requestFeature();
		setContentView(R.layout.user_name);
		ViewUtils.inject(this);
		initView();
	}
	
	//用于修改 用户名称的后台修改参数设置
	public List<NameValuePair> params() {
		// cid comes from the cid_pwd preferences opened in initView, so this must run after
		// initView. Gender and age are always sent as 0 and 22.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared.getString("cid", null)));
		params.add(new BasicNameValuePair("name", Userinf_name_edt
				.getText().toString()));
		params.add(new BasicNameValuePair("gender", "0"));
		params.add(new BasicNameValuePair("age", "22"));
		return params;
	}
	// 只包含cid的参数设置
	public List<NameValuePair> params1() {
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("cid", shared.getString("cid", "")));
		return params1;
	}
	
	public void initView(){
		shared = getSharedPreferences("cid_pwd", Context.MODE_PRIVATE);
		username_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		Userinf_name_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomProgress.writeProgress(context,  "请稍后", true, null);
				// Reset before each start, since the previous worker leaves it false when it
				// stops.
				isRun = true;
				new Thread(new startPostUsername()).start();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes without setting a result; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	//子线程 用于后台返回数据的交互
    class startPostUsername implements Runnable{
		@Override
		public void run() {
			if (isNetworkConnected(context)) {
				// Each pass waits 2 seconds and posts again. The loop ends only when the post flag
				// is false or the state is 1 or 0, so a successful post with any other state
				// repeats the request.
				while (isRun) {
					
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				postRequest = new Httptools(context);
				postRequest.GeneralPost(URlinterfacelist.ChangeUserinf,params());
					
					if (userBean.getState().equals("1") && stateSwitch.isPostSuccess()) {
						isRun = false;
						//将交互成功的标识重新置为false
						stateSwitch.setPostSuccess(false);
						handler.sendEmptyMessage(1);
					} else if (userBean.getState().equals("0") && stateSwitch.isPostSuccess()) {
						isRun = false;
						//将交互成功的标识重新置为false
						stateSwitch.setPostSuccess(false);
						handler.sendEmptyMessage(0);
					}else if(!stateSwitch.isPostSuccess()){
						isRun = false;
						// The success flag is already false on this path, so there is nothing to
						// reset; code 707 shows the timeout toast.
						handler.sendEmptyMessage(707);
					}
				}
			} else {
				isRun = false;
				// With no network the loop is skipped and code 500 asks the user to check the
				// connection.
				handler.sendEmptyMessage(500);
			}
		}
		
	}
	//处理后台交互结果的消息
	private Handler handler  = new Handler(){
		// Built as an activity field on the main thread, so the worker's messages run here on the
		// UI thread, where the dialog, toasts and finish may be used.
		public void handleMessage(Message msg) {
			// 成功
			if (msg.what == 1) {
				CustomProgress.dissmiss();
				// On code 1 the new name is stored in userBean and sent back as the name extra
				// with result code 1.
				userBean.setUserName(Userinf_name_edt.getText().toString());
				Intent intent = new Intent();
				intent.putExtra("name", Userinf_name_edt.getText().toString());
				setResult(1, intent);
				finish();
			} else if (msg.what == 500) {
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
			} else if (msg.what == 707) {
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
			} else if (msg.what == 0) {
				CustomProgress.dissmiss();
				setToast("修改失败");
			}
		};
	};
}
