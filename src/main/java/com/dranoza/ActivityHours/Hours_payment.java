/*
 * Shows the helper chosen at the intent's position from the HoursSerdata lists, with the score,
 * the wage held in HoursBean and the avatar from FreshaCookBean. Paying shows a progress dialog
 * and posts cid, oid and the helper's sid to HoursCenjoy on a worker thread. The handler closes
 * the dialog, then reports PAYOK when the post succeeded with state "1", PAYFALSE when it
 * succeeded with any other state, and CHAOSHI when it did not connect.
 */
package com.dranoza.ActivityHours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.HoursSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * 钟点工付款
 * 1.显示选中的服客(position)、头像和工资
 * 2.付款后关闭选服客的界面
 * */
public class Hours_payment extends BaseActivity {
	@ViewInject(R.id.hours_payment_back)
	ImageView hours_payment_back;
	@ViewInject(R.id.hours_payment_pic)
	ImageView hours_payment_pic;
	@ViewInject(R.id.hours_payment_name)
	TextView hours_payment_name;
	@ViewInject(R.id.hours_payment_score)
	TextView hours_payment_score;
	@ViewInject(R.id.hours_payment_wage)
	TextView hours_payment_wage;
	@ViewInject(R.id.hours_payment_paybtn)
	TextView hours_payment_paybtn;
	private int position;
	private HoursBean hb;
	private FreshaCookBean fcb;
	private Httptools releasePost;
	/**
	 * Handler message codes; CHAOSHI means a failed connection and uses the same 707 as the other
	 * payment screens.
	 */
	private final int PAYOK =1,PAYFALSE =0,CHAOSHI =707;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.hours_payment);
		ViewUtils.inject(this);
		// initView writes to the injected views, so it must run after ViewUtils.inject.
		initView();
	}
	public void initView(){
		hb =new HoursBean();
		fcb =new FreshaCookBean();
		releasePost =new Httptools(context);
		// A missing or non-numeric extra makes parseInt throw.
		position =Integer.parseInt(getIntent().getStringExtra("position"));
		hours_payment_name.setText(HoursSerdata.HoursName.get(position).toString());
		// For example, a score of 4.8 shows as 评分 4.8.
		hours_payment_score.setText("评分 " +HoursSerdata.HoursScore.get(position));
		hours_payment_wage.setText("工资 " +hb.getWage() +"元");
		// If no bitmap is held, the view is left empty.
		hours_payment_pic.setImageBitmap(fcb.getFbitmap());
		hours_payment_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hours_payment_paybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomProgress.writeProgress(context, "请稍后", true, null);
				new Thread(new startPay()).start();
			}
		});
	}
	public List<NameValuePair> params1(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", hb.getCid()));
		params.add(new BasicNameValuePair("oid", hb.getOid()));
		// The sid at the same index as the name shown identifies the chosen helper.
		params.add(new BasicNameValuePair("sid", HoursSerdata.HoursSid.get(position).toString()));
		return params;
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs before the switch, so every code, even one not listed, closes the dialog.
			CustomProgress.dissmiss();
			switch (msg.what) {
			case PAYOK:
				setToast("付款成功");
				// 关闭服客列表与本界面，回到首页
				startActivity(new Intent(Hours_payment.this, homePage.class));
				closeActivity();
				break;
			case PAYFALSE:
				setToast("付款失败，请重试");
				break;
			case CHAOSHI:
				setToast("连接超时，请重试");
				break;
			}
		}
	};
	class startPay implements Runnable{
		public void run() {
			releasePost.GeneralPost(URlinterfacelist.HoursCenjoy, params1());
			if (!stateSwitch.isPostSuccess()) {
				handler.sendEmptyMessage(CHAOSHI);
			} else if (fcb.getState().equals("1")) {
				handler.sendEmptyMessage(PAYOK);
			} else {
				handler.sendEmptyMessage(PAYFALSE);
			}
		}
	}
}
