/*
 * Shows the about screen, whose check button sends no request. It shows a progress dialog, and a
 * worker thread sleeps 2 seconds and posts message 1. The handler then shows the latest-version
 * toast on the main thread and hides the dialog, so the answer is always the same.
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.CustomView.CustomProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

public class Userwe extends BaseActivity{
	@ViewInject(R.id.userwe_back)
	ImageView userwe_back;
	
	@ViewInject(R.id.userwe_btn)
	TextView userwe_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.user_we);
		ViewUtils.inject(this);
		initView();
	}
	
	public void initView(){
		userwe_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		userwe_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomProgress.writeProgress(context, "请稍后", true, null);
				// The wait runs off the main thread so the screen and progress dialog stay
				// responsive during the 2 seconds.
				new Thread( new startCheck()).start();
			}
		});
	}
	
	class startCheck implements Runnable{
		@Override
		public void run() {
			
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Message 1 hands control back to the main thread, where the toast and dialog can be
			// touched.
			handler.sendEmptyMessage(1);
		}
		
	}
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				setToast("当前为最新版");
				CustomProgress.dissmiss();
				break;
			default:
				break;
			}
		}
	};
}
