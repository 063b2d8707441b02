/*
 * Shows four laundry price pages in a ViewPager with four tappable price labels above it. A tap on
 * a label or a swipe to a page ends in dealWhichPage, which runs the matching LaundryDecheEffect
 * method on the labels and laundryshow1. onCreate builds the screen in a fixed order:
 * InitImageView binds views and creates the pager adapter, InitTextView wires the labels and
 * creates the effect, and initData registers the page listener and fills the pager. The back image
 * and the hardware back key both open homePage and finish this screen.
 */
package com.dranoza.ActivityLaundry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.CustomView.LaundryDecheEffect;
import com.dranoza.orderitem.PagerAdapter;
import com.dranoza.yonghu.Home.homePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.List;

public class LaundryDemandCheck extends FragmentActivity 
{

	public String cid;
	
	@ViewInject(R.id.laundry_back)
	ImageView laundry_back;
	@ViewInject(R.id.laundrykandprice1)
	TextView laundrykandprice1;
	@ViewInject(R.id.laundrykandprice2)
	TextView laundrykandprice2;
	@ViewInject(R.id.laundrykandprice3)
	TextView laundrykandprice3;
	@ViewInject(R.id.laundrykandprice4)
	TextView laundrykandprice4;
	@ViewInject(R.id.laundryshow1)
	TextView laundryshow1;
	
	private PagerAdapter mPagerAdapter;
	private List<View> views;

	/**
	 * Holds the index (0 to 3) of the page last selected.
	 */
	public int Viepag = 0;
	
	private ViewPager mViewPager;
	
	private LaundryDecheEffect ldeffect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.laundrydemandcheck);
		
		// InitTextView needs the fields bound in InitImageView, and initData needs the mViewPager
		// and mPagerAdapter created there, so this order must stay.
		InitImageView();
		InitTextView();
		initData();
	}
	
	private void InitImageView()
	{
		ViewUtils.inject(this);
		mViewPager = (ViewPager) this.findViewById(R.id.laundryPager);
		mPagerAdapter = new PagerAdapter(this);
		// Locks the screen to portrait and keeps the soft keyboard hidden when the screen opens.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		laundry_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LaundryDemandCheck.this,homePage.class);
				LaundryDemandCheck.this.startActivity(intent);
				LaundryDemandCheck.this.finish();
			}
		});
	}
	
	/**
	 * Maps a page index to its effect, e.g. which 2 runs Effect3, and values outside 0 to 3 change
	 * nothing. ldeffect must already exist, and InitTextView creates it before the pager gets its
	 * adapter and can send page events.
	 */
	public void dealWhichPage(int which)
	{
		switch (which) {
		case 0:
		{
			ldeffect.Effect1();
		}
		break;
		case 1:
		{
			ldeffect.Effect2();
		}
		break;
		case 2:
		{
			ldeffect.Effect3();
		}
		break;
		case 3:
		{
			ldeffect.Effect4();
		}
		break;
		default:
			break;
		}
	}
	
	private void InitTextView()
	{
		laundrykandprice1.setOnClickListener(new MyOnClickListener(0));
		laundrykandprice2.setOnClickListener(new MyOnClickListener(1));
		laundrykandprice3.setOnClickListener(new MyOnClickListener(2));
		laundrykandprice4.setOnClickListener(new MyOnClickListener(3));
		ldeffect = new LaundryDecheEffect(laundrykandprice1, laundrykandprice2, laundrykandprice3,
				laundrykandprice4, laundryshow1);
	}

	private void initData() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				Viepag = mViewPager.getCurrentItem();
				dealWhichPage(Viepag);
			}
		});

		// Pages are added in the same order as the labels' indexes, so page 0 matches label 0 and
		// Effect1.
		mPagerAdapter.addTab(Pricepage1.class, null);
		mPagerAdapter.addTab(Pricepage2.class, null);
		mPagerAdapter.addTab(Pricepage3.class, null);
		mPagerAdapter.addTab(Pricepage4.class, null);
		// A limit of 4 covers the three other pages, so all four stay alive while swiping.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mPagerAdapter);
	}
	
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0; 
		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			// A tap on another page's label also fires onPageSelected, so dealWhichPage can run
			// twice for one tap. A tap on the current page fires no page event and relies on this
			// direct call.
			mViewPager.setCurrentItem(index); 
			dealWhichPage(index);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent(LaundryDemandCheck.this, homePage.class);
			LaundryDemandCheck.this.startActivity(intent);
			LaundryDemandCheck.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
