package com.dranoza.ActivityCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Screens;
import com.dranoza.tools.Utils;
import com.dranoza.yonghu.Home.homePage;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CookingTest {

	private Backend backend;
	private FreshaCookBean fcb = new FreshaCookBean();

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, "13800000001");
		FromSerdata.Positions.clear();
		FromSerdata.CookingFishName.clear();
		FromSerdata.CookingFishPrice.clear();
		FromSerdata.CookingFishNum.clear();
		Utils.COOKING_FOODMENU_NUM = 0;
	}

	private Cooking_Coshk coshk(String location) {
		fcb.setGeoLocation(location);
		return Screens.start(Cooking_Coshk.class, new Intent().putExtra("address", "天府广场")
				.putExtra("time", "201701011200").putExtra("whichone", "1"));
	}

	/** Loads the menu of the seed cook 李师傅 and ticks the given rows. */
	private <T extends Activity> T menu(Class<T> screen, int list, int... rows) throws Exception {
		FromSerdata.Sid.clear();
		FromSerdata.Sid.add("13900000011");
		fcb.setPositions("0");
		T menu = Screens.start(screen, new Intent());
		final ListView lv = (ListView) menu.findViewById(list);
		Screens.waitFor(() -> lv.getAdapter() != null);
		for (int row : rows) {
			((CheckBox) lv.getAdapter().getView(row, null, lv).findViewById(
					screen == Cooking_Foodmenu.class ? R.id.cooking_foodmenu_selected : R.id.cooking_fishmenu_selected)).setChecked(true);
		}
		ShadowLooper.idleMainLooper();
		return menu;
	}

	private static void click(Activity screen, int list, int row, int button) {
		ListView lv = (ListView) screen.findViewById(list);
		lv.getAdapter().getView(row, null, lv).findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void nearbyCooksAreListedAndOpenTheMenu() throws Exception {
		Cooking_Coshk coshk = coshk("30.66,104.07");
		final ListView lv = (ListView) coshk.findViewById(R.id.cooking_coshk_lv);
		Screens.waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("赵阿姨", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.cooking_coshk_tv_name)).getText());
		click(coshk, R.id.cooking_coshk_lv, 1, R.id.cooking_coshk_item1btn);
		assertEquals("1", fcb.getPositions());
		assertEquals(Cooking_Fishmenu.class.getName(), Shadows.shadowOf(coshk).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noCookInRange() throws Exception {
		final Cooking_Coshk coshk = coshk("31.5,105.5");
		Screens.waitFor(() -> "很抱歉，周围没有服客在线..".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(coshk.isFinishing());
	}

	/** A refusal that carries no code shows the general failure and closes, as a coded one does. */
	@Test
	public void refusalWithoutCodeShowsFailure() throws Exception {
		Backend.Api csearch = backend.route("Homelydish/csearch", request -> {
			throw new Backend.Refused(null);
		});
		try {
			final Cooking_Coshk coshk = coshk("30.66,104.07");
			Screens.waitFor(() -> "访问失败".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(coshk.isFinishing());
		} finally {
			backend.route("Homelydish/csearch", csearch);
		}
	}

	/** A menu row's view reused for another row shows that row's own tick; unticking it there keeps the count. */
	@Test
	public void reusedMenuRowShowsItsOwnTick() throws Exception {
		reusedRow(Cooking_Foodmenu.class, R.id.cooking_roblistfrag1_lv, R.id.cooking_foodmenu_selected, R.id.cooking_foodmenu_num);
		FromSerdata.Positions.clear();
		Utils.COOKING_FOODMENU_NUM = 0;
		reusedRow(Cooking_Fishmenu.class, R.id.cooking_fishmenu_lv, R.id.cooking_fishmenu_selected, R.id.cooking_fishmenu_num);
	}

	private <T extends Activity> void reusedRow(Class<T> screen, int list, int tick, int num) throws Exception {
		T menu = menu(screen, list, 0);
		ListView lv = (ListView) menu.findViewById(list);
		View row = lv.getAdapter().getView(1, null, lv);
		lv.getAdapter().getView(0, row, lv);
		CheckBox box = (CheckBox) row.findViewById(tick);
		assertTrue(box.isChecked());
		lv.getAdapter().getView(1, row, lv);
		assertFalse(box.isChecked());
		box.setChecked(true);
		box.setChecked(false);
		ShadowLooper.idleMainLooper();
		assertEquals("1", text(menu, num));
		assertEquals(Arrays.asList(0), FromSerdata.Positions);
	}

	@Test
	public void foodMenuCartTotalsPriceTimesQuantityAndSettles() throws Exception {
		Cooking_Foodmenu menu = menu(Cooking_Foodmenu.class, R.id.cooking_roblistfrag1_lv, 0, 1);
		assertEquals("2", text(menu, R.id.cooking_foodmenu_num));
		menu.findViewById(R.id.cooking_foodmenu_shopimg).performClick();
		Activity cart = Screens.next(menu);
		assertEquals("46.00", text(cart, R.id.shopcart_allprice));
		click(cart, R.id.shopcart_lv, 0, R.id.shopcart_add);
		click(cart, R.id.shopcart_lv, 1, R.id.shopcart_sub);
		assertEquals("56.00", text(cart, R.id.shopcart_allprice));
		cart.findViewById(R.id.shopcart_settle).performClick();
		assertEquals("56.00", fcb.getTotal());
		assertTrue(Screens.next(cart) instanceof Cooking_payment);
	}

	/** A cart opened again after settling and leaving the payment shows each dish once, as its total counts it. */
	@Test
	public void cartOpenedAgainAfterSettlingCountsEachDishOnce() throws Exception {
		Cooking_Foodmenu menu = menu(Cooking_Foodmenu.class, R.id.cooking_roblistfrag1_lv, 0, 1);
		menu.findViewById(R.id.cooking_foodmenu_shopimg).performClick();
		Activity cart = Screens.next(menu);
		click(cart, R.id.shopcart_lv, 0, R.id.shopcart_add);
		cart.findViewById(R.id.shopcart_settle).performClick();
		Screens.next(cart).findViewById(R.id.cooking_pay_back).performClick();
		ListView lv = (ListView) menu.findViewById(R.id.cooking_roblistfrag1_lv);
		lv.performItemClick(lv, 0, 0);
		cart = Screens.next(menu);
		ListView rows = (ListView) cart.findViewById(R.id.shopcart_lv);
		assertEquals("1", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.shopcart_item_shownum)).getText());
		assertEquals("46.00", text(cart, R.id.shopcart_allprice));
		click(cart, R.id.shopcart_lv, 0, R.id.shopcart_add);
		assertEquals("74.00", text(cart, R.id.shopcart_allprice));
		assertEquals(Arrays.asList(2, 1), FromSerdata.CookingFishNum);
	}

	@Test
	public void fishCartFeeIs39UpTo3ItemsThen10More() throws Exception {
		Cooking_Fishmenu menu = menu(Cooking_Fishmenu.class, R.id.cooking_fishmenu_lv, 0, 1);
		ListView lv = (ListView) menu.findViewById(R.id.cooking_fishmenu_lv);
		lv.performItemClick(lv, 0, 0);
		assertEquals(Cooking_Fishcart.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.cooking_fishmenu_shopimg).performClick();
		Activity cart = Screens.next(menu);
		assertEquals("39", text(cart, R.id.fishcart_allprice));
		click(cart, R.id.fishcart_lv, 0, R.id.fishcart_add);
		click(cart, R.id.fishcart_lv, 0, R.id.fishcart_add);
		assertEquals("49", text(cart, R.id.fishcart_allprice));
	}

	@Test
	public void paymentPublishesAndPaysTheOrder() throws Exception {
		FromSerdata.Sid.clear();
		FromSerdata.Sid.add("13900000011");
		FromSerdata.CookingMobileId.clear();
		FromSerdata.CookingMobileId.add("c1");
		FromSerdata.CookingMobileOs.clear();
		FromSerdata.CookingMobileOs.add("A");
		FromSerdata.CookingFishName.addAll(Arrays.asList("回锅肉", "水煮鱼"));
		FromSerdata.CookingFishNum.addAll(Arrays.asList(2, 1));
		fcb.setPositions("0");
		fcb.setTotal("104.00");
		Cooking_payment pay = Screens.start(Cooking_payment.class, new Intent());
		assertEquals("104.00", text(pay, R.id.cooking_pay_total));
		pay.findViewById(R.id.cooking_pay_btn).performClick();
		Screens.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.orders.values().iterator().next();
		assertEquals("7", order.getString("status"));
		assertEquals("cook", order.getString("service"));
		assertEquals("13800000001", order.getString("cid"));
		assertEquals("李师傅", order.getString("name"));
		assertEquals("水煮鱼x1;回锅肉x2;", order.getString("dish"));
		assertEquals(homePage.class.getName(), Shadows.shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		// A second order in the same run holds only its own dishes and price.
		backend.orders.clear();
		Cooking_Fishmenu menu = menu(Cooking_Fishmenu.class, R.id.cooking_fishmenu_lv, 0, 1);
		menu.findViewById(R.id.cooking_fishmenu_shopimg).performClick();
		Activity cart = Screens.next(menu);
		cart.findViewById(R.id.fishcart_settle).performClick();
		final Activity pay2 = Screens.next(cart);
		pay2.findViewById(R.id.cooking_pay_btn).performClick();
		Screens.waitFor(() -> pay2.isFinishing());
		order = backend.orders.values().iterator().next();
		assertEquals("麻婆豆腐x1;回锅肉x1;", order.getString("dish"));
		assertEquals("39", order.getString("price"));
	}
}
