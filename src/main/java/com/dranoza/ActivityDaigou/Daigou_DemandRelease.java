/*
 * Lets the user fill in a delivery address, a delivery time and a phone number, then posts a
 * release request on a background thread and opens WaitSerachAround when it succeeds. The address
 * comes back from General_Address through onActivityResult. The time is chosen in a dialog of
 * three wheels that pickView and swCurrentTime build. A phone number that differs from the saved
 * cid is sent to Clandphone first, and the release resumes when that page returns result 2. The
 * startReleases worker reads the outcome from the shared fcb bean and stateSwitch, then reports to
 * the UI thread through handler messages; isRun is shared by both threads.
 */
package com.dranoza.ActivityDaigou;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.ActivityGeneral.Clandphone;
import com.dranoza.ActivityGeneral.General_Address;
import com.dranoza.ActivityGeneral.General_Time;
import com.dranoza.ActivityGeneral.WaitSerachAround;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.ArrayWheelAdapter;
import com.dranoza.CustomView.CusizeDialog;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.CustomView.OnWheelChangedListener;
import com.dranoza.CustomView.OnWheelScrollListener;
import com.dranoza.CustomView.WheelView;
import com.dranoza.Data.TimerpickAdapter;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.GeoCoderlo;
import com.dranoza.tools.RegexUtils;
import com.dranoza.tools.StringTools;
import com.dranoza.tools.TimerTools;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Daigou_DemandRelease extends BaseActivity {
	/**
	 * GeneralPost's outcome is read afterwards from fcb.getState() and stateSwitch, not from a
	 * return value.
	 */
	private Httptools releasePost;
	private FreshaCookBean fcb;
	/**
	 * ResuJson1 holds the outer response and ResuJson2 the inner object parsed from its "resp"
	 * string.
	 */
	private JSONObject ResuJson1;
	private JSONObject ResuJson2;
	private SharedPreferences sharedUserinf;
	private SharedPreferences sharedFilelc;
	@ViewInject(R.id.Daigou_btn_address)
	RelativeLayout Daigou_btn_address;
	@ViewInject(R.id.Daigou_tv_address)
	TextView Daigou_tv_address;
	@ViewInject(R.id.Daigou_btn_time)
	RelativeLayout Daigou_btn_time;
	@ViewInject(R.id.Daigou_tv_time)
	TextView Daigou_tv_time;
	@ViewInject(R.id.Daigou_tv_phonenum)
	EditText Daigou_tv_phonenum;
	@ViewInject(R.id.Daigou_tv_release)
	TextView Daigou_tv_release;
	@ViewInject(R.id.Daigou_home2_back)
	ImageView Daigou_home2_back;
	private View.OnClickListener ThisOnclick;
	private String fresh;
	public String time_result;
	public String time_show;
	public String address_result;
	/**
	 * Written on the UI thread by the back button and the back key, and read by the worker loop,
	 * so the field is volatile.
	 */
	private volatile boolean isRun=true;
	/**
	 * Set by dealfalse on the worker thread and read by the handler for CONFALSE on the UI thread.
	 */
	private int code;
	/**
	 * These are the message what codes sent to handler. CONFALSE is 0 and SUCCESS is 1.
	 */
	private final int FALSE1=500;
	private final int FALSE2=707;
	private final int SUCCESS=1;
	private final int CONFALSE=0;
	private RegexUtils regexUtils=new RegexUtils();//正则验证
	private StringTools stringTools=new StringTools();
	private String citycoder;
	private GeoCoderlo geoCoder;
	private TimerTools ttme;
	private String timeMins;
	private String timeHours;
	/**
	 * Holds the hour strings currently shown on the hours wheel. The confirm step turns the wheel
	 * index into an hour through this array.
	 */
	private String TimeArr [];
	private WheelView date,hours,mins; 
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	private int curHours;
	private int curMinutes;
	private String shi="",qu="",shiqu,Myloca;
	private boolean isGo=false;
	private boolean isUp;
	/**
	 * Either 0 or 1. It is set by swCurrentTime and read when the time dialog is confirmed.
	 */
	private int toDay;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestFeature();
		context=this;
		ttme=new TimerTools();
		fcb=new FreshaCookBean();
		releasePost=new Httptools(context);
		geoCoder=new GeoCoderlo(context);
		geoCoder.init();
		setContentView(R.layout.daigou_home2);
		ViewUtils.inject(this);
		fresh=getIntent().getStringExtra("freshinf");
		initView();
	}
	protected void onDestroy() {
		super.onDestroy();
		// The location stop uses the same context that geoCoder was built with.
		stopLocation(context);
	}
	/**
	 * Binds the wheel fields to the newly inflated dialog view. date and hours must be assigned
	 * before swCurrentTime, because it sets adapters on both. mins gets its adapter afterwards.
	 */
	public void pickView(View view){
		date = (WheelView) view.findViewById(R.id.Tdate);
		hours = (WheelView) view.findViewById(R.id.Thour);
		swCurrentTime();
		mins = (WheelView) view.findViewById(R.id.Tmins);
		mins.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timemins));
		// This is an int from 0 to 23, formatted below as two digits, e.g. 9 becomes "09", to
		// match the strings in TimeArr.
		curHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The clock hour is chosen when the hours wheel holds it, else its first hour.
		hours.setCurrentItem(Arrays.asList(TimeArr).indexOf(String.format("%02d", curHours)));
		// Each wheel gets the label-and-reload listener. A change on any one of them rebuilds the
		// hours adapter.
		addChangingListener(mins, "min");
		addChangingListener(hours, "hour");
		addChangingListener(date, "year");
		 OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		        public void onChanged(WheelView wheel, int oldValue, int newValue) {
		            if (!timeScrolled) {
		                timeChanged = true;
		                timeChanged = false;
		            }

		        }
		};
		hours.addChangingListener(wheelListener);
	    mins.addChangingListener(wheelListener);
	    date.addChangingListener(wheelListener);
	    
		// 设置滚动开始和结束监听器
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			// timeScrolled stays true while a wheel is dragged, so wheelListener ignores the
			// changes made during the drag.
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
			}
		};
		hours.addScrollingListener(scrollListener);
		mins.addScrollingListener(scrollListener);
		date.addScrollingListener(scrollListener);
	}
	public void swCurrentTime(){

		// The hour list offered depends on the current hour: each of 00 to 21 sets its own hours
		// array and keeps the date wheel on countries. TimeArr must always match the hours
		// adapter, because the dialog's confirm step indexes TimeArr with the hours wheel
		// position.
		toDay=0;
		// getCurrentHours is called again for each comparison. If it returns a string outside 00
		// to 23, no branch runs and TimeArr and the adapters keep their previous values.
		if(ttme.getCurrentHours().equals("00")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours1;
		}else if(ttme.getCurrentHours().equals("01")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours1;
		}else if(ttme.getCurrentHours().equals("02")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours1;
		}else if(ttme.getCurrentHours().equals("03")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));	
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours1;
		}else if(ttme.getCurrentHours().equals("04")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));	
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours1;
		}else if(ttme.getCurrentHours().equals("05")){
			// From 05 up to 21, each hour moves to the next array. For example, 05 gives
			// timehours2, 14 gives timehours11 and 21 gives timehours18.
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours2));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours2;
		}else if(ttme.getCurrentHours().equals("06")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours3));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours3;
		}else if(ttme.getCurrentHours().equals("07")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours4));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours4;
		}else if(ttme.getCurrentHours().equals("08")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours5));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours5;
		}else if(ttme.getCurrentHours().equals("09")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours6));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours6;
		}else if(ttme.getCurrentHours().equals("10")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours7));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours7;
		}else if(ttme.getCurrentHours().equals("11")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours8));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours8;
		}else if(ttme.getCurrentHours().equals("12")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours9));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours9;
		}else if(ttme.getCurrentHours().equals("13")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours10));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours10;
		}else if(ttme.getCurrentHours().equals("14")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours11));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours11;
		}else if(ttme.getCurrentHours().equals("15")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours12));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours12;
		}else if(ttme.getCurrentHours().equals("16")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours13));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours13;
		}else if(ttme.getCurrentHours().equals("17")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours14));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours14;
		}else if(ttme.getCurrentHours().equals("18")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours15));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours15;
		}else if(ttme.getCurrentHours().equals("19")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours16));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours16;
		}else if(ttme.getCurrentHours().equals("20")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours17));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours17;
		}else if(ttme.getCurrentHours().equals("21")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours18));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr=TimerpickAdapter.timehours18;
		}else if(ttme.getCurrentHours().equals("22")){
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countriesTo));
			TimeArr=TimerpickAdapter.timehours1;
			toDay=1;
		}else if(ttme.getCurrentHours().equals("23")){
			// At 22 and 23 o'clock the date wheel switches to countriesTo and the hours wheel to
			// timehours1, and toDay becomes 1. That shifts how the confirm step turns a date index
			// into a day offset.
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countriesTo));
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			TimeArr=TimerpickAdapter.timehours1;
			toDay=1;
		}
	}
	/**
	 * Example of the label rule: moving the minutes wheel to index 1 sets the label to "min", and
	 * any other index sets it to "mins".
	 */
	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wheel.setLabel(newValue != 1 ? label + "s" : label);
				// The date index is read before swCurrentTime replaces the date adapter, so the
				// user's chosen day decides the hour list.
				int test=date.getCurrentItem();
				swCurrentTime();
				switch(test){
				// Date index 0 keeps the hour list that swCurrentTime chose for the current hour.
				// Index 1 and higher use timehours1 and set TimeArr to match. For example, at 14
				// o'clock, picking index 1 changes the hours from timehours11 to timehours1.
				case 0:hours.setAdapter(new ArrayWheelAdapter<String>(TimeArr));break;
				case 1:hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));TimeArr=TimerpickAdapter.timehours1;break;
				default:hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));TimeArr=TimerpickAdapter.timehours1;break;
				}
			}
		});
	}
	
	
	@SuppressLint("NewApi")
	public void initView() {
		// The phone field is prefilled with the cid saved in "cid_pwd". With no saved cid the
		// field stays empty.
		sharedUserinf= getSharedPreferences("cid_pwd",
				MODE_PRIVATE);
		sharedFilelc=getSharedPreferences("filelc",MODE_PRIVATE);
		if(sharedUserinf.getString("cid", "").isEmpty()){
			Daigou_tv_phonenum.setText("");	
		}else{
			Daigou_tv_phonenum.setText(sharedUserinf.getString("cid", ""));	
		}
		// One listener serves every clickable view and dispatches on the view id.
		ThisOnclick = new View.OnClickListener() {
			@SuppressLint("NewApi") 
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Clearing isRun makes a worker that is still in its 2 s wait skip the post.
				case R.id.Daigou_home2_back:
					MessageDialog.dissmiss();
					isRun=false;
					finish();
					break;
				case R.id.Daigou_btn_address:
					getAddressinf();
					break;
				case R.id.Daigou_btn_time:
					showTimedialog();
					break;
				case R.id.Daigou_tv_release:
					editTest();
					break;
				}
			}
		};
		Daigou_home2_back.setOnClickListener(ThisOnclick);
		Daigou_btn_time.setOnClickListener(ThisOnclick);
		Daigou_btn_address.setOnClickListener(ThisOnclick);
		Daigou_tv_release.setOnClickListener(ThisOnclick);
		Daigou_home2_back.setOnClickListener(ThisOnclick);
	}
	public void showTimedialog(){
		// A new view is inflated for each dialog, and pickView rebinds the wheel fields to it.
		// Confirm therefore reads the wheels of the dialog now on screen.
		final View TimeView = LayoutInflater.from(context).inflate(R.layout.time_layout, null);;
		pickView(TimeView);
		CusizeDialog.showAlert(context, "确定", "取消",
				TimeView,
				new DialogInterface.OnClickListener() {
					@SuppressLint("SimpleDateFormat")
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// year is the date wheel index, not a calendar year.
						int year=date.getCurrentItem();
						int hour=hours.getCurrentItem();
						int min=mins.getCurrentItem();
						// From here on, date names this local Date, not the date wheel field. The
						// wheel was read into year just above.
						Date date=new Date();
						Calendar calendar=new GregorianCalendar();
						calendar.setTime(date);
						// toDay is set to 1 only by the 22 and 23 o'clock branches of swCurrentTime. In
						// that case date index 0 means tomorrow and index 1 means the day after.
						// Otherwise index 0 is today, 1 is tomorrow and 2 is the day after.
						if(toDay==1){
						switch(year){
						case 0:calendar.add(Calendar.DATE, 1);date=calendar.getTime();break;
						case 1:calendar.add(Calendar.DATE, 2);date=calendar.getTime();break;
						}
						}else{
						switch(year){
						case 1:calendar.add(Calendar.DATE, 1);date=calendar.getTime();break;
						case 2:calendar.add(Calendar.DATE, 2);date=calendar.getTime();break;
						}
						}
						// For hour "09" and minute "30", time_result is the yyyyMMdd day followed
						// by "0930", and time_show is the MM月dd day followed by " 09点30分".
						SimpleDateFormat formatter1 = new SimpleDateFormat("MM月dd");
						SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
						timeMins=TimerpickAdapter.timemins[min];
						timeHours=TimeArr[hour];
						time_result=formatter2.format(date)+timeHours+timeMins;
						time_show=formatter1.format(date)+" "+timeHours+"点"+timeMins+"分";
						
						Daigou_tv_time.setText(time_show);
						CusizeDialog.dissmiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					CusizeDialog.dissmiss();
						
					}
				});
	}
	/**
	 * Runs on the worker thread only after a successful post. It parses the outer JSON, stores its
	 * "resp" string on fcb, parses that string again and saves the inner oid on fcb and in the
	 * "oid_file" preferences.
	 */
	public void dealJson(){
		try {
			ResuJson1 = new JSONObject(fcb.getJsonResult());	
			fcb.setResp(ResuJson1.optString("resp"));
			ResuJson2=new JSONObject(fcb.getResp());					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fcb.setOid(ResuJson2.optString("oid"));
		// commit writes the oid before the handler's SUCCESS case reads fcb.getOid().
		SharedPreferences shared=getSharedPreferences("oid_file", MODE_PRIVATE);
		// The oid saved to oid_file and the one fcb receives both come from the inner resp object.
		shared.edit().putString("oid", ResuJson2.optString("oid")).commit();
		
	}
	public void dealfalse(){
		try {
			ResuJson1 = new JSONObject(fcb.getJsonResult());		
			// code is read as an int for the CONFALSE switch, 0 when missing or not numeric.
			code=ResuJson1.optInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Created during field initialisation on the UI thread, so handleMessage runs there and may
	 * touch views and start activities. Each case dismisses the progress dialog that editTest or
	 * onActivityResult opened.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg){
			switch(msg.what){
			case FALSE1:
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
				break;
			case FALSE2:
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
				break;			
			case SUCCESS:
				CustomProgress.dissmiss();
				// Passes the oid, the saved cid, code "1" and Myloca to the waiting page, then
				// finishes this one.
				String Cid= sharedUserinf.getString("cid", "");
				Intent intent=new Intent(Daigou_DemandRelease.this,WaitSerachAround.class);
				Bundle bundle=new Bundle();
				bundle.putString("+", fcb.getOid().toString());
				bundle.putString("cid", Cid);
				bundle.putString("code", "1");
				bundle.putString("geo", Myloca);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			case CONFALSE:
				CustomProgress.dissmiss();
				// Any code other than these three dismisses the progress without a toast.
				switch(code){
				case 10014:setToast("您输入的地址有误");break;
				case 10012:setToast("网络异常，请重试");break;
				case 30106:setToast("很抱歉，周围没有服客在线..");break;
				}
				break;
			}
		};
	};
	/**
	 * Checks run in order and stop at the first failure. With everything empty, only the address
	 * toast appears. The phone number must pass the mobile regex before it is compared with the
	 * saved cid.
	 */
	@SuppressLint("NewApi") public void editTest(){
		if(Daigou_tv_address.getText().toString().equals("")){
			setToast("请填写收货地址！");
		}else if(Daigou_tv_time.getText().toString().equals("")){
			setToast("请填写收货时间！");
		}else if(Daigou_tv_phonenum.getText().toString().equals("")){
			setToast("请填写收货电话！");
		}else if(RegexUtils.isMobileNum(Daigou_tv_phonenum.getText().toString())){
			//同行插入手机号，不同行验证插入cid
			Log.d("Tag", "本地CID："+sharedUserinf.getString("cid", ""));
			Log.d("Tag", "输入框CID："+Daigou_tv_phonenum.getText().toString());
			// When the entered number equals the saved cid, the release starts at once: progress
			// is shown, the district code is cut from the geo address using shi and qu, the full
			// address is geocoded, and a worker is started with isRun reset to true.
			if(sharedUserinf.getString("cid", "").equals(Daigou_tv_phonenum.getText().toString())){
				CustomProgress.writeProgress(context,
						"请稍后", true, null);
				Log.d("Tag", "GeoAddress:"+ fcb.getGeoAddress());
				citycoder=stringTools.subString(fcb.getGeoAddress(),shi,qu);
				geoCoder.GeoCodeResult(fcb.getShi()+fcb.getQu()+address_result);
				isRun=true;
				new Thread(new startReleases()).start();
			}else
				if(!sharedUserinf.getString("cid", "").equals(Daigou_tv_phonenum.getText().toString())){
				//不同行，跳转验证界面
				fcb.setClandIndex(2);
				fcb.setInputMobile(Daigou_tv_phonenum.getText().toString());
				Intent intent = new Intent(this, Clandphone.class);
				startActivityForResult(intent, 2);
			}
		}else{
			setToast("手机格式错误!");
		}
	}
	/**
	 * The worker waits 2 s, posts once and sorts the result into one of three branches. Each
	 * branch clears isRun. The second branch takes every successful post and the third takes every
	 * failed one, so each thread start makes at most one post.
	 */
	class startReleases implements Runnable {
		@SuppressLint("NewApi") @Override
		public void run() {
			if (isNetworkConnected(context)){
				// isRun is checked before and after the sleep, so clearing it during the 2 s wait
				// stops the post that follows.
				while (isRun) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}		
					if (!isRun) break;
					releasePost.GeneralPost(URlinterfacelist.Daigourelease, params1());
					// Success needs both state "1" and a completed post. The flag is reset so the
					// next worker starts from false.
					if (fcb.getState().equals("1")
							&& stateSwitch.isPostSuccess()) {// 网络交互成功
						isRun=false;
						stateSwitch.setPostSuccess(false);
						dealJson();
						handler.sendEmptyMessage(SUCCESS);
					} else if (fcb.getState().equals("0")
							|| stateSwitch.isPostSuccess()) {
						isRun=false;
						stateSwitch.setPostSuccess(false);
						dealfalse();
						handler.sendEmptyMessage(CONFALSE);
					} else if (!stateSwitch.isPostSuccess()) {
						isRun=false;
						handler.sendEmptyMessage(FALSE2);
					}
				}
			}else{
				// With no network, the post is never attempted and the handler shows the network
				// toast.
				handler.sendEmptyMessage(FALSE1);
			}
		}
	}
	public void getTimeinfo(){
		// Its result comes back with request code 1 and fills time_result and time_show.
		Intent intent=new Intent(this,General_Time.class);
		startActivityForResult(intent, 1);
	}
	public void getAddressinf(){
		// The address page answers with request code 0. Only a result code of 0 with data fills
		// the address.
		Intent intent=new Intent(this,General_Address.class);
		startActivityForResult(intent, 0);
		
	}
	//发布上传参数
	public List<NameValuePair> params1() {
		// A new list is built for every post from the current field text and preferences. fee is
		// fixed at "6", tag at "T" and others at "". cloc falls back to null when "mylc" is not
		// saved.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", sharedUserinf.getString("cid", "")));
		params.add(new BasicNameValuePair("rmobile", Daigou_tv_phonenum.getText().toString()));
		params.add(new BasicNameValuePair("fresh", fresh));
		params.add(new BasicNameValuePair("fee", "6"));
		params.add(new BasicNameValuePair("time", time_result));
		// The address sent to the server uses the static FreshaCookBean.Shi and Qu. The geocode
		// call in editTest uses fcb.getShi() and fcb.getQu().
		params.add(new BasicNameValuePair("address",FreshaCookBean.Shi+FreshaCookBean.Qu+address_result));
		params.add(new BasicNameValuePair("location", fcb.getGeoLocation()));
		params.add(new BasicNameValuePair("cloc", sharedFilelc.getString("mylc", null)));
		params.add(new BasicNameValuePair("districtno", citycoder));
		params.add(new BasicNameValuePair("others", "" ));
		params.add(new BasicNameValuePair("tag", "T"));
		return params;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code is accepted only with the same result code: 0 for the address page, 1
		// for the time page, 2 for the phone check. A cancelled address page gives 0 without data.
		if(requestCode==0&&resultCode==0&&data!=null){
			// getExtras() is expected to hold "result_address" whenever data is present.
			address_result=data.getExtras().getString("result_address");
			Daigou_tv_address.setText(address_result);
		}else if(requestCode==1&&resultCode==1){
			// Unlike the address case, data is not checked for null here.
			time_result=data.getExtras().getString("result_time");
			time_show=data.getExtras().getString("show_time");
			Daigou_tv_time.setText(time_show);
		}else if(requestCode==2&&resultCode==2){
			// This repeats the matched-cid path of editTest, so after a successful phone check the
			// release goes ahead without a second tap.
			CustomProgress.writeProgress(context,
					"请稍后", true, null);
			Log.d("Tag", "GeoAddress:"+ fcb.getGeoAddress());
			citycoder=stringTools.subString(fcb.getGeoAddress(),shi,qu);
			geoCoder.GeoCodeResult(fcb.getShi()+fcb.getQu()+address_result);
			isRun=true;
			new Thread(new startReleases()).start();
		}
	}
	/**
	 * 监控/拦截/屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press counts, not auto-repeats. It clears isRun so a waiting worker
		// stops. super.onKeyDown still runs afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			MessageDialog.dissmiss();
			isRun=false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
