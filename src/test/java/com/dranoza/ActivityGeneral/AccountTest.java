/*
 * Exercises the phone login screen against the in-process backend: requesting an SMS code, logging
 * in or registering with it, and refusing empty or malformed mobiles, wrong codes and a missing
 * network. The bean's clandIndex, set before logging in, decides which screen login opens.
 * requestCode and sure are meant to be called in that order, as a user would. Network loss is
 * simulated through the shadow ConnectivityManager and undone with the NetworkInfo that goOffline
 * returns.
 */
package com.dranoza.ActivityGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Screens;
import com.dranoza.tools.ImageLocaSave;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen: SMS code, login/registration and its routing, the agreement; the name screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Backend backend;
	private Activity clandphone;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		// This channel id is what the registration test expects as the new user's mid.
		new FreshaCookBean().setChannaId("push-client-1");
		// Clears any mobile a previous test left in the shared bean.
		new FreshaCookBean().setInputMobile(null);
		clandphone = Screens.start(Clandphone.class, null);
	}

	/** Asks for a code for the mobile on the screen and returns the code its toast shows. */
	private String requestCode(String mobile) throws Exception {
		((EditText) clandphone.findViewById(R.id.clandphone_edt_username)).setText(mobile);
		clandphone.findViewById(R.id.clandphone_btn_getpwd).performClick();
		// String.valueOf turns a null toast text into a string so startsWith cannot fail on it;
		// the prefix 测试验证码： is six characters, so substring(6) keeps only the code.
		Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("测试验证码："));
		return ShadowToast.getTextOfLatestToast().toString().substring(6);
	}

	private void sure(String code) throws Exception {
		((EditText) clandphone.findViewById(R.id.clandphone_edt_pwd)).setText(code);
		clandphone.findViewById(R.id.clandphone_btn_sure).performClick();
	}

	/** Takes the device's network away; returns the network that gives it back. */
	private static NetworkInfo goOffline(Activity screen) {
		ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		// A null active network is what reads as offline to code that checks getActiveNetworkInfo.
		Shadows.shadowOf(manager).setActiveNetworkInfo(null);
		return online;
	}

	@Test
	public void smsCodeIsShownAndCountsDown() throws Exception {
		String code = requestCode("13800000001");
		TextView button = clandphone.findViewById(R.id.clandphone_btn_getpwd);
		// The button's text turns into a number once the countdown starts.
		Screens.waitFor(() -> button.getText().toString().matches("\\d+"));
		assertTrue(code.matches("\\d{6}"));
	}

	@Test
	public void loginWithoutNetworkClosesTheProgress() throws Exception {
		goOffline(clandphone);
		((EditText) clandphone.findViewById(R.id.clandphone_edt_username)).setText("13800000006");
		sure("123456");
		Screens.waitFor(() -> "请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper();
		// The login progress dialog must be dismissed once the network toast is shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyMobileIsRefusedOnScreen() {
		clandphone.findViewById(R.id.clandphone_btn_getpwd).performClick();
		// This refusal happens without waiting on the server, so it is checked straight after the
		// click.
		assertEquals("请填写用户名(手机号)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badMobileGets10001() throws Exception {
		((EditText) clandphone.findViewById(R.id.clandphone_edt_username)).setText("1380000");
		clandphone.findViewById(R.id.clandphone_btn_getpwd).performClick();
		// A seven-digit mobile is refused by the server side, so this toast arrives asynchronously
		// and has to be waited for.
		Screens.waitFor(() -> "手机格式错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginRegistersAndOpensHome() throws Exception {
		// clandIndex 0 routes to the home screen after login; 3 routes to cooking checkout in the
		// test below.
		new FreshaCookBean().setClandIndex(0);
		sure(requestCode("13800000002"));
		Screens.waitFor(clandphone::isFinishing);
		assertEquals("com.dranoza.yonghu.Home.homePage", Shadows.shadowOf(clandphone).getNextStartedActivity().getComponent().getClassName());
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("13800000002", context.getSharedPreferences("cid_pwd", Context.MODE_PRIVATE).getString("cid", ""));
		// A new user's default name is 用户 followed by the mobile's last four digits, here 0002.
		assertEquals("用户0002", context.getSharedPreferences("userinf", Context.MODE_PRIVATE).getString("name", ""));
		assertEquals("push-client-1", backend.users.get("13800000002").getString("mid"));
		assertTrue(ImageLocaSave.getBitmapFromSharedPreferences(context) != null);
	}

	@Test
	public void loginLeavesNoCodeInTheLog() throws Exception {
		new FreshaCookBean().setClandIndex(0);
		String code = requestCode("13800000005");
		sure(code);
		Screens.waitFor(clandphone::isFinishing);
		// No log message may contain the six-digit code.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(code)));
	}

	@Test
	public void loginFromCookingOpensCookingCheckout() throws Exception {
		new FreshaCookBean().setClandIndex(3);
		sure(requestCode("13800000003"));
		Screens.waitFor(clandphone::isFinishing);
		assertEquals("com.dranoza.ActivityCook.Cooking_Coshk", Shadows.shadowOf(clandphone).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		requestCode("13800000004");
		sure("x");
		Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves no user registered.
		assertTrue(backend.users.isEmpty());
	}

	@Test
	public void agreementOpensAndGoesBack() throws Exception {
		clandphone.findViewById(R.id.clandphone_agr).performClick();
		Activity agreement = Screens.next(clandphone);
		agreement.findViewById(R.id.agreement_back).performClick();
		assertTrue(agreement instanceof Agreement && agreement.isFinishing());
	}

	@Test
	public void nameIsSentAgainAfterNoNetwork() throws Exception {
		Screens.login(backend, "13800000007");
		Activity screen = Screens.start(Username.class, null);
		((EditText) screen.findViewById(R.id.Userinf_name_edt)).setText("小明");
		NetworkInfo online = goOffline(screen);
		screen.findViewById(R.id.Userinf_name_sure).performClick();
		Screens.waitFor(() -> "请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
		// Restores the saved network so the second click can reach the server and store the name.
		Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
		screen.findViewById(R.id.Userinf_name_sure).performClick();
		Screens.waitFor(screen::isFinishing);
		assertEquals("小明", backend.users.get("13800000007").getString("name"));
	}
}
