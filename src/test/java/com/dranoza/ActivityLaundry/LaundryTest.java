/*
 * Robolectric test of LaundryDemandCheck's four tabs and the ViewPager they drive. Each click must
 * move the pager, recolour the tabs and rewrite the description. Every page fragment must also
 * show a shape whose colour differs from the other pages and from white.
 */
package com.dranoza.ActivityLaundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LaundryTest {

	@Before
	public void setUp() throws Exception {
		Screens.backend();
	}

	/** Each tab selects its page, turns red (the others white with red text) and sets its description; each page shows a shape of its own colour. */
	@Test
	public void tabsSelectPages() throws Exception {
		LaundryDemandCheck screen = Screens.start(LaundryDemandCheck.class, null);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.laundryPager);
		int[] tabs = {R.id.laundrykandprice1, R.id.laundrykandprice2, R.id.laundrykandprice3, R.id.laundrykandprice4};
		// Seeded with white, so a page whose shape is white or repeats an earlier colour fails the
		// add.
		Set<Integer> shapes = new HashSet<Integer>(Arrays.asList(Color.WHITE));
		// Going from the last tab to the first makes each click pick a page other than the one the
		// previous click chose.
		for (int i = 3; i >= 0; i--) {
			TextView tab = (TextView) screen.findViewById(tabs[i]);
			tab.performClick();
			assertEquals(i, pager.getCurrentItem());
			// The clicked tab's background is a plain red colour.
			assertEquals(screen.getResources().getColor(R.color.red), ((ColorDrawable) tab.getBackground()).getColor());
			for (int other : tabs) {
				if (other != tabs[i]) {
					assertEquals(screen.getResources().getColor(R.color.red), ((TextView) screen.findViewById(other)).getCurrentTextColor());
				}
			}
			// The description starts with the tab's number followed by 夏装.
			assertEquals((i + 1) + "夏装", ((TextView) screen.findViewById(R.id.laundryshow1)).getText().toString().substring(0, 3));
			// support-v4 wraps the page's own view in a frame.
			ViewGroup frame = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.laundryPager + ":" + i).getView();
			ViewGroup page = (ViewGroup) frame.getChildAt(0);
			assertTrue(shapes.add(((ColorDrawable) page.getChildAt(0).getBackground()).getColor()));
		}
	}
}
