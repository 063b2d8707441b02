/*
 * Runs a phone-number login screen that works in two steps: request an SMS code, then submit the
 * phone number and code. Each step starts a background Runnable that posts a form through
 * Httptools and then branches on odb's state string and stateSwitch's success flag. Results reach
 * the UI thread only as numbered messages to handler, which shows toasts, drives a 60-second
 * countdown on the code button, stores user details in SharedPreferences and chooses the next
 * screen. The isGo, isRun, Onpush, num and code fields are shared between the worker threads and
 * the handler.
 */
package com.dranoza.ActivityGeneral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityCook.Cooking_Coshk;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.ImageLocaSave;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Clandphone extends BaseActivity {
	@ViewInject(R.id.clandphone_back) ImageView clandphone_back;
	@ViewInject(R.id.clandphone_btn_sure) TextView clandphone_btn_sure;
	@ViewInject(R.id.clandphone_btn_getpwd) TextView clandphone_btn_getpwd;
	@ViewInject(R.id.clandphone_edt_username) EditText clandgeneral_edt_username;
	@ViewInject(R.id.clandphone_edt_pwd) EditText clandgeneral_edt_pwd;
	@ViewInject(R.id.clandphone_agr) TextView clandphone_agr;
	private Context context;
	/**
	 * Keeps the login loop in startLand running; each outcome branch clears it so the loop exits
	 * after one decided reply.
	 */
	private boolean isGo;
	/**
	 * Same role as isGo, but for the code-request loop in startGetphone.
	 */
	private boolean isRun;
	private FreshaCookBean odb;
	private JSONObject ResuJson1, ResuJson2;
	private View.OnClickListener thisListener;
	private Httptools releasePost;
	/**
	 * num is the countdown seconds left and is reset to 60 when it reaches zero; code is the
	 * numeric error code from the last failure reply, read by message 0.
	 */
	private int num = 60, code;
	private String TestCode;
	/**
	 * Gates the get-code button: set false by a successful code request and true again only when
	 * the countdown reaches zero.
	 */
	private boolean Onpush = true;
	/**
	 * Login worker: each pass waits a second and posts mobile and code; state "1" stores the user
	 * and avatar and sends 5, state "0" sends 0 with the error code, and no success sends 707;
	 * with no network it sends 500 once.
	 */
	class startLand implements Runnable {
		@SuppressLint("NewApi")
		public void run() {
			if (isNetworkConnected(context)) {
				while (isGo) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					releasePost.GeneralPost(URlinterfacelist.REGIST,params1());
					/** 登录成功 */
					if (odb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
						dealJsonUser();
						isGo = false;
						stateSwitch.setPostSuccess(false);
						// The text "null" marks a user without a picture, so the bundled iconfull
						// drawable is saved instead.
						if (!odb.getUserPic().equals("null")) {
							odb.setBitmap(BitmapUtil.getBitmap(URlinterfacelist.ALLIMG + odb.getUserPic(),context));
							if (odb.getBitmap() != null) {
								ImageLocaSave.saveBitmapToSharedPreferences(context,odb.getBitmap()); 
							}
						}
						else{
							odb.setBitmap(changeBitmap(R.drawable.iconfull));
							if (odb.getBitmap() != null) {
								ImageLocaSave.saveBitmapToSharedPreferences(context,odb.getBitmap()); 
							}
						}
						// Dismissed before message 5 so the dialog is gone before the handler
						// leaves this screen.
						CustomProgress.dissmiss();
						handler.sendEmptyMessage(5);
						/** 登录失败 */
					} else if (odb.getState().equals("0") && stateSwitch.isPostSuccess()) {
						CustomProgress.dissmiss();
						isGo = false;
						stateSwitch.setPostSuccess(false);
						dealJsonfalse();
						// Read only after dealJsonfalse, because that call is what fills ResuJson1
						// from the latest reply.
						code = ResuJson1.optInt("code");
						handler.sendEmptyMessage(0);
						/** 请求超时 */
					} else if (!stateSwitch.isPostSuccess()) {
						isGo = false;
						handler.sendEmptyMessage(707);
					}
				}
			} else {
				isGo = false;
				handler.sendEmptyMessage(500);
			}
		}
	}

	/**
	 * Login form fields: the phone and code typed by the user, a fixed mos of "A", and the channel
	 * id held in odb.
	 */
	public List<NameValuePair> params1(){
		 List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		 params.add(new BasicNameValuePair("mobile",clandgeneral_edt_username.getText().toString()));
		 params.add(new BasicNameValuePair("vcode",clandgeneral_edt_pwd.getText().toString()));
		 params.add(new BasicNameValuePair("mos","A")); 
		 params.add(new BasicNameValuePair("mid",odb.getChannaId())); 
		 return params;
	}
	/**
	 * The code request sends only the phone number.
	 */
	public List<NameValuePair> params2(){
		 List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		 params.add(new BasicNameValuePair("mobile",clandgeneral_edt_username.getText().toString())); 
		 return params;
	}
	/**
	 * Code-request worker with the same loop shape as startLand; success disables the button
	 * through Onpush and sends 1 to start the countdown.
	 */
	class startGetphone implements Runnable {
		public void run() {
			if (isNetworkConnected(context)) {
				while (isRun) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					releasePost.RequestVcode(URlinterfacelist.GETMOBILE,params2());
					if (odb.getState().equals("0") &&stateSwitch.isPostSuccess()) {
						CustomProgress.dissmiss();
						isRun = false;
						stateSwitch.setPostSuccess(false);
						dealJsonfalse();
						code = ResuJson1.optInt("code");
						handler.sendEmptyMessage(0);
					} else if (odb.getState().equals("1") && stateSwitch.isPostSuccess()) {
						CustomProgress.dissmiss();
						isRun = false;
						stateSwitch.setPostSuccess(false);
						Onpush = false;
						handler.sendEmptyMessage(1);
					}else if (!stateSwitch.isPostSuccess()) {
						isRun = false;
						handler.sendEmptyMessage(707);
					}
				}
			} else {
				isRun = false;
				handler.sendEmptyMessage(500);
			}
		}
	}

	/**
	 * An empty phone field closes the progress dialog the click handler already opened and starts
	 * no thread.
	 */
	@SuppressLint("NewApi")
	public void getPhoneTest() {
		if (clandgeneral_edt_username.getText().toString().isEmpty()) {
			CustomProgress.dissmiss();
			setToast("请填写用户名(手机号)");
		} else {
			isRun = true;
			new Thread(new startGetphone()).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestFeature();
		releasePost = new Httptools(context);
		odb = new FreshaCookBean();
		setContentView(R.layout.cland_phone);
		// Fills the @ViewInject fields, so it must follow setContentView and come before initView,
		// which uses those views.
		ViewUtils.inject(this);
		initView();
	}
    /**
     * Copies state and code from the raw reply into odb; if parsing fails, ResuJson1 keeps
     * whatever the previous reply left there.
     */
    public void dealJsonfalse(){
    	try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setState(ResuJson1.optString("state"));
			odb.setCode(ResuJson1.optString("code"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    /**
     * The reply's resp field is itself a JSON string, so it is parsed a second time to reach the
     * code shown in the toast.
     */
    public void getCode(){
    	try {
			ResuJson1 = new JSONObject(odb.getJsonResult());
			odb.setResp(ResuJson1.optString("resp"));
			ResuJson2 = new JSONObject(odb.getResp());
			TestCode = ResuJson2.optString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	setToast("测试验证码："+TestCode);
    }
    /**
     * Parses the login reply, takes the picture name from the nested resp object, and stores
     * channel id, name and mobile under "userinf".
     */
    public void dealJsonUser(){
    	try {
    		ResuJson1 = new JSONObject(odb.getJsonResult());
    		odb.setState(ResuJson1.optString("state"));
    		odb.setResp(ResuJson1.optString("resp"));
    		ResuJson2 = new JSONObject(odb.getResp());
    		odb.setUserPic(ResuJson2.optString("pic"));
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	SharedPreferences shared = getSharedPreferences("userinf", Context.MODE_PRIVATE);
		shared.edit().putString("channaid", odb.getChannaId()).commit();
    	shared.edit().putString("name",ResuJson2.optString("name")).commit();
    	shared.edit().putString("mobile",clandgeneral_edt_username.getText().toString()).commit();
    	odb.setUserName(ResuJson2.optString("name"));
    	odb.setUserPhone(clandgeneral_edt_username.getText().toString());
    }
	private TimerTask task;
	private Timer timer = new Timer();
	/**
	 * Message codes: 1 starts the countdown, 100 is one tick, 5 is login success, 0 is a server
	 * error code, 500 is no network and 707 is no successful post.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// No countdown once the screen is left: onDestroy cancels the timer.
				if (isFinishing()) {
					break;
				}
				// A new TimerTask is built each time because a TimerTask cannot be scheduled
				// twice; it posts a tick immediately and then every second.
				task = new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(100);
					}
				};
				timer.schedule(task, 0, 1000);
				setToast("验证码发送成功,请耐心等候");
				getCode();
				break;
			case 100:
				// Trace: the first tick shows 59, and the sixtieth shows 0, which restores the
				// label, cancels the task and resets num to 60.
				num--;
				clandphone_btn_getpwd.setText(String.valueOf(num));
				clandphone_btn_getpwd.setBackgroundResource(R.drawable.allbtn_shape_gre);
				if(num==0){
					Onpush = true;
					clandphone_btn_getpwd.setText("获取验证码");
					clandphone_btn_getpwd.setBackgroundResource(R.drawable.allbtn_shape2_yellow);
					task.cancel();
					num =60;
				}
				break;
			case 5:
				SharedPreferences shared = getSharedPreferences("cid_pwd",Context.MODE_PRIVATE);
	            shared.edit().putString("cid",clandgeneral_edt_username.getText().toString()).commit();
				shared.edit().putString("name",clandgeneral_edt_username.getText().toString()).commit();
				shared.edit().putString("mobile",clandgeneral_edt_username.getText().toString()).commit();
				// The entry index chooses the exit: 0 opens homePage, 1 and 2 return result 2 to
				// the caller, and 3 opens Cooking_Coshk with address, time and the whichone value
				// as a string.
				switch (odb.getClandIndex()) {
				case 0:
					Intent intent0 = new Intent(Clandphone.this, homePage.class);
					startActivity(intent0);
					finish();
					break;

				case 1:
					Intent intent1 = new Intent();
					setResult(2, intent1);
					finish();
	
					break;
				case 2:
					Intent intent2 = new Intent();
					setResult(2, intent2);
					finish();

					break;
				case 3:
					Intent intent3 = new Intent(Clandphone.this, Cooking_Coshk.class);
					intent3.putExtra("address", odb.getCookaddress());
					intent3.putExtra("time", odb.getCooktime());
					String s = String.valueOf(odb.getCookwhichone());
					intent3.putExtra("whichone", s);
					stateSwitch.setFirstComming(true);
					startActivity(intent3);
					finish();
					break;

				default:
					break;
				}
				break;
			case 0:
				// Maps the server's numeric error code to a toast; unknown codes show nothing.
				switch (code) {
				case 10001:
					isGo = false;
					setToast("手机格式错误");
					break;
				case 10002:
					isGo = false;
					setToast("短信发送失败");
					break;
				case 10003:
					isGo = false;
					setToast("验证码错误");
					break;
				case 10014:
					isGo = false;
					setToast("您输入的地址有误");
					break;
				case 10107:
					isGo = false;
					setToast("缺少MID值,请退出重新进入");
					break;
				default:
					break;
				}
				break;
			case 2:
				switch (code) {
				case 10011:
					setToast("手机号已注册");
					break;
				case 10003:
					setToast("验证码错误");
					// falls through to the generic failure message
				case 10005:
					setToast("注册失败");
					break;
				default:
					break;
				}
				break;

			case 500:
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
				break;
			case 707:
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
				break;
			}
		}
	};
	
	
	public void initView() {
		// Prefills the phone field when odb already carries a mobile number.
		if(odb.getInputMobile()!=null){
			clandgeneral_edt_username.setText(odb.getInputMobile().toString());
		}
		thisListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.clandphone_back:
					finish();
					break;
				case R.id.clandphone_btn_sure:
					CustomProgress.writeProgress(context, "请稍后", true, null);
					isGo = true;
					new Thread(new startLand()).start();
					break;
				case R.id.clandphone_btn_getpwd:
					// Ignores taps while a countdown runs, so no second code request is made until
					// it ends.
					if(Onpush){
						CustomProgress.writeProgress(context, "请稍后", true, null);
						getPhoneTest();
					}
					break;
				case R.id.clandphone_agr:
					Intent intent = new Intent(Clandphone.this,Agreement.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		};
		clandphone_back.setOnClickListener(thisListener);
		clandphone_btn_sure.setOnClickListener(thisListener);
		clandphone_btn_getpwd.setOnClickListener(thisListener);
        clandphone_agr.setOnClickListener(thisListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false even after finishing the activity on back.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown timer's thread; after this the timer cannot schedule again, which is
		// why message 1 checks isFinishing first.
		timer.cancel();
	}
}
