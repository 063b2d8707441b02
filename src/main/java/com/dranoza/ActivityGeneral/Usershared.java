/*
 * Shows the share screen; its only behavior is the back image, which closes the activity.
 */
package com.dranoza.ActivityGeneral;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

public class Usershared extends BaseActivity{
	@ViewInject(R.id.usershared_back)
	ImageView usershared_back;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.user_shared);
		
		// inject binds usershared_back from the layout set above, so it must follow setContentView
		// and precede initView, which uses that field.
		ViewUtils.inject(this);
		initView();
	}
	
	public void initView(){
		usershared_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
