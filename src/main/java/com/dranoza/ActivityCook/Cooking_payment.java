/*
 * Shows the order total and, when pay is tapped, runs a two-step exchange on a worker thread: it
 * first posts the order built by cookPostParams and takes the oid from the JSON reply, then posts
 * the customer's cid with that oid to pay. Each step's outcome is read back through
 * stateSwitch.isPostSuccess() and odb's state, which must be "1"; it is not taken from a return
 * value of GeneralPost. Any failed step ends with message 404. Message 1 makes the UI thread clear
 * the four FromSerdata cart lists, open the home page and call closeActivity().
 */
package com.dranoza.ActivityCook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.cookPostParams;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点餐--支付页面：显示总价，支付时先发布订单取得oid，再付款
 */
public class Cooking_payment extends BaseActivity {

	@ViewInject(R.id.cooking_pay_back)
	ImageView cooking_pay_back;// 返回
	@ViewInject(R.id.cooking_pay_total)
	TextView cooking_pay_total;// 总价
	@ViewInject(R.id.cooking_pay_btn)
	TextView cooking_pay_btn;// 支付

	/**
	 * Supplies the total shown, the reply text and the state flag, and carries the oid from the
	 * release post into the payment post.
	 */
	private FreshaCookBean odb;
	private Httptools postRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		odb = new FreshaCookBean();
		postRequest = new Httptools(this);
		requestFeature();
		setContentView(R.layout.cooking_payment);
		ViewUtils.inject(this);
		cooking_pay_total.setText(odb.getTotal());
		cooking_pay_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cooking_pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both posts block, so they run off the UI thread, and their result reaches the
				// screen only through handler messages.
				new Thread(new startPay()).start();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		RegistReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	class startPay implements Runnable {
		@Override
		public void run() {
			// 发布订单，返回的resp中取oid
			postRequest.GeneralPost(URlinterfacelist.CookingRelease, cookPostParams.params(context));
			if (stateSwitch.isPostSuccess() && odb.getState().equals("1")) {
				try {
					// If the reply is not a JSON object, the trace is printed and the flow goes on
					// with whatever oid odb already holds.
					odb.setOid(new JSONObject(odb.getResp()).optString("oid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// cid comes from the cid_pwd preferences, and an empty string is sent if it was
				// never saved.
				SharedPreferences shared = getSharedPreferences("cid_pwd", MODE_PRIVATE);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("cid", shared.getString("cid", "")));
				params.add(new BasicNameValuePair("oid", odb.getOid()));
				// 付款
				postRequest.GeneralPost(URlinterfacelist.CookingOrderdel, params);
				if (stateSwitch.isPostSuccess() && odb.getState().equals("1")) {
					handler.sendEmptyMessage(1);
					return;
				}
			}
			// Reached when either post fails or its state is not "1", because the success path
			// returns early.
			handler.sendEmptyMessage(404);
		}
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and can touch views
	 * and start activities.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				setToast("支付成功");
				// 清空购物车，关闭点餐流程的各个界面，回到首页
				FromSerdata.Positions.clear();
				FromSerdata.CookingFishName.clear();
				FromSerdata.CookingFishPrice.clear();
				FromSerdata.CookingFishNum.clear();
				startActivity(new Intent(Cooking_payment.this, homePage.class));
				closeActivity();
			} else if (msg.what == 404) {
				setToast("支付失败，请重试");
			}
		}
	};
}
