package com.dranoza.ActivityGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Screens;
import com.dranoza.yonghu.Home.homePage;
import com.igexin.sdk.PushManager;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		FromSerdata.HotFresh.clear();
	}

	/** The splash posts freshlist, fills the goods lists and opens the home screen, whose tabs switch. */
	@Test
	public void splashLoadsGoodsAndOpensHome() throws Exception {
		final FirstComing splash = Screens.start(FirstComing.class, new Intent());
		Screens.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(FromSerdata.HotFresh.contains("白菜"));
		assertTrue(FromSerdata.Hotseaf.contains("草鱼"));
		Activity home = Screens.next(splash);
		assertEquals(homePage.class, home.getClass());
		assertTrue(home.findViewById(R.id.yh_home_btn1).isShown());
		home.findViewById(R.id.rb_mine).performClick();
		Screens.waitFor(() -> home.findViewById(R.id.frag4_land) != null);
		assertFalse(home.findViewById(R.id.yh_home_btn1).isShown());
	}

	/** The home screen saves the push client id that the splash's automatic login sends as mid. */
	@Test
	public void homeSavesThePushClientId() throws Exception {
		new FreshaCookBean().setChannaId(null);
		Activity home = Screens.start(homePage.class, new Intent());
		String clientId = PushManager.getInstance().getClientid(home);
		Screens.waitFor(() -> clientId.equals(home.getSharedPreferences("userinf", Context.MODE_PRIVATE).getString("channaid", "")));
	}

	/** The freshlist request times out (the server is held up past the app's 1 s timeout): the splash says so. */
	@Test
	public void splashTellsOfAFailedGoodsList() throws Exception {
		synchronized (backend) {
			Screens.start(FirstComing.class, new Intent());
			Screens.waitFor(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
		}
	}
}
