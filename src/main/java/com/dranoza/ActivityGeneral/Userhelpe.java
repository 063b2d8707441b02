/*
 * Shows the help screen; its only behavior is the back image, which closes the activity.
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

public class Userhelpe extends BaseActivity{
	
	@ViewInject(R.id.userhelper_back)
	ImageView userhelper_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.user_helper);
		// Binds userhelper_back from the layout just set; initView needs it bound, so the order
		// matters.
		ViewUtils.inject(this);
		initView();
	}
	
	public void initView(){
		userhelper_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
