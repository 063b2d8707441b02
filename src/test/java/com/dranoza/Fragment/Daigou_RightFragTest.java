/*
 * Robolectric tests of the goods menu on Daigou_DemandCheck. A top-right icon toggles the menu,
 * and a tab fills the left list with that kind's goods from the response kept in
 * FreshaCookBean.jsonResult. A left row then fills the right list with each helper's price for it.
 * The response arrives asynchronously, so each test clears the static result first and waits for
 * the new one.
 */
package com.dranoza.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.ActivityDaigou.Daigou_DemandCheck;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Daigou_RightFragTest {

	@Before
	public void setUp() throws Exception {
		Screens.backend();
	}

	/**
	 * Builds the row fresh from the adapter, so values are read without laying out the ListView.
	 */
	private static String text(ListView lv, int row, int id) {
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}

	/** The goods screen's top-right icon shows and hides the menu; a tab and a left row list each helper's price. */
	@Test
	public void tabAndLeftRowShowTheGoodsAndTheirPrices() throws Exception {
		// The field is static; clearing it stops the wait below from passing on another test's
		// response.
		FreshaCookBean.jsonResult = null;
		Daigou_DemandCheck host = Screens.start(Daigou_DemandCheck.class, new Intent());
		// String.valueOf turns a null result into "null", so the check stays false until a
		// response containing "Item" arrives.
		Screens.waitFor(() -> String.valueOf(FreshaCookBean.jsonResult).contains("\"Item\""));
		View menu = host.findViewById(R.id.daigou_rightmenu);
		host.findViewById(R.id.sxdg_image2).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		host.findViewById(R.id.rightfrag_tv1).performClick();
		ListView left = (ListView) host.findViewById(R.id.rightmenu_lv_left);
		ListView right = (ListView) host.findViewById(R.id.rightmenu_lv_right);
		assertEquals(6, left.getAdapter().getCount());
		assertEquals("土豆", ((TextView) left.getAdapter().getView(1, null, left).findViewById(R.id.rightfrag_item_name)).getText());
		// Before any left click, the right list shows the prices for row 0.
		assertEquals("1.5", text(right, 0, R.id.rightfrag_item_up));
		// A null view is enough for the item click handler, which goes by position 1.
		left.performItemClick((View) null, 1, 1);
		// Row 1's helpers replace those of row 0.
		assertEquals("王阿姨", text(right, 0, R.id.rightfrag_item_name));
		assertEquals("2.0", text(right, 0, R.id.rightfrag_item_up));
		host.findViewById(R.id.sxdg_image2).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	/** The response has four kinds of goods: the fifth tab shows no goods, not those of the tab before. */
	@Test
	public void tabBeyondTheResponseShowsNoGoods() throws Exception {
		FreshaCookBean.jsonResult = null;
		Daigou_DemandCheck host = Screens.start(Daigou_DemandCheck.class, new Intent());
		Screens.waitFor(() -> String.valueOf(FreshaCookBean.jsonResult).contains("\"Item\""));
		host.findViewById(R.id.sxdg_image2).performClick();
		host.findViewById(R.id.rightfrag_tv1).performClick();
		// The fifth tab comes after the four kinds in the response, so both lists must be emptied.
		host.findViewById(R.id.rightfrag_tv5).performClick();
		assertEquals(0, ((ListView) host.findViewById(R.id.rightmenu_lv_left)).getAdapter().getCount());
		assertEquals(0, ((ListView) host.findViewById(R.id.rightmenu_lv_right)).getAdapter().getCount());
	}
}
