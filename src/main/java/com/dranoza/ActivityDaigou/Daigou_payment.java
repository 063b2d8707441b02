/*
 * Payment screen for a buy-for-me order. It uses the list index passed as the string extra
 * "position" to show that helper's name from FromSerdata.Lname, an avatar from odb when one is
 * set, and the sum of goods amount and fee. Paying shows a progress dialog and posts cid, oid and
 * the helper's lid on a worker thread. The handler closes the dialog and maps the result: 1 paid,
 * 0 refused by the server, 707 no connection.
 */
package com.dranoza.ActivityDaigou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 帮我买 支付：选中的服客、头像 Fbitmap 与合计（货款加小费）
 */
public class Daigou_payment extends BaseActivity {
	@ViewInject(R.id.daigou_pay_back)ImageView daigou_pay_back;
	@ViewInject(R.id.daigou_pay_img)ImageView daigou_pay_img;
	@ViewInject(R.id.daigou_pay_name)TextView daigou_pay_name;
	@ViewInject(R.id.daigou_pay_total)TextView daigou_pay_total;
	@ViewInject(R.id.daigou_pay_btn)TextView daigou_pay_btn;
	private Httptools postRequest;
	private FreshaCookBean odb=new FreshaCookBean();
	private int position;
	/**
	 * "#.00" always keeps two decimals and drops a leading zero, so 12.3 shows as 12.30 and 0.5 as
	 * .50.
	 */
	DecimalFormat df=new DecimalFormat("#.00");

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// A missing or non-numeric extra makes parseInt throw, and the screen fails to open.
		position=Integer.parseInt(getIntent().getStringExtra("position"));
		postRequest=new Httptools(context);
		requestFeature();
		setContentView(R.layout.daigou_payment);
		ViewUtils.inject(this);
		daigou_pay_name.setText(FromSerdata.Lname.get(position).toString());
		if(odb.getFbitmap()!=null){
			daigou_pay_img.setImageBitmap(odb.getFbitmap());
		}
		// The total is parsed as a double and the fee as an int, so a fee of "5" works but "5.5"
		// throws. For example, "23.4" plus "5" formats as 28.40.
		daigou_pay_total.setText(df.format(Double.valueOf((String)FromSerdata.Daigou_Total.get(position))
				+Integer.parseInt((String)FromSerdata.Daigou_Fee.get(position))));
		daigou_pay_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		daigou_pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The handler dismisses this dialog before it acts on any message code.
				CustomProgress.writeProgress(context,"请稍后",true,null);
				new Thread(new startPay()).start();
			}
		});
	}
	class startPay implements Runnable{
		@Override
		public void run() {
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cid", getSharedPreferences("cid_pwd",Context.MODE_PRIVATE).getString("cid","")));
			params.add(new BasicNameValuePair("oid", odb.getOid()));
			params.add(new BasicNameValuePair("lid", FromSerdata.Daigou_Lid.get(position).toString()));
			postRequest.GeneralPost(URlinterfacelist.DaigouOrderdeal, params);
			if(!stateSwitch.isPostSuccess()){
				handler.sendEmptyMessage(707);
			}else{
				// A connection that succeeds with any state other than "1" maps to 0, a refused
				// payment.
				handler.sendEmptyMessage(odb.getState().equals("1")?1:0);
			}
		}
	}
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg){
			CustomProgress.dissmiss();
			switch(msg.what){
			case 1:
				setToast("支付成功");
				startActivity(new Intent(Daigou_payment.this, homePage.class));
				closeActivity();
				break;
			case 0:
				setToast("支付失败");
				break;
			case 707:
				setToast("连接超时，请重试");
				break;
			}
		}
	};
}
