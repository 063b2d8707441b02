/*
 * Shows the details of one order and lets the user confirm receipt of it or, on order page 2,
 * cancel it. onCreate builds the HTTP helper and the bean, and initType then picks the detail and
 * confirm endpoints from the bean's order page and starts a worker thread that posts the order id.
 * Each worker reads the outcome back through the bean's state and JSON result and the shared
 * post-success flag, then sends one message to the handler. The handler updates the views on the
 * main thread. The confirm and cancel buttons start their own workers, which follow the same
 * pattern.
 */
package com.dranoza.ActivityGeneral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.tools.TimerTools;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Dingdandetails extends BaseActivity {
	@ViewInject(R.id.dingdan_fee)
	TextView dingdan_fee;
	@ViewInject(R.id.dingdan_totalprice)
	TextView dingdan_totalprice;
	@ViewInject(R.id.dingdan_freshprice)
	TextView dingdan_freshprice;
	@ViewInject(R.id.dingdan_fish)
	TextView dingdan_fish;
	@ViewInject(R.id.dingdan_time)
	TextView dingdan_time;
	@ViewInject(R.id.dingdan_order)
	TextView dingdan_order;
	@ViewInject(R.id.dingdan_address)
	TextView dingdan_address;
	@ViewInject(R.id.dingdan_name)
	TextView dingdan_name;
	@ViewInject(R.id.dingdan_phone)
	TextView dingdan_phone;
	@ViewInject(R.id.dingdan_back_btn)
	ImageView dingdan_back_btn;
	@ViewInject(R.id.dingdan_pass)
	TextView dingdan_pass;
	@ViewInject(R.id.dingdan_surebtn)
	TextView dingdan_surebtn;
	
	private String Fukemobile;
	private String listurl;
	private String civeurl;
	private FreshaCookBean fcb;
	private Context context;
	private JSONObject ResuJsonob1;
	private JSONObject ResuJsonob2;
	private Httptools postRequest;
	/**
	 * Two decimals with no leading zero below one: 0.5 formats as ".50" and 15.5 as "15.50".
	 */
	private DecimalFormat df = new DecimalFormat("#.00");
	/**
	 * Loop flags for startReleaseInf, startSureOrder and stopReleases; each worker clears its own
	 * flag to end its loop.
	 */
	private boolean isRun=true,isGo,isPlay=true;
	private TimerTools timert;
	private int positions;
	private int code;
	/**
	 * Handler message codes; they must stay distinct from ERROR, DEALJSON and RECEIVE because one
	 * switch dispatches all of them.
	 */
	private final int CANELORDER=600,DISCON=500,CHAOSHI=707;
	private final int ERROR= 0, DEALJSON =1 ,RECEIVE =2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		postRequest=new Httptools(context);
		timert=new TimerTools();
		fcb=new FreshaCookBean();
		requestFeature();
		setContentView(R.layout.activity_dingdan_details);
		// The progress dialog stays up until the handler dismisses it after the first worker
		// reports.
		CustomProgress.writeProgress(context, "请稍后", true, null);
		ViewUtils.inject(this);
		initType();
	}

	public void initType() {
		// The "position" extra must be a numeric string, or parseInt throws NumberFormatException
		// (also when the extra is absent).
		positions=Integer.parseInt(getIntent().getStringExtra("position"));
		// The order page decides which service endpoints are used
		switch (fcb.getOrderpage()) {
		case 1:
			listurl=URlinterfacelist.Orderlistdetails;
			civeurl=URlinterfacelist.DaigouCreceive;
			break;
		case 2:
			listurl=URlinterfacelist.CookingOrderdeal;
			civeurl=URlinterfacelist.CookingCenjoy;
			dingdan_pass.setVisibility(View.VISIBLE);
			break;
		case 5:
			listurl=URlinterfacelist.HoursOrderdeal;
			civeurl=URlinterfacelist.HoursCreceive;
			break;
		}
		// Started only after the URLs are chosen because the worker reads listurl; an order page
		// other than 1, 2 or 5 leaves both URLs null.
		new Thread(new startReleaseInf()).start();
		dingdan_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Fukemobile is filled by initView from lid or sid, so the number is known only
				// after the details have loaded.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+Fukemobile));
				startActivity(intent);
			}
		});
		dingdan_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomProgress.dissmiss();
				finish();
			}
		});
		dingdan_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomProgress.writeProgress(context, "请稍候", true, null);
				// Set before the thread starts because stopReleases loops only while isGo is true.
				isGo=true;
				new Thread(new stopReleases()).start();
			}
		});
		dingdan_surebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Status "8" means already received; only "7" or "5" lets the confirm go ahead,
				// and any other status does nothing.
				if(fcb.getStatus().equals("8")){
					setToast("该订单已经收货");
				}else if(fcb.getStatus().equals("7")||fcb.getStatus().equals("5")){
					CustomProgress.writeProgress(context, "请稍后", true, null);
					// Reset so that a second tap after a timeout, which cleared isPlay, can post
					// again.
					isPlay=true;
					new Thread(new startSureOrder()).start();
				}
			}
		});
	}
	
	public void initView(){
		dingdan_name.setText(fcb.getLname());
		dingdan_fee.setText(fcb.getFee());
		dingdan_freshprice.setText(fcb.getQuote());
		dingdan_address.setText(fcb.getAddress());
		dingdan_time.setText(timert.Timestamp(fcb.getTime()));
		dingdan_order.setText(fcb.getOid());
		// A received order gets the greyed button text and loses the cancel option.
		if(fcb.getStatus().equals("8")){
			 dingdan_surebtn.setText("已收货");
			 dingdan_surebtn.setBackgroundResource(R.drawable.allbtn_shape_gre);
			 dingdan_pass.setVisibility(View.GONE);
		   }
		switch (fcb.getOrderpage()) {
		case 1:
			// optString returns "" for absent keys, which is what this check catches.
			if(fcb.getTotal().equals("")||fcb.getFee().equals("")){
				dingdan_totalprice.setText("数据丢失   ");
			}else{
				// The fee must be an integer string while the total may be decimal: total "12.5"
				// and fee "3" give 15.5, shown as "15.50".
				String str=df.format(Double.valueOf(fcb.getTotal())+Integer.parseInt(fcb.getFee()));
				dingdan_totalprice.setText(str);
			}		
			Fukemobile=fcb.getLid();
			dingdan_fish.setText(fcb.getFresh());
			break;
		case 2:
			dingdan_totalprice.setText(fcb.getPrice());
			Fukemobile=fcb.getSid();
			dingdan_fish.setText(fcb.getDish());
			break;
		case 5:
			dingdan_totalprice.setText(fcb.getWage());
			Fukemobile=fcb.getSid();
			dingdan_fish.setText(fcb.getOthers());
			break;
		}
	}

	public  List<NameValuePair> params() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oid",fcb.getOid()));
		return params;
	}
	/**
	 * Sends the stored cid ("" if none) with the order id and fixed lappraise "1" and lrate "2".
	 */
	public  List<NameValuePair> params1() {
		SharedPreferences shared = getSharedPreferences("cid_pwd", MODE_PRIVATE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid",shared.getString("cid", "")));
		params.add(new BasicNameValuePair("oid",fcb.getOid()));
		params.add(new BasicNameValuePair("lappraise","1"));
		params.add(new BasicNameValuePair("lrate","2"));
		return params;
	}
	 public List<NameValuePair> params2() {
		SharedPreferences shared = getSharedPreferences("cid_pwd", MODE_PRIVATE);
		String cid=shared.getString("cid", "");
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("oid", fcb.getOid()));
		params2.add(new BasicNameValuePair("cid",cid));
		return params2;
	}
	/**
	 * Parses the raw JSON result only to copy its "code" into the bean; on a parse error
	 * ResuJsonob1 keeps its earlier value.
	 */
	public void dealJsonfalse(){
		try {
			ResuJsonob1 = new JSONObject(fcb.getJsonResult());
			fcb.setCode(ResuJsonob1.optString("code"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * The "resp" value must itself be JSON text; if either parse fails, JSONException leaves the
	 * bean with only the fields set so far.
	 */
	public void dealJsonFreshCo() throws JSONException{
		ResuJsonob1 = new JSONObject(fcb.getJsonResult());
			fcb.setResp(ResuJsonob1.optString("resp"));
			ResuJsonob2= new JSONObject(fcb.getResp());
			fcb.setOid(ResuJsonob2.optString("oid"));
			fcb.setFee(ResuJsonob2.optString("fee"));
			fcb.setTotal(ResuJsonob2.optString("total"));
			fcb.setFresh(ResuJsonob2.optString("fresh"));
			fcb.setAddress(ResuJsonob2.optString("address"));
			fcb.setTime(ResuJsonob2.optString("time"));
			fcb.setLname(ResuJsonob2.optString("name"));
			fcb.setQuote(ResuJsonob2.optString("quote"));
			fcb.setPrice(ResuJsonob2.optString("price"));
			fcb.setSid(ResuJsonob2.optString("sid"));
			fcb.setLid(ResuJsonob2.optString("lid"));
			fcb.setDish(ResuJsonob2.optString("dish"));
			fcb.setStatus(ResuJsonob2.optString("status"));
			fcb.setPic(ResuJsonob2.optString("pic"));
			fcb.setWage(ResuJsonob2.optString("wage"));
			fcb.setOthers(ResuJsonob2.optString("others"));
			fcb.setJob(ResuJsonob2.optString("job"));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the progress dialog and closes the page; false is returned for every key,
		// back included.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			CustomProgress.dissmiss();
			finish();
		}
		return false;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only these four codes show a toast and close the page; any other code just dismisses
			// the progress dialog and leaves the page open.
			case ERROR:
				CustomProgress.dissmiss();
				// Server error codes returned with state "0"
				switch (code) {
				case 30005:
					setToast("订单不存在");
					finish();
					break;
				case 30007:
					setToast("缺少评级信息");
					finish();
					break;
				case 30026:
					setToast("订单已不能取消");
					finish();
					break;
				case 30033:
					setToast("订单尚未线下完成");
					finish();
					break;
				}
				break;
			case DEALJSON:
				CustomProgress.dissmiss();
				// initView runs here because the bean was filled on the worker thread and views
				// may only be touched on the main thread.
				initView();
				break;
			case RECEIVE:
				CustomProgress.dissmiss();
				setToast("您已收货");
				// After confirming receipt, the user is sent on to the rating page.
				Intent intent=new Intent(Dingdandetails.this,Evaluation.class);
				startActivity(intent);
				finish();
				break;
			case CHAOSHI:
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
				break;
			case CANELORDER:
				CustomProgress.dissmiss();
				setToast("您已取消订单");
				finish();
				break;
			case DISCON:
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
				break;
		    }
		}
	};

	class startReleaseInf implements Runnable {
		public void run() {
			if (isNetworkConnected(context)) {
				// Each pass waits one second before posting; a successful post whose state is
				// neither "1" nor "0" repeats the loop.
				while (isRun) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					postRequest.GeneralPost(listurl,params());
					if (fcb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
						// The shared flag is cleared so that the next post's result is not
						// mistaken for this one.
						stateSwitch.setPostSuccess(false);
						isRun=false;
						try {
							dealJsonFreshCo();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(DEALJSON);
					} else if (fcb.getState().equals("0")&&stateSwitch.isPostSuccess()) {
						stateSwitch.setPostSuccess(false);
						isRun=false;
						try {
							ResuJsonob1 = new JSONObject(fcb.getJsonResult());
							code = ResuJsonob1.optInt("code");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						handler.sendEmptyMessage(ERROR);
					}else if(!stateSwitch.isPostSuccess()){
						isRun=false;
						handler.sendEmptyMessage(CHAOSHI);
					}
				}
			} else {
				handler.sendEmptyMessage(DISCON);
			}

		}
	}
	  /**
	   * Follows the same loop as startReleaseInf, but posts the confirm parameters to civeurl and
	   * reports RECEIVE on success.
	   */
	  class startSureOrder implements Runnable {
			public void run() {
			if (isNetworkConnected(context)) {
				while (isPlay) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
						postRequest.GeneralPost(civeurl,params1());
						if (fcb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
							stateSwitch.setPostSuccess(false);
							isPlay = false;
							handler.sendEmptyMessage(RECEIVE);
						} else if (fcb.getState().equals("0")&&stateSwitch.isPostSuccess()) {
							stateSwitch.setPostSuccess(false);
							isPlay = false;
							dealJsonfalse();
							code=ResuJsonob1.optInt("code");
							handler.sendEmptyMessage(ERROR);
						}else if(!stateSwitch.isPostSuccess()){
							isPlay=false;
							handler.sendEmptyMessage(CHAOSHI);
						}
					} 
				} else {
					handler.sendEmptyMessage(DISCON);
				}
			}
		}
		/**
		 * Posts the cancel request to the cooking stop endpoint with no delay and no network
		 * check, and reports CANELORDER on success.
		 */
		class stopReleases implements Runnable {
			public void run() {
				while(isGo){
					postRequest.GeneralPost(URlinterfacelist.CookingStop,params2());
					if (fcb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
						stateSwitch.setPostSuccess(false);
						isGo=false;
						handler.sendEmptyMessage(CANELORDER);
					} else if (fcb.getState().equals("0")&&stateSwitch.isPostSuccess()) {
						stateSwitch.setPostSuccess(false);
						isGo=false;
						dealJsonfalse();
						code=ResuJsonob1.optInt("code");
						handler.sendEmptyMessage(ERROR);
					}else if(!stateSwitch.isPostSuccess()){
						isGo=false;
						handler.sendEmptyMessage(CHAOSHI);
					}
				}
			}
		}
}
