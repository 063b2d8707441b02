/*
 * Collects delivery details for a food order, then hands off to either the order-detail screen or
 * the phone-login screen. The address comes back from General_Address through onActivityResult.
 * The day and time come from three wheels that pickView and swCurrentTime build. The phone number
 * is prefilled from the stored "cid" preference, and the service type comes from two image
 * toggles. editTest checks these values in order, geocodes the address, and routes by whether the
 * typed phone matches the stored one. The address, time and service type are shared through fields
 * and the FreshaCookBean instance odb, so editTest only submits once they have been chosen.
 */
package com.dranoza.ActivityCook;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.ActivityGeneral.Clandphone;
import com.dranoza.ActivityGeneral.General_Address;
import com.dranoza.ActivityGeneral.General_Time;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.ArrayWheelAdapter;
import com.dranoza.CustomView.CusizeDialog;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.OnWheelChangedListener;
import com.dranoza.CustomView.OnWheelScrollListener;
import com.dranoza.CustomView.WheelView;
import com.dranoza.Data.TimerpickAdapter;
import com.dranoza.Data.stateSwitch;
import com.dranoza.tools.GeoCoderlo;
import com.dranoza.tools.RegexUtils;
import com.dranoza.tools.StringTools;
import com.dranoza.tools.TimerTools;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/**
 * 点餐--订单查看页面
 */
public class Cooking_DemandCheck extends BaseActivity {

	@ViewInject(R.id.cooking_payment_back)
	ImageView cooking_payment_back;// 返回按键

	@ViewInject(R.id.cooking_payment_address)
	RelativeLayout cooking_payment_address;// 收货地址栏
	@ViewInject(R.id.cooking_payment_time)
	RelativeLayout cooking_payment_time;// 收货时间
	@ViewInject(R.id.cooking_payment_tv_address)
	TextView cooking_payment_tv_address;// 收货地址显示
	@ViewInject(R.id.cooking_payment_tv_time)
	TextView cooking_payment_tv_time;// 收货时间显示
	@ViewInject(R.id.cooking_payment_tv_phonenum)
	EditText cooking_payment_tv_phonenum;// 收货电话
	@ViewInject(R.id.cooking_payment_paybtn)
	TextView cooking_payment_paybtn;// 提交订单
	@ViewInject(R.id.cookkind1)
	ImageView cookkind1;// 外带打包服务方式
	@ViewInject(R.id.cookkind2)
	ImageView cookkind2;// 在线点餐服务方式
	private GeoCoderlo geoCoder;// 地址解析经纬度
	private Context context;
	private BaseActivity basic;
	private SharedPreferences sharedUserinf;
	private String address_result, time_result, time_show;
	private TimerTools ttme;// 时间计算类
	private JSONObject ResuJson1;// 数据JSONObject
	/**
	 * Stays 0 until a service icon is tapped; the takeaway icon sets 1 and the online icon sets 2,
	 * and editTest refuses to submit while it is still 0.
	 */
	private int whichone = 0;// 哪种服务方式
	private RegexUtils regexUtils;
	private WheelView date, hours, mins;// 年月日 时 分滚轮
	private String citycoder, shi = "", qu = "";
	private FreshaCookBean odb;// 订单相关内容
	/**
	 * Hour strings behind the hours wheel, always replaced together with that wheel's adapter, so
	 * showTimedialog can turn the selected index into text with TimeArr[hour].
	 */
	private String[] TimeArr;// hours
	private boolean timeChanged = false;
	/**
	 * True between onScrollingStarted and onScrollingFinished on any of the three wheels, so
	 * wheelListener skips its flag updates while a scroll is in progress.
	 */
	private boolean timeScrolled = false;
	/**
	 * toDay is written only in swCurrentTime: 1 at hours 22 and 23, else 0.
	 */
	private int curHours, curMinutes, toDay, code;// 当前小时并判断选第一天还是第二天，code只为解析地址经纬度
	private String timeHours, timeMins;// 设置时间
	private boolean isUp;//解析地址是否完成
	private StringTools stringTools = new StringTools();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 软键盘弹出时平移窗口
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// instance() creates sharedUserinf, geoCoder and odb, which initView and editTest rely on,
		// so it has to run before initView.
		instance();
		requestFeature();
		setContentView(R.layout.cooking_demandcheck);
		ViewUtils.inject(this);
		// initView comes after ViewUtils.inject because it calls methods on the @ViewInject
		// fields.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Receiver registration and location updates start on every resume; onDestroy unregisters
		// the receiver and stops location through the same basic helper.
		RegistReceiver();
		basic.startLocation(context);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
		basic.stopLocation(context);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
		}
	};

	public void instance() {
		this.context = this;
		// basic is a separate BaseActivity object, used here only as a helper for startLocation
		// and stopLocation with this activity's context.
		basic = new BaseActivity();
		ttme = new TimerTools();
		geoCoder = new GeoCoderlo(context);
		geoCoder.init();
		// 手机合格类
		regexUtils = new RegexUtils();
		odb = new FreshaCookBean();
		// The "cid" key in this preference file holds the stored phone number; initView prefills
		// it and editTest compares it with the typed number.
		sharedUserinf = getSharedPreferences("cid_pwd", MODE_PRIVATE);
	}

	@SuppressLint("NewApi")
	public void initView() {
		// A missing "cid" reads as an empty string, which leaves the phone field blank for manual
		// entry.
		if (sharedUserinf.getString("cid", "").isEmpty()) {
			cooking_payment_tv_phonenum.setText("");
		} else {
			cooking_payment_tv_phonenum.setText(sharedUserinf.getString("cid", ""));
		}

		cooking_payment_address.setOnClickListener(allonClick);
		cooking_payment_time.setOnClickListener(allonClick);
		cooking_payment_paybtn.setOnClickListener(allonClick);
		cooking_payment_back.setOnClickListener(allonClick);
		// 外带打包点击
		cookkind1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				whichone = 1;
				cookkind1.setImageResource(R.drawable.icon3);
				cookkind2.setImageResource(R.drawable.icon2);
			}
		});
		// 在线点餐点击
		cookkind2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				whichone = 2;
				cookkind1.setImageResource(R.drawable.icon1);
				cookkind2.setImageResource(R.drawable.icon4);
			}
		});
	}

	private View.OnClickListener allonClick = new View.OnClickListener() {
		@Override
		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			// Dispatches by view id; the service-type icons have their own listeners and never
			// reach this switch.
			switch (v.getId()) {
			case R.id.cooking_payment_back:
				// The on-screen back button opens homePage and finishes this screen, the same path
				// the hardware back key takes in onKeyDown.
				Intent intent = new Intent(Cooking_DemandCheck.this, homePage.class);
				startActivity(intent);
				finish();
				break;
			case R.id.cooking_payment_address:
				getAddressinf();
				break;
			case R.id.cooking_payment_time:
				showTimedialog();
				break;
			case R.id.cooking_payment_paybtn:
				editTest();
				break;
			default:
				break;
			}
		}
	};

	public void getTimeinfo() {
		Intent intent = new Intent(this, General_Time.class);
		startActivityForResult(intent, 1);
	}

	public void getAddressinf() {
		// 获取地址信息
		Intent intent = new Intent(this, General_Address.class);
		// Request code 0; onActivityResult reads the chosen address from the "result_address"
		// extra.
		startActivityForResult(intent, 0);
	}

	// 时间弹出框
	public void pickView(View v) {
		// 初始化时间日期变量
		date = (WheelView) v.findViewById(R.id.Tdate);
		hours = (WheelView) v.findViewById(R.id.Thour);
		swCurrentTime();
		mins = (WheelView) v.findViewById(R.id.Tmins);
		mins.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timemins));
		// 设置当前时间: the clock hour is chosen when the hours wheel holds it, else its first hour
		curHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The hour is zero-padded before the lookup, so 9 becomes "09" and can match the two-digit
		// strings the branches in swCurrentTime compare against.
		hours.setCurrentItem(Arrays.asList(TimeArr).indexOf(String.format("%02d", curHours)));
		// Each labelled listener rebuilds the hours wheel from the date wheel's position whenever
		// any of the three wheels changes.
		addChangingListener(mins, "min");
		addChangingListener(hours, "hour");
		addChangingListener(date, "year");
		// 滚轮变更监听器
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Changes reported mid-scroll are ignored here; onScrollingFinished covers the end
				// of a scroll instead.
				if (!timeScrolled) {
					timeChanged = true;
					timeChanged = false;
				}
			}
		};

		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
		date.addChangingListener(wheelListener);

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

	// 判断scroll可选择时间
	public void swCurrentTime() {
		// toDay is reset first so that a picker opened at 22 or 23 does not carry its flag into
		// later openings.
		toDay = 0;
		// Maps the current hour string to adapters: 00 to 04 and 22 to 23 use timehours1, while 05
		// to 21 step through timehours2 to timehours18, hour h taking timehours(h−3), so 10 uses
		// timehours7. Every branch sets both wheels' adapters and TimeArr together; if the string
		// matches no branch, all three keep their previous values.
		if (ttme.getCurrentHours().equals("00")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("01")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("02")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("03")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("04")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours1;
		} else if (ttme.getCurrentHours().equals("05")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours2));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours2;
		} else if (ttme.getCurrentHours().equals("06")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours3));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours3;
		} else if (ttme.getCurrentHours().equals("07")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours4));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours4;
		} else if (ttme.getCurrentHours().equals("08")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours5));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours5;
		} else if (ttme.getCurrentHours().equals("09")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours6));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours6;
		} else if (ttme.getCurrentHours().equals("10")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours7));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours7;
		} else if (ttme.getCurrentHours().equals("11")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours8));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours8;
		} else if (ttme.getCurrentHours().equals("12")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours9));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours9;
		} else if (ttme.getCurrentHours().equals("13")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours10));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours10;
		} else if (ttme.getCurrentHours().equals("14")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours11));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours11;
		} else if (ttme.getCurrentHours().equals("15")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours12));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours12;
		} else if (ttme.getCurrentHours().equals("16")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours13));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours13;
		} else if (ttme.getCurrentHours().equals("17")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours14));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours14;
		} else if (ttme.getCurrentHours().equals("18")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours15));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours15;
		} else if (ttme.getCurrentHours().equals("19")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours16));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours16;
		} else if (ttme.getCurrentHours().equals("20")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours17));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours17;
		} else if (ttme.getCurrentHours().equals("21")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours18));
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countries));
			TimeArr = TimerpickAdapter.timehours18;
		} else if (ttme.getCurrentHours().equals("22")) {
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			// Unlike every earlier branch, the date wheel here gets countriesTo instead of
			// countries.
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countriesTo));
			TimeArr = TimerpickAdapter.timehours1;
			toDay = 1;
		} else if (ttme.getCurrentHours().equals("23")) {
			// At 22 and 23 no hour is left today: the date wheel gets countriesTo, and toDay
			// marks that its first item is already the next day.
			date.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.countriesTo));
			hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			TimeArr = TimerpickAdapter.timehours1;
			toDay = 1;// 判断date中是第一天还是第二天
		}
	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The label is pluralised at every index except 1, so "min" reads "mins" and
				// "hour" reads "hours" at all other positions.
				wheel.setLabel(newValue != 1 ? label + "s" : label);
				// The date index is read before swCurrentTime resets the adapters, so the user's
				// day choice decides which hours list follows.
				int test = date.getCurrentItem();
				swCurrentTime();
				// Index 0 keeps the hour-dependent list that swCurrentTime just chose. Index 1 or
				// higher always gets the full timehours1 list. TimeArr is updated to match in each
				// case, so showTimedialog reads the same strings the wheel shows.
				switch (test) {
				case 0:
					hours.setAdapter(new ArrayWheelAdapter<String>(TimeArr));
					break;
				case 1:
					hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
					TimeArr = TimerpickAdapter.timehours1;
					break;
				default:
					// 默认使用第一天的时间
					hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
					TimeArr = TimerpickAdapter.timehours1;
					break;
				}
			}
		});
	}

	public void showTimedialog() {

		// The dialog view is inflated again on each open, and pickView rebuilds the wheels and
		// reruns swCurrentTime, so the choices follow the clock at the moment of opening.
		View TimeView = LayoutInflater.from(context).inflate(R.layout.time_layout, null);
		pickView(TimeView);
		CusizeDialog.showAlert(context, "确定", "取消", TimeView, new DialogInterface.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Only wheel indices are read here; they are turned into text through TimeArr and
				// TimerpickAdapter.timemins below.
				int year = date.getCurrentItem();
				int hour = hours.getCurrentItem();
				int min = mins.getCurrentItem();
				Date date2 = new Date();
				//时间计算
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(date2);
				// toDay is set to 1 only when the picker opens at hour 22 or 23. The date wheel
				// then starts one day later, so item 0 means tomorrow and item 1 the day after.
				// Otherwise item 0 is today, 1 is tomorrow and 2 is the day after.
				if (toDay != 1) {
					switch (year) {
					case 1:
						calendar.add(calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
						date2 = calendar.getTime(); // 这个时间就是日期往后推一天的结果
						break;
					case 2:
						calendar.add(calendar.DATE, 2);// 把日期往后增加两天
						date2 = calendar.getTime(); // 这个时间就是日期往后推两天的结果
						break;
					default:
						break;
					}
				} else {
					switch (year) {
					case 0:
						calendar.add(calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
						date2 = calendar.getTime(); // 这个时间就是日期往后推一天的结果
						break;
					case 1:
						calendar.add(calendar.DATE, 2);// 把日期往后增加两天
						date2 = calendar.getTime(); // 这个时间就是日期往后推两天的结果
						break;
					default:
						break;
					}
				}
				// formatter builds the value sent on: eight date digits followed by the hour and
				// minute strings, stored in time_result and later passed to Cooking_Coshk.
				// formatter1 builds the on-screen label from the same date and strings, adding the
				// 点 and 分 units.
				SimpleDateFormat formatter1 = new SimpleDateFormat("MM月dd");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				timeMins = TimerpickAdapter.timemins[min];
				timeHours = TimeArr[hour];
				time_result = formatter.format(date2) + timeHours + timeMins;
				time_show = formatter1.format(date2) + " " + timeHours + "点" + timeMins + "分";
				cooking_payment_tv_time.setText(time_show);
				CusizeDialog.dissmiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				CusizeDialog.dissmiss();
			}
		});
	}

	// 提交订单校验方法
	@SuppressLint("NewApi")
	public void editTest() {
		// Checks run in order and stop at the first failure with a single toast: address, time,
		// phone, service type, then phone format, so an empty phone never reaches the regex.
		if (cooking_payment_tv_address.getText().toString().equals("")) {
			setToast("请填写收货地址！");// 提示框
		} else if (cooking_payment_tv_time.getText().toString().equals("")) {
			setToast("请选择收货时间！");// 提示框
		} else if (cooking_payment_tv_phonenum.getText().toString().equals("")) {
			setToast("请填写收货电话！");// 提示框
		} else if (whichone == 0) {
			setToast("请选择服务方式！");// 提示框
		} else if (!RegexUtils.isMobileNum(cooking_payment_tv_phonenum.getText().toString())) {
			setToast("请填写正确的手机格式！");// 提示框
		} else {
			Log.d("Tag", "本地CID：" + sharedUserinf.getString("cid", ""));
			Log.d("Tag", "输入框CID：" + cooking_payment_tv_phonenum.getText().toString());
			// The progress indicator opened here is dismissed in whichever branch below starts the
			// next screen.
			CustomProgress.writeProgress(context, "请稍后", true, null);
			// shi and qu start as empty strings and are not reassigned in this class, so the city
			// code is cut from the bean's geo address with those two empty values.
			citycoder = stringTools.subString(odb.getGeoAddress(), shi, qu);//地址截取
			odb.setCityCode(citycoder);//设置地址的cityCode值
			Log.d("Tag", "城市代码:" + odb.getCityCode());
			// The geocode query joins the bean's city and district with the address chosen in
			// General_Address.
			geoCoder.GeoCodeResult(odb.getShi()+odb.getQu()+address_result);
			// 本地手机等于现手机，直接本地历史订单
			// 经过GeoCodeResult解析后信息全部添加至fresha
			if (sharedUserinf.getString("cid", "").equals(cooking_payment_tv_phonenum.getText().toString())) {
				Intent intent = new Intent(this, Cooking_Coshk.class);//点餐--详细订单和支付
				intent.putExtra("address", address_result);//购买地址
				intent.putExtra("time", time_result);//预计收货时间
				// whichone is passed as a string, for example "2" for online ordering.
				intent.putExtra("whichone", whichone + "");//服务方式
				stateSwitch.setFirstComming(true);//第一次到详细订单界面
				CustomProgress.dissmiss();
				startActivity(intent);
			} else if (!sharedUserinf.getString("cid", "").equals(cooking_payment_tv_phonenum.getText().toString())) //本地手机不等于现手机
			{
				//提交订单自定义信息
				odb.setCookaddress(address_result);//购买地址
				odb.setCooktime(time_result);//预计收货时间
				odb.setCookwhichone(whichone);//服务方式
				odb.setClandIndex(3);// 登录成功后跳转页面
				odb.setInputMobile(cooking_payment_tv_phonenum.getText().toString());//输入电话
				// 跳转至支付登陆页面
				Intent intent = new Intent(this, Clandphone.class);
				CustomProgress.dissmiss();
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with result code 0 and non-null data is read as an address result.
		if (resultCode == 0 && data != null) {
			address_result = data.getExtras().getString("result_address");
			// The address is also written through a static FreshaCookBean setter, separate from
			// the odb instance; address_result is what editTest later sends on.
			FreshaCookBean.setAddress(address_result); //设置收货地址
			cooking_payment_tv_address.setText(address_result);//显示收货地址
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key mirrors the on-screen back button; false is returned for every key, back
		// included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, homePage.class);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
