/*
 * Shows the feedback screen. Both the back image and the submit text only close the activity, and
 * nothing is sent anywhere.
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

public class User_suggession extends BaseActivity{
	@ViewInject(R.id.suggesion_back)
	ImageView suggesion_back ;
	@ViewInject(R.id.suggesion_btn)
	TextView suggesion_btn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.user_suggesion);
		// inject fills the @ViewInject fields from the layout set just above. It must follow
		// setContentView and come before initView, which uses both fields.
		ViewUtils.inject(this);
		initView();
	}
	public void initView(){
		suggesion_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		suggesion_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
