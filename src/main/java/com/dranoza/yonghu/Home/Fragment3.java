package com.dranoza.yonghu.Home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoza.orderitem.PagerAdapter;
import com.dranoza.orderitem.cookView;
import com.dranoza.orderitem.fishView;
import com.dranoza.orderitem.hoursView;
import com.neusoft.huduoduoapp.R;

/**
 * 订单：代购、自家菜、钟点工三个订单列表，同 LaundryDemandCheck 一样由 PagerAdapter 翻页，
 * 点按上方的标签也可选页。
 */
public class Fragment3 extends Fragment {

	private ViewPager mViewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment3, container, false);
		mViewPager = (ViewPager) view.findViewById(R.id.orderPager);
		int[] tabs = {R.id.order_tab1, R.id.order_tab2, R.id.order_tab3};
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			view.findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
		}
		// 列表是 homePage（FragmentActivity）的 support Fragment，放进这个 ViewPager
		PagerAdapter mPagerAdapter = new PagerAdapter((FragmentActivity) getActivity());
		mPagerAdapter.addTab(fishView.class, null);
		mPagerAdapter.addTab(cookView.class, null);
		mPagerAdapter.addTab(hoursView.class, null);
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mPagerAdapter);
		return view;
	}
}
