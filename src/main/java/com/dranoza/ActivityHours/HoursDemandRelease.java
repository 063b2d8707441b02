/*
 * Runs the screen for releasing an hourly-service order. The price, service kind and minutes
 * arrive as intent extras. The user steps the minutes up or down in fixed blocks, picks an address
 * in General_Address and a time in a three-wheel dialog (or General_Time), then submits. The order
 * is posted on a background thread either straight from editTest, when the phone field matches the
 * stored "cid", or after Clandphone returns result code 2. The thread reports back to the
 * main-thread Handler through message codes. The click handlers and the Handler share washmins,
 * washprice, jiehous and jiemins, and the RENEW message copies them into the views.
 */
package com.dranoza.ActivityHours;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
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
import com.dranoza.tools.GeoCoderlo;
import com.dranoza.tools.RegexUtils;
import com.dranoza.tools.StringTools;
import com.dranoza.tools.TimerTools;
import com.dranoza.Utillist.URlinterfacelist;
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

/**
 * Extends BaseActivity, which supplies context, setToast, requestFeature and isNetworkConnected
 * used throughout.
 */
public class HoursDemandRelease extends BaseActivity {

	@ViewInject(R.id.washsub)
	ImageView washsub;
	@ViewInject(R.id.washadd)
	ImageView washadd;
	@ViewInject(R.id.washinf)
	TextView washinf;
	@ViewInject(R.id.wash_back)
	ImageView wash_back;
	@ViewInject(R.id.wash_release)
	TextView wash_release;
	@ViewInject(R.id.Wash_tv_address)
	TextView Wash_tv_address;
	@ViewInject(R.id.Wash_tv_time)
	TextView Wash_tv_time;
	@ViewInject(R.id.wash_tv_hours)
	TextView wash_tv_hours;
	@ViewInject(R.id.wash_tv_mins)
	TextView wash_tv_mins;
	@ViewInject(R.id.Wash_btn_address)
	RelativeLayout Wash_btn_address;
	@ViewInject(R.id.Wash_btn_time)
	RelativeLayout Wash_btn_time;
	@ViewInject(R.id.Wash_btn_phone)
	RelativeLayout Wash_btn_phone;
	@ViewInject(R.id.Wash_tv_phonenum)
	EditText Wash_tv_phonenum;
	@ViewInject(R.id.washotherinf)//备注
	EditText washotherinf;
	@ViewInject(R.id.washcom2)
	TextView washcom2;
	
	
	private RegexUtils regexUtils = new RegexUtils ();
	private StringTools stringTools = new StringTools () ;
	private TimerTools ttme;
	/**
	 * Built by the time dialog as yyyyMMdd followed by the hour and minute strings, e.g. hour "14"
	 * and minute "30" append "1430", or taken as-is from General_Time's "result_time"; params1
	 * sends it as server_time.
	 */
	public String  time_result;//提交给服务器的时间字符串
	public String  time_show; //展示的时间字符串
	/**
	 * Set only from General_Address's "result_address"; used both in the geocode query and as the
	 * address post field.
	 */
	public String  address_result;
	private int  toDay; //判断当天
	private WheelView hours; // 小时
	private WheelView  mins ; // 分钟
	private WheelView  date ; //日期
	private int  curHours;
	private int  curMinutes;
	private String  timeHours;// 小时的时间刻度
	private String  timeMins; // 分钟的时间刻度
	private String[] TimeArr; //根据当前时间生成小时数组
	private String  citycoder;
	private View.OnClickListener ThisOnclick;
	private String Myloca;
	private String fresh;
	private HoursBean hb;
	private FreshaCookBean fcb;
	private GeoCoderlo geoCoder;
	private Httptools releasePost;
	private SharedPreferences sharedUserinf;
	private SharedPreferences sharedFilelc;
	private int code;

	private String shi="",qu="",shiqu;
	/**
	 * washmins is the total service minutes, washprice the wage shown in washinf, and washkind (1
	 * or 2) picks the step size in the add and subtract handlers.
	 */
	private int washmins,washprice,washkind;
	/**
	 * washmins split for display, e.g. 135 minutes gives jiehous 2 and jiemins 15.
	 */
	private int jiehous,jiemins;//计算后的钟点工的时间
	/**
	 * Minutes in one billing unit; params1 sends washmins/baseTime as working_hours. It is set
	 * only for kinds 1 and 2.
	 */
	private  int baseTime;
	private JSONObject ResuJson1,ResuJson2;
	
/**
 * isOk is cleared the first time the 6-hour cap is hit and is never set back, so that toast
 * appears at most once per screen; isPofu does the same for the lower limits of both kinds.
 */
private boolean isOk=true;//6小时上限
private boolean isPofu=true;
	/**
	 * Guards the posting loop; back and the loop's own result checks clear it, and each new post
	 * sets it again before its thread starts.
	 */
	private boolean isRun=true;//线程
	
	/**
	 * Message codes for the Handler: RENEW refreshes the duration and price views, ITEROOR reports
	 * no network, and ITCHAOSHI reports a post that did not succeed.
	 */
	private final int RENEW = 911;
	private final int ITEROOR = 500;
	private final int ITCHAOSHI = 707;
	/** 01 and 00 are octal literals, so ITSUCCESS is 1 and ITFALSE is 0. */
	private final int ITSUCCESS = 01;
	private final int ITFALSE = 00;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ViewUtils.inject, and context must be set before the
		// Httptools and GeoCoderlo that receive it; initView runs last because it uses the
		// injected views.
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.washdemandrelease);
		ViewUtils.inject(this);
		context = this;
		ttme = new TimerTools();
		hb=new HoursBean();
		fcb=new FreshaCookBean();
		releasePost=new Httptools(context);
		
		geoCoder=new GeoCoderlo(context);
		geoCoder.init();
		initView();
	}
	



	@SuppressLint("NewApi")
	public void initView() {
		Intent intent = getIntent();
		// The three extras must be present decimal strings; Integer.parseInt throws
		// NumberFormatException otherwise, which aborts onCreate.
		washprice = Integer.parseInt(intent.getStringExtra("washprice"));
		washkind = Integer.parseInt(intent.getStringExtra("washkind"));
		washmins = Integer.parseInt(intent.getStringExtra("washtime"));
		
		washinf.setText(washprice + "");
		
			
			jiemins = washmins%60;
			jiehous = washmins/60;
			wash_tv_hours.setText(jiehous + "");
			wash_tv_mins.setText(jiemins + "");
		
		// Kind 1 steps in 45-minute blocks and kind 2 in 30-minute blocks. Kind 2 starts with the
		// hours label and value hidden; dealWashkindadd shows them again.
		switch (washkind) {
		case 1:
			baseTime = 45; //基准时间
			break;
		case 2:
			 baseTime = 30;
			 washcom2.setVisibility(View.GONE); 
			 wash_tv_hours.setVisibility(View.GONE); 
		    break;
		}
		washkind = Integer.parseInt(intent.getStringExtra("washkind"));
		
		sharedUserinf=getSharedPreferences("cid_pwd", MODE_PRIVATE);
		sharedFilelc=getSharedPreferences("filelc", MODE_PRIVATE);
		
		// Prefills the phone field with the stored cid. editTest later compares the field against
		// that same value to choose between posting directly and verifying the number first.
		if(sharedUserinf.getString("cid", "").isEmpty()){
			Wash_tv_phonenum.setText("");
		}
		else {Wash_tv_phonenum.setText(sharedUserinf.getString("cid", ""));}
		
	
		// A single listener handles every clickable view and dispatches on the view id.
		// Wash_btn_phone is registered but has no case of its own, so its clicks reach the default
		// branch.
		ThisOnclick = new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Clearing isRun before finish lets a running post loop stop at its next check.
				case R.id.wash_back:
					MessageDialog.dissmiss();
					isRun=false;
					finish();
					break;
				case R.id.Wash_btn_address:
					getAddressinf();
					break;
				case R.id.Wash_btn_time:
					showTimedialog();
					break;
				case R.id.washsub:
					dealWashkindsub();
					break;
				case R.id.washadd:
					dealWashkindadd();
					break;
				case R.id.wash_release:
					
					editTest() ;	
					
					
					break;
				default:
					break;
				}

			}
		};
		washsub.setOnClickListener(ThisOnclick);
		washadd.setOnClickListener(ThisOnclick);
		wash_back.setOnClickListener(ThisOnclick);
		Wash_btn_time.setOnClickListener(ThisOnclick);
		Wash_btn_phone.setOnClickListener(ThisOnclick);
		Wash_btn_address.setOnClickListener(ThisOnclick);
		wash_back.setOnClickListener(ThisOnclick);
		wash_release.setOnClickListener(ThisOnclick);

	}

	

	/**
	 * Raises the duration by one block and the price by that block's amount. The cap is tested by
	 * equality: kind 1 reaches 360 from 90 after six 45-minute steps, and kind 2 reaches it from
	 * 30 after eleven 30-minute steps.
	 */
	public void dealWashkindadd()
	{
		switch (washkind) {
		case 1:
			
			if(washmins==360)
			{
				if(isOk){
				setToast("亲，最高服务标准时间是6小时");
				isOk=false;
			}
			}
			else
			{
				   washprice = washprice+19;
				   washmins = washmins+45;
				   jiehous =  washmins/60;
				   jiemins =  washmins%60;
				// The views change only when the Handler processes RENEW, after this click handler
				// returns.
				handler.sendEmptyMessage(RENEW);
			}
			
			break;
		case 2:
			 if(washmins==360)
				{
				 if(isOk){
				setToast("亲，最高服务标准时间是6小时");
				isOk=false;
				 }
				}
				else
				{
					 washcom2.setVisibility(View.VISIBLE); 
					 wash_tv_hours.setVisibility(View.VISIBLE); 
					 washprice = washprice+25;
					 washmins =  washmins+30;
					 jiehous =  washmins/60;
					 jiemins =  washmins%60;
				    handler.sendEmptyMessage(RENEW);
				}
			break;
		}
	}
		
	
	/**
	 * Lowers the duration by one block. Kind 1 stops at exactly 90 minutes. Kind 2 stops when
	 * washmins is below 60: from 60, one press subtracts down to 30; the next press hides the
	 * hours views, shows the toast and changes nothing else.
	 */
	public void dealWashkindsub()
	{
		switch (washkind) {
		case 1:
			
			if(washmins==90)
			{
				if(isPofu){
				setToast("亲，最低服务标准时间是90分钟");
			isPofu=false;
			}
			}
			else
			{
				   washprice = washprice-19;
				   washmins = washmins-45;
				   jiehous =  washmins/60;
				   jiemins =  washmins%60;
				handler.sendEmptyMessage(RENEW);
			}
			
			break;
		case 2:
		
			// A value of 30 is below 60, so it takes this branch: the hours views are hidden and
			// no subtraction happens, which keeps kind 2 at 30 minutes or more.
			if(washmins<60)
			{
			washcom2.setVisibility(View.GONE); 
			 wash_tv_hours.setVisibility(View.GONE); 
			 if(washmins==30&&isPofu){
			setToast("亲，最低服务标准时间是30分钟");
			 isPofu=false;
			 }
			}
			else
			{
				   washprice = washprice-25;
				   washmins = washmins-30;
				   jiehous =  washmins/60;
				   jiemins =  washmins%60;
				handler.sendEmptyMessage(RENEW);
			}
			break;
		}
	}
	
	@SuppressLint("NewApi")
	public void editTest() 
	{
		  // The checks run in order (address, time, phone present, phone format), and only the
		  // first failing one shows its toast.
		  if(Wash_tv_address.getText().toString().equals("")){
			 setToast("请填写收货地址！");
		     }
		  else if(Wash_tv_time.getText().toString().equals("")){
			  setToast("请填写收货时间！");
		     }
		  else if(Wash_tv_phonenum.getText().toString().equals(""))
		     {
			  setToast("请填写收货电话！");
		     }
		  
	      else if(RegexUtils.isMobileNum(Wash_tv_phonenum.getText().toString()))
		     {
		    	 /////////////**********判断是否登陆***********///////////////
				  
			   if(sharedUserinf.getString("cid", "").equals(Wash_tv_phonenum.getText().toString())){
				   
				 CustomProgress.writeProgress(context, "请稍后", true, null);//弹出等待请求界面
				   
				  Log.d("Tag", "GeoAddress:"+fcb.getGeoAddress());
				  
				 // citycoder must be set before the thread starts, because params1 reads it as
				 // districtno on every post.
				 citycoder = stringTools.subString(fcb.getGeoAddress(),shi,qu);//截取Code
				 geoCoder.GeoCodeResult(fcb.getShi() + fcb.getQu() + address_result);
				 isRun=true;
				 // The thread sleeps 2 seconds before its first post, so this geocode request has
				 // already been issued by the time fcb.getGeoLocation is read for the location
				 // field.
				 new Thread(new startReleases()).start();
			   }
		      else if(!sharedUserinf.getString("cid", "").equals(Wash_tv_phonenum.getText().toString())){
		    	  // Records the typed number and index 2 in fcb before Clandphone starts;
		    	  // onActivityResult resumes the post when Clandphone returns result code 2.
		    	  fcb.setClandIndex(2);
		    	  fcb.setInputMobile(Wash_tv_phonenum.getText().toString());
			  startActivityForResult(new Intent(HoursDemandRelease.this, Clandphone.class), 2);
			   }
		     }
		     else {
		    		setToast("手机格式错误!");
		         }
	}
	
	public void pickView(View TimeView) {
		// date and hours must be found before swCurrentTime, which sets their adapters and
		// TimeArr; mins gets its fixed adapter afterwards.
		date = (WheelView) TimeView.findViewById(R.id.Tdate);
		hours = (WheelView) TimeView.findViewById(R.id.Thour);
		swCurrentTime();
		mins = (WheelView) TimeView.findViewById(R.id.Tmins);
		mins.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timemins));
		curHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The clock hour is chosen when the hours wheel holds it, else its first hour.
		hours.setCurrentItem(Arrays.asList(TimeArr).indexOf(String.format("%02d", curHours)));
		// Each wheel gets a listener that updates its label and rebuilds the hours adapter
		// whenever any wheel moves.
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

		// timeScrolled stays true from the start of a drag until it finishes, and the change
		// listener above checks it.
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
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

	// 更换时间刻度

	public void swCurrentTime() {
		// Picks the hours array from the current hour; hours 00 to 04 all use timehours1. At 22
		// and 23 the day wheel switches to countriesTo and toDay becomes 1, which shifts the day
		// offsets in showTimedialog; any other hour sets it back to 0.
		toDay = 0;
		// The hour string is compared with two-digit values "00" to "23". If nothing matches, no
		// adapter is replaced and TimeArr keeps its previous array.
		if (ttme.getCurrentHours().equals("00")) {

			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;

		} else if (ttme.getCurrentHours().equals("01")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("02")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("03")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("04")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("05")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours2));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours2;
		} else if (ttme.getCurrentHours().equals("06")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours3));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours3;
		} else if (ttme.getCurrentHours().equals("07")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours4));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours4;
		} else if (ttme.getCurrentHours().equals("08")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours5));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours5;
		} else if (ttme.getCurrentHours().equals("09")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours6));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours6;
		} else if (ttme.getCurrentHours().equals("10")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours7));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours7;
		} else if (ttme.getCurrentHours().equals("11")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours8));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours8;
		} else if (ttme.getCurrentHours().equals("12")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours9));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours9;
		} else if (ttme.getCurrentHours().equals("13")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours10));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours10;
		} else if (ttme.getCurrentHours().equals("14")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours11));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours11;
		} else if (ttme.getCurrentHours().equals("15")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours12));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours12;
		}else if (ttme.getCurrentHours().equals("16")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours13));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours13;
		}else if (ttme.getCurrentHours().equals("17")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours14));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours14;
		}else if (ttme.getCurrentHours().equals("18")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours15));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours15;
		}else if (ttme.getCurrentHours().equals("19")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours16));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours16;
		}else if (ttme.getCurrentHours().equals("20")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours17));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours17;
		}else if (ttme.getCurrentHours().equals("21")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours18));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours18;
		}else if (ttme.getCurrentHours().equals("22")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countriesTo));
			TimeArr = TimerpickAdapter.timehours1;
			toDay = 1;
		}else if (ttme.getCurrentHours().equals("23")) {
			
			date.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.countriesTo));
			hours.setAdapter(new ArrayWheelAdapter<String>(
					TimerpickAdapter.timehours1));
			TimeArr = TimerpickAdapter.timehours1;
			toDay = 1;
		}  
	}

	private boolean timeChanged = false;// 判断哪个浮轮在移动

	private boolean timeScrolled = false;// 滚动标识

	// 解析Json字符串

	public void dealJson() {

		try {
			// The response's "resp" field holds a second JSON document as a string, so it is
			// parsed twice. If parsing throws, the stack trace is printed and ResuJson2 keeps
			// whatever value it held before.
			ResuJson1 = new JSONObject(fcb.getJsonResult());
			hb.setResp(ResuJson1.optString("resp"));
			ResuJson2 = new JSONObject(hb.getResp());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// hb and the stored preference both take oid from the nested "resp" object.
		hb.setOid(ResuJson2.optString("oid"));
		SharedPreferences shared = getSharedPreferences("oid_file",
				Context.MODE_PRIVATE);
		Editor editor = shared.edit();
		// commit writes synchronously; this runs on the posting thread, before ITSUCCESS is sent.
		editor.putString("oid", ResuJson2.optString("oid")).commit();
		
	}
	public void dealfalse(){
		try {
			ResuJson1 = new JSONObject(fcb.getJsonResult());
			// optInt gives 0 when "code" is absent. The field is written here on the posting
			// thread and read by the Handler's ITFALSE case once the message is delivered.
			code = ResuJson1.optInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The label becomes plural for every new index except 1, e.g. "hour" at 1 and
				// "hours" at 0 or 2.
				wheel.setLabel(newValue != 1 ? label + "s" : label);
				// The day index is read before swCurrentTime, because that call replaces the date
				// wheel's adapter.
				int test = date.getCurrentItem();
				swCurrentTime();

				// Day 0 keeps the array swCurrentTime chose for the current hour; any later day
				// uses the full timehours1 array, and TimeArr follows the adapter so the dialog's
				// lookup matches what the wheel shows.
				switch (test) {

				case 0:
					hours.setAdapter(new ArrayWheelAdapter<String>(TimeArr));
					break;
				case 1:
					hours.setAdapter(new ArrayWheelAdapter<String>(
							TimerpickAdapter.timehours1));
					TimeArr = TimerpickAdapter.timehours1;
					break;

				default:
					hours.setAdapter(new ArrayWheelAdapter<String>(
							TimerpickAdapter.timehours1));
					TimeArr = TimerpickAdapter.timehours1;
					break;
				}
			}
		});
	}

	public void getTimeinfo() {
		// Its result arrives in onActivityResult under request code 1 and is used only when the
		// result code is also 1.
		startActivityForResult(
				new Intent(HoursDemandRelease.this, General_Time.class), 1);
	}

	public void getAddressinf() {
		// Its result is used only when onActivityResult sees request code 0, result code 0 and
		// non-null data.
		startActivityForResult(
				new Intent(HoursDemandRelease.this, General_Address.class), 0);
	}

	public List<NameValuePair> params1() {

		// Rebuilt on every post, so it reads the current field and view values. For example, kind
		// 1 with 135 minutes sends working_hours 3 (135/45), and kind 2 with 90 minutes sends 3
		// (90/30).
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", sharedUserinf.getString("cid", "")));
		params.add(new BasicNameValuePair("job", washkind + ""));
		params.add(new BasicNameValuePair("server_time", time_result));
		params.add(new BasicNameValuePair("address", address_result));
		params.add(new BasicNameValuePair("location", fcb.getGeoLocation()));
		// The default here is null, so cloc is null when "mylc" has never been stored.
		params.add(new BasicNameValuePair("cloc",sharedFilelc.getString("mylc", null)));
		params.add(new BasicNameValuePair("districtno", citycoder));
		// The wage comes from the washinf text, which RENEW keeps equal to washprice.
		params.add(new BasicNameValuePair("wage",washinf.getText().toString()));
		params.add(new BasicNameValuePair("others",
				washotherinf.getText().toString()));
		params.add(new BasicNameValuePair("working_hours", (washmins/baseTime+"")));
		params.add(new BasicNameValuePair("radius", "3000"));
		return params;

	}

	/**
	 * Runs on a plain thread, so it can block on sleep and the HTTP post; all UI work goes through
	 * handler messages.
	 */
	class startReleases implements Runnable {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			if (isNetworkConnected(context)) {
				while (isRun) {
					try {
						// Runs before every post, so a submission always waits at least 2 seconds.
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					releasePost
							.GeneralPost(
									URlinterfacelist.Hoursrelease,
									params1());
					
					
					// Every branch of this chain clears isRun, so each started thread makes one
					// post. A post with postSuccess set and a state other than "1" falls into the
					// second branch, and one with postSuccess cleared and a state other than "0"
					// falls into the third.
					if (fcb.getState().equals("1") && stateSwitch.isPostSuccess()) {
						isRun = false;
						// Resetting the shared flag keeps the next post from seeing this one's
						// success.
						stateSwitch.setPostSuccess(false);
						// dealJson and dealfalse run before their message is sent, so hb, the
						// stored oid and code are ready when the Handler reads them.
						dealJson();
						handler.sendEmptyMessage(ITSUCCESS);
					} else if (fcb.getState().equals("0") || stateSwitch.isPostSuccess()) {
						isRun = false;
						stateSwitch.setPostSuccess(false);
						dealfalse();
						handler.sendEmptyMessage(ITFALSE);
					} else if (!stateSwitch.isPostSuccess()) {
						isRun = false;
						handler.sendEmptyMessage(ITCHAOSHI);
					}

				}

			} else {
				handler.sendEmptyMessage(ITEROOR);
			}

		}//end run

	}

	public void showTimedialog() {
		// 弹出时间选择页!
		View TimeView = LayoutInflater.from(context).inflate(R.layout.time_layout, null);
		pickView(TimeView);
		CusizeDialog.showAlert(context, "确定", "取消", TimeView,
				new DialogInterface.OnClickListener() {
					@SuppressLint("SimpleDateFormat")
					public void onClick(DialogInterface arg0, int arg1) {
						// The wheel field date is read here, before the local Date named date is
						// declared below; from that declaration on, date means the Date, not the
						// wheel.
						int year = date.getCurrentItem();
						int hour = hours.getCurrentItem();
						int min = mins.getCurrentItem();
						Date date = new Date();
						Calendar calendar = new GregorianCalendar();
						calendar.setTime(date);
						// After swCurrentTime has run at hour 22 or 23, toDay is 1 and the day wheel
						// starts at tomorrow: item 0 adds one day and item 1 adds two. Otherwise
						// item 0 is today, 1 is tomorrow and 2 the day after.
						if (toDay != 1) {

							switch (year) {
							case 1:

								calendar.add(Calendar.DATE, 1);
								date = calendar.getTime();
								break;

							case 2:
								calendar.add(Calendar.DATE, 2);
								date = calendar.getTime();
								break;
							default:
								break;
							}
						} else {

							switch (year) {
							case 0:
								calendar.add(Calendar.DATE, 1);
								date = calendar.getTime();
								break;
							case 1:
								calendar.add(Calendar.DATE, 2);
								date = calendar.getTime();
								break;
							default:
								break;
							}
						}
						SimpleDateFormat formatter1 = new SimpleDateFormat("MM月dd");
						SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
						
						// The minute item indexes the fixed timemins array and the hour item
						// indexes TimeArr, which matches whatever hours adapter
						// addChangingListener last set.
						timeMins = TimerpickAdapter.timemins[min];
						timeHours = TimeArr[hour];

						time_result = formatter2.format(date) + timeHours
								+ timeMins;
						// Produces the display form, e.g. hour "14" and minute "30" end in "
						// 14点30分" after the month and day.
						time_show = formatter1.format(date) + " " + timeHours
								+ "点" + timeMins + "分";
						Wash_tv_time.setText(time_show);
						CusizeDialog.dissmiss();
					}
				}, new DialogInterface.OnClickListener() {
					// 取消按钮
					public void onClick(DialogInterface arg0, int arg1) {
						CusizeDialog.dissmiss();

					}
				});
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == 0 && data != null) {
			Bundle bundle = data.getExtras();
			address_result = bundle.getString("result_address");
			Wash_tv_address.setText(address_result);

		} else if (requestCode == 1 && resultCode == 1) {

			// Values from General_Time replace both strings, overwriting anything the wheel dialog
			// set.
			Bundle bundle = data.getExtras();
			time_result = bundle.getString("result_time");
			time_show = bundle.getString("show_time");
			Wash_tv_time.setText(time_show);
		}else if(requestCode == 2 && resultCode == 2){
				// Repeats editTest's matching-phone path and also stores citycoder in hb before
				// starting the posting thread.
				CustomProgress.writeProgress(context, "请稍后", true, null);//弹出等待请求界面
				   
				  Log.d("Tag", "GeoAddress:"+fcb.getGeoAddress());
				  
				 citycoder = stringTools.subString(fcb.getGeoAddress(),
						 shi,qu);//截取Code
				 hb.setCityCode(citycoder);
				 geoCoder.GeoCodeResult(fcb.getShi() + fcb.getQu() + address_result);
				 isRun=true;
				 new Thread(new startReleases()).start();
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) stops the loop and finishes; every key event
		// still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MessageDialog.dissmiss();
			isRun=false;
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The Handler is created while the activity is constructed, so it handles messages on that
	 * thread's Looper, and messages from the posting thread are run there.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ITEROOR:
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
				break;

			case ITSUCCESS:

				CustomProgress.dissmiss();
				 // hb is filled with the wage, city code and cid before the next screen starts,
				 // and this screen finishes afterwards.
				 hb.setWage(washinf.getText().toString()); 
				 String Cid = sharedUserinf.getString("cid", "");
				 hb.setCityCode(citycoder);
				 hb.setCid(Cid);
				Intent intent = new Intent(HoursDemandRelease.this, HoursSerachAround.class);
				intent.putExtras(intent);
				startActivity(intent);
				finish();
				break;
			case ITCHAOSHI:
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
				break;
			case ITFALSE:
				CustomProgress.dissmiss();
				// Only three server codes get a toast; any other code, including 0 when "code" was
				// missing, just closes the progress dialog.
				switch (code) {
				case 10012:
					setToast("网络异常，请重试");
					
					break;
				case 30106:
					setToast("很抱歉，周围没有服客在线..");
					break;
				case 10014:
					setToast("您输入的地址有误");
					break;
				default:
					break;
				}
				break;
			case RENEW:
				  
					// Copies the values computed in the add and subtract handlers into the views
					// on the main thread.
					wash_tv_hours.setText(jiehous+""); 
					wash_tv_mins.setText(jiemins+""); 
					washinf.setText(washprice+""); 
				
				break;
			default:
				break;
			}
		};
	};
	
	
}
