/*
 * Shows the user_password layout after the base setup, adding no listeners or logic of its own.
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;

import com.neusoft.huduoduoapp.R;

public class User_password extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.user_password);
	}
}
