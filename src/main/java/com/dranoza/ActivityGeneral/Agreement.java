/*
 * Shows the fixed agreement layout; the back view is its only control and closes the screen with
 * finish().
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.huduoduoapp.R;

/**
 * 用户协议界面，只有返回键。
 */
public class Agreement extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.agreement);
		findViewById(R.id.agreement_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
