/*
 * Drives the fresh-goods errand flow against the in-process backend: picking goods and amounts,
 * filling in the release screen's address and time, publishing the order, waiting for helpers'
 * answers that arrive by push, and then paying or cancelling. Before each test, setUp logs in CID
 * and stores the app's push client id as that user's mid. It also resets the static FromSerdata
 * and stateSwitch state and refills the hot goods lists from the backend seed. The helpers build
 * on each other: release fills in the release screen, publish submits it and returns the waiting
 * screen, and helpers goes one step further to the list the waiting screen starts. Screens reached
 * this way come back as controllers so each test can pause and stop them, and results are checked
 * both on screen and in backend.orders under the bean's oid.
 */
package com.dranoza.ActivityDaigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.WheelView;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.TimerpickAdapter;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Screens;
import com.dranoza.yonghu.Home.homePage;
import com.igexin.sdk.PushManager;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DaigouTest {

	/**
	 * Publishing at TIANFU gets answers from helpers and publishing at AIRPORT gets none, as the
	 * tests for each case show; CID is the logged-in customer and the mobile the orders expect as
	 * rmobile.
	 */
	private static final String CID = "13800000001", TIANFU = "30.65742,104.06584", AIRPORT = "30.5785,103.9471";
	private Backend backend;
	/**
	 * The tests read back values that the screens set, such as getOid and getClandIndex, through
	 * this instance, so the bean's values are shared rather than kept per instance.
	 */
	private FreshaCookBean fcb = new FreshaCookBean();

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, CID);
		Context app = RuntimeEnvironment.getApplication();
		PushManager.getInstance().initialize(app);
		// The user record's mid is given the same client id that the app's push SDK reports for
		// the application.
		backend.users.get(CID).put("mid", PushManager.getInstance().getClientid(app));
		// Pushresult and the push-success flag are static, so they are reset here; otherwise one
		// test's answers would leak into the next test's assertions.
		FromSerdata.Pushresult.clear();
		stateSwitch.setPushSuccess(false);
		// Each hot list is rebuilt from the keys of one kind in the seed's goods, so grid
		// positions follow the seed's key order.
		JSONObject goods = backend.seed.getJSONObject("goods");
		hot(FromSerdata.HotFresh, goods.getJSONObject("fresh"));
		hot(FromSerdata.Hotfruit, goods.getJSONObject("fruit"));
		hot(FromSerdata.Hotmeat, goods.getJSONObject("meat"));
		hot(FromSerdata.Hotseaf, goods.getJSONObject("seaf"));
	}

	@SuppressWarnings("unchecked")
	private static void hot(java.util.ArrayList list, JSONObject kind) {
		list.clear();
		for (Iterator<String> i = kind.keys(); i.hasNext();) {
			list.add(i.next());
		}
	}

	/** The screen the given one started, through a controller so that the test can stop it. */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> next(final Activity from) throws Exception {
		// The start can come from a background callback, hence the wait; peek leaves the intent
		// queued for the get that follows.
		Screens.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		// The class is resolved from the intent's component name and the same intent is passed on,
		// so extras such as code reach the new screen; setup runs it up to resumed.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static View row(Activity screen, int list, int row) {
		ListView lv = (ListView) screen.findViewById(list);
		// getView with a null convertView builds a new row from the adapter's current data, so
		// each call reflects what earlier clicks changed.
		return lv.getAdapter().getView(row, null, lv);
	}

	/** Daigou_DemandRelease for "白菜1.10斤," at the location, with its address (天府广场 unless AIRPORT) and time picked. */
	private Activity release(String location) throws Exception {
		// The bean's location is what the order posts; with null, the test for that case expects
		// the geocoded TIANFU instead.
		fcb.setGeoLocation(location);
		fcb.setGeoAddress("四川省成都市青羊区人民南路一段86号");
		Activity release = Screens.start(Daigou_DemandRelease.class, new Intent().putExtra("freshinf", "白菜1.10斤,"));
		release.findViewById(R.id.Daigou_btn_address).performClick();
		// The address page's intent is answered directly, so no address screen runs; result code 0
		// equals Activity.RESULT_CANCELED, which the cancel test sends with null data, so only the
		// data differs between the two cases.
		Shadows.shadowOf(release).receiveResult(Shadows.shadowOf(release).getNextStartedActivity(), 0,
				new Intent().putExtra("result_address", AIRPORT.equals(location) ? "双流机场" : "天府广场"));
		release.findViewById(R.id.Daigou_btn_time).performClick();
		// The negative button confirms the time wheels' current choice, as the eleven-pm test also
		// uses it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs what the click posted to the main looper before the screen is read.
		ShadowLooper.idleMainLooper();
		return release;
	}

	/** Publishes and returns the waiting screen. */
	private ActivityController<Activity> publish(String location) throws Exception {
		Activity release = release(location);
		release.findViewById(R.id.Daigou_tv_release).performClick();
		return next(release);
	}

	/** The helpers' list that the waiting screen opens when their answers arrive. */
	private ActivityController<Activity> helpers() throws Exception {
		// get() is the waiting screen; next waits for the list it starts once answers are in.
		return next(publish(TIANFU).get());
	}

	@Test
	public void homeButtonGoodsListRowsAndSubmit() throws Exception {
		Activity home = Screens.start(homePage.class, new Intent());
		home.findViewById(R.id.yh_home_btn1).performClick();
		Activity check = Screens.next(home);
		GridView grid = (GridView) check.findViewById(R.id.grid);
		// Item 0 of the first kind, then item 1 after switching to the second kind, add two rows.
		grid.performItemClick(null, 0, 0);
		check.findViewById(R.id.Daigou_top_kand2).performClick();
		grid.performItemClick(null, 1, 1);
		// Raising row 0 once takes it from 1.00 to 1.10; lowering row 1 leaves it at 1.00, the
		// floor that the amount test checks again.
		row(check, R.id.daigouitem_list, 0).findViewById(R.id.daigou_tv_add1).performClick();
		row(check, R.id.daigouitem_list, 1).findViewById(R.id.daigou_tv_sub1).performClick();
		assertEquals("1.00", text(row(check, R.id.daigouitem_list, 1), R.id.daigou_et_com1));
		// addedit appends an empty third row; clicking its second child removes it, which brings
		// the count back to 2.
		check.findViewById(R.id.daigou_addedit).performClick();
		((LinearLayout) row(check, R.id.daigouitem_list, 2)).getChildAt(1).performClick();
		assertEquals(2, ((ListView) check.findViewById(R.id.daigouitem_list)).getAdapter().getCount());
		check.findViewById(R.id.sxdg_tv_surebottom).performClick();
		// Each row contributes name, amount and 斤 followed by a comma: 白菜1.10斤, then 香蕉1.00斤,.
		assertEquals("白菜1.10斤,香蕉1.00斤,", Shadows.shadowOf(check).getNextStartedActivity().getStringExtra("freshinf"));
	}

	@Test
	public void emptyGoodsRowIsNotSubmitted() throws Exception {
		Activity check = Screens.start(Daigou_DemandCheck.class, new Intent());
		// An added row left empty blocks submission with a toast, and no next screen is queued.
		check.findViewById(R.id.daigou_addedit).performClick();
		check.findViewById(R.id.sxdg_tv_surebottom).performClick();
		assertEquals("请填入您要购买的生鲜", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(check).getNextStartedActivity());
	}

	@Test
	public void publishChecksAnotherPhoneThenPostsTheOrder() throws Exception {
		Activity release = release(TIANFU);
		((EditText) release.findViewById(R.id.Daigou_tv_phonenum)).setText("13800000002");
		// A mobile other than the logged-in one sends the user to Clandphone first, with
		// clandIndex set to 2.
		release.findViewById(R.id.Daigou_tv_release).performClick();
		assertEquals("com.dranoza.ActivityGeneral.Clandphone", Shadows.shadowOf(release).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, fcb.getClandIndex());
		((EditText) release.findViewById(R.id.Daigou_tv_phonenum)).setText(CID);
		release.findViewById(R.id.Daigou_tv_release).performClick();
		// With the mobile set back to CID, the release posts the order and the waiting screen gets
		// code 1.
		ActivityController<Activity> wait = next(release);
		assertEquals("1", wait.getIntent().getStringExtra("code"));
		JSONObject order = backend.orders.get(fcb.getOid());
		assertEquals("白菜1.10斤,", order.getString("fresh"));
		assertEquals(CID, order.getString("rmobile"));
		assertEquals(TIANFU, order.getString("location"));
		assertEquals("6", order.getString("fee"));
		// The fee is 6, and the time holds 12 characters, the same length as stamps like
		// 202405211200 seeded in the other tests.
		assertEquals(12, order.getString("time").length());
		assertEquals(fcb.getOid(), release.getSharedPreferences("oid_file", Context.MODE_PRIVATE).getString("oid", null));
		wait.pause().stop();
	}

	@Test
	public void cancelledAddressPageKeepsTheAddress() throws Exception {
		Activity release = release(TIANFU);
		release.findViewById(R.id.Daigou_btn_address).performClick();
		Shadows.shadowOf(release).receiveResult(Shadows.shadowOf(release).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("天府广场", text(release, R.id.Daigou_tv_address));
	}

	@Test
	public void locationWithoutDistrictIsReleasedWithItsCity() throws Exception {
		Activity release = release(TIANFU);
		// The address is replaced with one lacking 区 after the screen is filled, and the posted
		// address then joins the city 成都市 to the chosen place.
		fcb.setGeoAddress("四川省成都市人民南路一段86号");
		release.findViewById(R.id.Daigou_tv_release).performClick();
		ActivityController<Activity> wait = next(release);
		assertEquals("成都市天府广场", backend.orders.get(fcb.getOid()).getString("address"));
		wait.pause().stop();
	}

	/** In the 23 o'clock hour the hours wheel lists timehours1, and the hour picked there is the one shown. */
	@Test
	public void timePickedInTheElevenPmHour() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Shifts the default zone so that local time falls in the 23 o'clock hour: with UTC at 05
		// the offset is (23 - 5 + 24) % 24 = 18 hours, and 05 + 18 = 23.
		TimeZone.setDefault(new SimpleTimeZone((23 - utc + 24) % 24 * 3600000, "23h"));
		try {
			Activity release = Screens.start(Daigou_DemandRelease.class, new Intent().putExtra("freshinf", "白菜1.10斤,"));
			release.findViewById(R.id.Daigou_btn_time).performClick();
			// Picking the last entry of timehours1 sets the hour wheel to 23; the text expected
			// below is tomorrow's date in the shifted zone.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((WheelView) dialog.findViewById(R.id.Thour)).setCurrentItem(TimerpickAdapter.timehours1.length - 1);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DATE, 1);
			assertEquals(new SimpleDateFormat("MM月dd").format(tomorrow.getTime()) + " 23点00分", text(release, R.id.Daigou_tv_time));
		} finally {
			// Restoring the zone in finally keeps the shift from leaking into later tests even if
			// an assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	/** Raised to 8.10 and lowered as far as it goes, the amount stops at 1.00 and can be raised again. */
	@Test
	public void amountLoweredAfterManyRaisesStopsAtOneAndRisesAgain() throws Exception {
		Activity check = Screens.start(Daigou_DemandCheck.class, new Intent());
		((GridView) check.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		// Runs 144 clicks: for i from 0 to 70 it raises 71 times, from 1.00 to 8.10 in steps of
		// 0.10; for i from 71 to 142 it lowers 72 times, reaching 1.00 after 71 and staying there;
		// at i 143 it raises once, to 1.10.
		for (int i = 0; i < 71 + 72 + 1; i++) {
			row(check, R.id.daigouitem_list, 0).findViewById(i < 71 || i == 143 ? R.id.daigou_tv_add1 : R.id.daigou_tv_sub1).performClick();
		}
		assertEquals("1.10", text(row(check, R.id.daigouitem_list, 0), R.id.daigou_et_com1));
	}

	@Test
	public void publishWithNoStoredLocationPostsTheGeocodedAddress() throws Exception {
		Activity release = release(null);
		release.findViewById(R.id.Daigou_tv_release).performClick();
		ActivityController<Activity> wait = next(release);
		// With no stored location, the order still posts TIANFU.
		assertEquals(TIANFU, backend.orders.get(fcb.getOid()).getString("location"));
		wait.pause().stop();
	}

	@Test
	public void answersOfHelpersInRangeArriveByPushAndAreListed() throws Exception {
		ActivityController<Activity> list = helpers();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification is posted for the arriving answers.
		assertEquals(1, Shadows.shadowOf(nm).size());
		final ListView lv = (ListView) list.get().findViewById(R.id.daigo_hukelist1);
		// Two answers are expected from the helpers around TIANFU, and the list fills
		// asynchronously.
		Screens.waitFor(() -> lv.getAdapter().getCount() == 2);
		View first = row(list.get(), R.id.daigo_hukelist1, 0);
		assertEquals("王阿姨", text(first, R.id.hkbj_tv_name));
		assertEquals("1.65", text(first, R.id.hkbj_tv_Sxdg_allhk_price));
		assertEquals("6", text(first, R.id.hkbj_tv_Sxdg_allhk_tip));
		// The total adds price and tip: 1.65 + 6 = 7.65.
		assertEquals("7.65", text(first, R.id.hkbj_tv_Sxdg_allhk_pricetotal));
		list.pause().stop().destroy();
	}

	@Test
	public void helperQuoteDetailsAndPayment() throws Exception {
		// An appraisal is seeded under helper 13900000001 so that the details screen has a row to
		// list.
		backend.appraisals.put("13900000001", new JSONArray().put(new JSONObject().put("cid", "13800000009").put("lrate", "5").put("lappraise", "很新鲜")));
		ActivityController<Activity> list = helpers();
		row(list.get(), R.id.daigo_hukelist1, 0).findViewById(R.id.hkbj_price_btn).performClick();
		Activity price = next(list.get()).get();
		final ListView quote = (ListView) price.findViewById(R.id.daigou_coshk_freshprice_list);
		Screens.waitFor(() -> quote.getAdapter() != null);
		View q = quote.getAdapter().getView(0, null, quote);
		// The quote shows 白菜 at 1.5 per 斤, and 1.5 × 1.10 = 1.65 is the price the list row shows.
		assertEquals("白菜 1.5 斤", text(q, R.id.daigou_coshk_fhname) + " " + text(q, R.id.daigou_coshk_fhprice) + " " + text(q, R.id.daigou_coshk_fhcom));

		ListView lv = (ListView) list.get().findViewById(R.id.daigo_hukelist1);
		// Clicking the row itself, rather than its price button, opens the helper's details.
		lv.performItemClick(null, 0, 0);
		final Activity details = next(list.get()).get();
		assertEquals("王阿姨", text(details, R.id.fukedetails_name));
		final ListView appraisals = (ListView) details.findViewById(R.id.fukedetails_list);
		Screens.waitFor(() -> appraisals.getAdapter() != null);
		assertEquals("很新鲜", text(appraisals.getAdapter().getView(0, null, appraisals), R.id.fukedetails_item_text));

		// The row's hkbj_tv_btn opens payment with the same 7.65 total; the helper's picture must
		// be present both on screen and in the bean.
		row(list.get(), R.id.daigo_hukelist1, 0).findViewById(R.id.hkbj_tv_btn).performClick();
		Activity pay = next(list.get()).get();
		assertEquals("7.65", text(pay, R.id.daigou_pay_total));
		assertTrue(((ImageView) pay.findViewById(R.id.daigou_pay_img)).getDrawable() != null && fcb.getFbitmap() != null);
		pay.findViewById(R.id.daigou_pay_btn).performClick();
		Screens.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.orders.get(fcb.getOid());
		// After payment the order has status 7 and records the chosen helper as lid.
		assertEquals("7", order.getString("status"));
		assertEquals("13900000001", order.getString("lid"));
		list.pause().stop().destroy();
	}

	@Test
	public void noHelperInRangeSoTheCountdownEndsInTheDialogAndCancels() throws Exception {
		ActivityController<Activity> wait = publish(AIRPORT);
		Field num = wait.get().getClass().getDeclaredField("showNum");
		num.setAccessible(true);
		// Sets the waiting screen's private showNum to 3 before waiting for its dialog.
		num.setInt(wait.get(), 3);
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "要重新搜索附近服客吗？".equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// No helper answered at AIRPORT, so Pushresult is still empty when the dialog appears.
		assertTrue(FromSerdata.Pushresult.isEmpty());
		// Confirming cancels the order (status C) and returns to the goods check screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> "C".equals(backend.orders.get(fcb.getOid()).getString("status")));
		assertEquals("com.dranoza.ActivityDaigou.Daigou_DemandCheck", Shadows.shadowOf(wait.get()).getNextStartedActivity().getComponent().getClassName());
		wait.pause().stop();
	}

	@Test
	public void cancelledOrderGetsNoAnswers() throws Exception {
		ActivityController<Activity> wait = publish(TIANFU);
		// Back on the waiting screen cancels the order.
		wait.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.waitFor(() -> "C".equals(backend.orders.get(fcb.getOid()).getString("status")));
		// Runs the main looper for about two seconds, 40 rounds of 50 ms each, so any late answer
		// has time to arrive and be handled.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(FromSerdata.Pushresult.isEmpty());
		assertNull(Shadows.shadowOf(wait.get()).getNextStartedActivity());
		wait.pause().stop();
	}

	@Test
	public void answerArrivingJustAfterBackOpensNoScreen() throws Exception {
		ActivityController<Activity> wait = publish(AIRPORT);
		wait.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Context app = RuntimeEnvironment.getApplication();
		// Sends a push broadcast to the app's own package with an empty customer_content right
		// after back; the flag shows it was received, yet no screen opens.
		app.sendBroadcast(new Intent("com.igexin.sdk.action.PUSH_MESSAGE").setPackage(app.getPackageName())
				.putExtra("payload", "{\"customer_content\":\"{}\"}".getBytes("UTF-8")));
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertNull(Shadows.shadowOf(wait.get()).getNextStartedActivity());
		assertTrue(stateSwitch.isPushSuccess());
		wait.pause().stop();
	}
}
