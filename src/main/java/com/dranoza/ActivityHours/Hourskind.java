/*
 * Shows a screen of service-kind images: a tap on the first or second image opens
 * HoursDemandRelease with that kind's price, kind number and time as string extras. The back image
 * and the hardware back key both open homePage and finish this screen. onCreate binds the views by
 * annotation injection before initView attaches one shared click listener to all four images.
 */
package com.dranoza.ActivityHours;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

/*
 * 点击相应的服务种类
 * 1.确定所需服务的工种
 * */
public class Hourskind extends BaseActivity	
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		requestFeature();
		setContentView(R.layout.washkind);
		// Injection fills the @ViewInject fields from the layout just set, so it must follow
		// setContentView and come before initView, which calls methods on those fields.
		ViewUtils.inject(this);
		initView();
	}
	private View.OnClickListener alllListener;
	@ViewInject(R.id.wash_back_btn)
	ImageView wash_back_btn;
	@ViewInject(R.id.washkind_k1)
    ImageView washkind_k1;
	@ViewInject(R.id.washkind_k2)
    ImageView washkind_k2;
	@ViewInject(R.id.washkind_k3)
    ImageView washkind_k3;
	
    public  void initView(){
		
		// One listener serves every image and picks its action from the clicked view's id.
		alllListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.wash_back_btn:
				{
					Intent intent = new Intent(Hourskind.this,homePage.class);
					Hourskind.this.startActivity(intent);
					Hourskind.this.finish();
				}
				break;
				case R.id.washkind_k1:
				{
					// Extras are put as strings, e.g. "38" for price and "90" for time, so a
					// receiver that reads them as ints gets its default value instead.
					Intent intent = new Intent(Hourskind.this,HoursDemandRelease.class);
					intent.putExtra("washprice", "38");
					intent.putExtra("washkind","1");
					intent.putExtra("washtime","90");
					Hourskind.this.startActivity(intent);
				}
				break;
				case R.id.washkind_k2:
				{
					Intent intent = new Intent(Hourskind.this,HoursDemandRelease.class);
					intent.putExtra("washprice", "25");
					intent.putExtra("washkind","2");
					intent.putExtra("washtime","30");
					Hourskind.this.startActivity(intent);
				}
				break;
				default:
					break;
				}
			}
		};
		wash_back_btn.setOnClickListener(alllListener);
        washkind_k1.setOnClickListener(alllListener);
        washkind_k2.setOnClickListener(alllListener);
        washkind_k3.setOnClickListener(alllListener);
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero limits this to the first key-down event, so holding back does not
		// start homePage again for each repeat.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent(Hourskind.this,homePage.class);
			Hourskind.this.startActivity(intent);
			Hourskind.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
