/*
 * Hosts a three-tab user home screen whose image buttons swap three fragments in one content
 * container. Each fragment is created and added the first time its tab is picked, and is hidden or
 * shown on later picks. onCreate sets up the push SDK and the layout, wires the tabs and opens tab
 * 0. It then starts a worker thread that polls the push SDK for a client id and stores it in
 * preferences. The worker and onDestroy share the isTrue flag, which stops the polling loop.
 */
package com.dranoza.yonghu.Home;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.Overallview;
import com.igexin.sdk.PushManager;
import com.neusoft.huduoduoapp.R;

/**
 * 用户   首页
 *
 */

public class homePage extends FragmentActivity implements View.OnClickListener {
	private Fragment1 homeFragment;
	private Fragment4 userCenter;
	private Fragment3 orderList;
	private FragmentManager fragmentManager;
	private SharedPreferences fristsave;
	private Context context;
	private Handler handler;
	private ImageView redView;
	private ImageView homeImage;
	private ImageView orderImage;
	public static homePage instance = null;
	private String tag ;
	private ImageView userImage;
	/**
	 * Volatile so the worker thread sees the false written by onDestroy or by itself.
	 */
	private volatile boolean isTrue;
	/**
	 * Carries the client id between loop passes; a null id means none has been obtained yet.
	 */
	private FreshaCookBean odb;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Exposes the most recently created screen through a static field.
		instance = this;

		odb = new FreshaCookBean();

		PushManager.getInstance().initialize(context);
		// Must run before setContentView, because Android rejects window feature requests once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_host);
		initView();
		// Assigned before setTabSelection(0), which begins its transaction on this manager.
		fragmentManager = getFragmentManager();
		setTabSelection(0);
		// Set before the thread starts, so the loop runs at least one pass.
		isTrue = true;
		new Thread(new startRequestclientId()).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTrue = false;
	}

	@SuppressLint("NewApi")
	public void initView(){

		fristsave = this.getSharedPreferences("fristsave", MODE_PRIVATE);
		// Writes false to the "save" flag in "fristsave" every time the view is initialised.
		fristsave.edit().putBoolean("save",false).commit();
		redView = (ImageView) findViewById(R.id.iconred);
		/**
		 * 控制 消息小红点的 显示   和隐藏
		 */
		Overallview.setIconred(redView);

		homeImage = (ImageView) findViewById(R.id.rb_interest);
		orderImage = (ImageView) findViewById(R.id.rb_dynamic);
		userImage = (ImageView) findViewById(R.id.rb_mine);
		homeImage.setOnClickListener(this);
		orderImage.setOnClickListener(this);
		userImage.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 
		case R.id.rb_interest:
			setTabSelection(0);
			break;
		case R.id.rb_dynamic:
			setTabSelection(1);
			break;
		case R.id.rb_mine:
			setTabSelection(2);
			break;

		default:
			break;
		}

	}

	/**
	 * Index 0, 1 or 2 picks home, orders or user; for example, index 1 dims all icons, hides
	 * existing fragments, lights the order icon, then adds Fragment3 or shows it. Any other index
	 * only dims the icons and hides everything.
	 */
	@SuppressLint("NewApi")
	private void setTabSelection(int index) {
		// 先将所有的图片全部设为暗色
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
		case 0:    //首页
			// 当点击了首页tab时，改变控件的图片
			homeImage.setBackgroundResource(R.drawable.yemian7_1);
			// Later visits show the kept instance rather than rebuilding it, so the fragment's
			// state survives tab switches.
			if (homeFragment == null) {
				homeFragment = new Fragment1();
				transaction.add(R.id.content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1: //订单
			// 当点击了动态tab时，改变控件的图片
			orderImage.setBackgroundResource(R.drawable.yemian9_1);

			if (orderList == null) {
				orderList = new Fragment3();
				transaction.add(R.id.content, orderList);
			} else {
				transaction.show(orderList);
			}
			break;


		case 2:
			// 当点击了我的用户的tab时，改变控件的图片

			userImage.setBackgroundResource(R.drawable.yemian10_1);

			if (userCenter == null) {

				userCenter = new Fragment4();
				transaction.add(R.id.content, userCenter);
			} else {
				transaction.show(userCenter);
			}
			break;
		}
		// The hide steps and the add or show step take effect together in this single commit.
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {  
		homeImage.setBackgroundResource(R.drawable.yemian70);
		orderImage.setBackgroundResource(R.drawable.yemian9);
		userImage.setBackgroundResource(R.drawable.yemian10);
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks are needed because fragments exist only after their tab was first selected.
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (orderList != null) {
			transaction.hide(orderList);
		}
		if (userCenter != null) {
			transaction.hide(userCenter);
		}
	}
 
	private Handler handle = new Handler(){
		public void HandleMessage(Message msg){
		}

	};

	// 循环获取个推的 clientId，直到拿到为止
	class startRequestclientId  implements Runnable{ 
		@Override
		public void run() {
			// Loops until the push SDK returns a client id, or until the screen is destroyed. Once
			// odb holds a non-null id, the next pass saves it to "userinf", clears isTrue and the
			// thread ends.
			while (isTrue) {
				if (odb.getChannaId() == null) {
					String clientIn  =PushManager.getInstance().getClientid(context);
					odb.setChannaId(clientIn);
				} else {
					SharedPreferences channaid = getSharedPreferences("userinf", MODE_PRIVATE);
					channaid.edit().putString("channaid", odb.getChannaId()).commit();
					isTrue = false;
				}
			}

		}
	}

}
