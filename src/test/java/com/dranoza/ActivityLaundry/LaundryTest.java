package com.dranoza.ActivityLaundry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaundryTest {

	@Before
	public void setUp() throws Exception {
		Screens.backend();
	}

	/** Each tab selects its page, turns red and sets its description. */
	@Test
	public void tabsSelectPages() throws Exception {
		Activity screen = Screens.start(LaundryDemandCheck.class, null);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.laundryPager);
		int[] tabs = {R.id.laundrykandprice1, R.id.laundrykandprice2, R.id.laundrykandprice3, R.id.laundrykandprice4};
		for (int i = 3; i >= 0; i--) {
			TextView tab = (TextView) screen.findViewById(tabs[i]);
			tab.performClick();
			assertEquals(i, pager.getCurrentItem());
			assertEquals(screen.getResources().getColor(R.color.red), ((ColorDrawable) tab.getBackground()).getColor());
			assertEquals((i + 1) + "夏装", ((TextView) screen.findViewById(R.id.laundryshow1)).getText().toString().substring(0, 3));
		}
	}
}
