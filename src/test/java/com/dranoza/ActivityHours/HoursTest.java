/*
 * Robolectric tests of the hourly order's flow after publishing. HoursSerachAround waits for
 * workers near the order's location and opens HoursFukeGrabList, whose background search loop
 * keeps refreshing the workers list; a row's button then opens Hours_payment. Each test seeds an
 * order in the test backend, plus the shared HoursBean and FreshaCookBean state that publishing
 * would leave, so the screens read the same oid, wage and location. Several tests drive lifecycles
 * through ActivityControllers and scan thread stacks to check that the search loop ends when the
 * list closes or its search is refused.
 */
package com.dranoza.ActivityHours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HoursTest {

	private static final String CID = "13800000007";
	/**
	 * A location within the 3000 radius of two backend workers, as the first test's two rows show.
	 */
	private static final String NEAR = "30.657,104.066";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, CID);
	}

	/** A published hourly order at the location, as HoursDemandRelease leaves it in HoursBean. */
	private JSONObject order(String location) throws Exception {
		// Builds the order through the backend directly, with the cid, location and radius that
		// the release screen would post.
		Backend.Request request = new Backend.Request();
		request.params.put("cid", CID);
		request.params.put("location", location);
		request.params.put("radius", "3000");
		JSONObject order = backend.newOrder("hours", request);
		HoursBean hb = new HoursBean();
		hb.setOid(order.getString("oid"));
		hb.setCid(CID);
		// The wage the payment screen shows as "工资 38元".
		hb.setWage("38");
		// The location the waiting and list screens search around.
		new FreshaCookBean().setGeoLocation(location);
		return order;
	}

	private Activity grabList() throws Exception {
		// Returns only the activity; tests that must stop or destroy the list use listScreen
		// instead.
		return listScreen().get();
	}

	/** The workers list that the waiting screen opens, with its controller. */
	private ActivityController<HoursFukeGrabList> listScreen() throws Exception {
		final HoursSerachAround wait = Screens.start(HoursSerachAround.class, new Intent());
		Screens.waitFor(() -> Shadows.shadowOf(wait).peekNextStartedActivity() != null);
		// Replays the waiting screen's started intent through a controller, so tests can later
		// pause, stop and destroy the list.
		return Robolectric.buildActivity(HoursFukeGrabList.class, Shadows.shadowOf(wait).getNextStartedActivity()).setup();
	}

	/** Whether a workers list's search loop still runs. */
	private static boolean searching() {
		// Looks at every live thread's stack; any frame in HoursFukeGrabList$startListenerPush
		// means a search loop is still running, whichever screen started it.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().equals(HoursFukeGrabList.class.getName() + "$startListenerPush")) {
					return true;
				}
			}
		}
		return false;
	}

	private Activity payment(Activity list) throws Exception {
		ListView lv = list.findViewById(R.id.housr_hukelist1);
		// Builds row 0 fresh from the adapter and clicks its button, so this works without laying
		// out the ListView.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.hoursitem_tv_btn).performClick();
		Screens.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
		// Screens.next returns the started screen, here expected to be Hours_payment.
		return Screens.next(list);
	}

	/** The waiting screen, stopped at the end as leaving it stops it. */
	private ActivityController<HoursSerachAround> waiting() {
		// Unlike Screens.start, keeps the controller so the test can pause and stop the screen,
		// which ends its waiting.
		return Robolectric.buildActivity(HoursSerachAround.class, new Intent()).setup();
	}

	@Test
	public void waitOpensWorkersListThenPayment() throws Exception {
		order(NEAR);
		Activity list = grabList();
		ListView lv = list.findViewById(R.id.housr_hukelist1);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("张姐", ((TextView) row.findViewById(R.id.hoursitem_tv_name)).getText().toString());
		assertEquals("4.8", ((TextView) row.findViewById(R.id.hoursitem_ordernum)).getText().toString());
		assertTrue(payment(list) instanceof Hours_payment);
		// Opening payment leaves a bitmap in the shared FreshaCookBean.
		assertNotNull(new FreshaCookBean().getFbitmap());
	}

	@Test
	public void noWorkerInRangeKeepsWaiting() throws Exception {
		order("30.9,104.6");
		ActivityController<HoursSerachAround> wait = waiting();
		final TextView count = wait.get().findViewById(R.id.serach_showNum);
		// Waits until the on-screen counter reaches 177 or less, so the screen has searched for a
		// while without finding anyone.
		Screens.waitFor(() -> Integer.parseInt(count.getText().toString()) <= 177);
		assertNull(Shadows.shadowOf(wait.get()).getNextStartedActivity());
		assertFalse(wait.get().isFinishing());
		// Pausing and stopping ends the wait so it does not run into later tests.
		wait.pause().stop();
	}

	@Test
	public void cancelledWait() throws Exception {
		final JSONObject order = order("30.9,104.6");
		ActivityController<HoursSerachAround> wait = waiting();
		wait.get().findViewById(R.id.serach_btnback).performClick();
		// Cancelling marks the order "C" in the backend asynchronously, hence the polling.
		Screens.waitFor(() -> order.getString("status").equals("C"));
		assertTrue(wait.get().isFinishing());
		wait.pause().stop();
	}

	@Test
	public void paymentRecordsPaidOrder() throws Exception {
		final JSONObject order = order(NEAR);
		Activity pay = payment(grabList());
		assertEquals("工资 38元", ((TextView) pay.findViewById(R.id.hours_payment_wage)).getText().toString());
		pay.findViewById(R.id.hours_payment_paybtn).performClick();
		// Paying sets status "7" and records the chosen worker's id and name.
		Screens.waitFor(() -> order.getString("status").equals("7"));
		assertEquals("13900000021", order.getString("sid"));
		assertEquals("张姐", order.getString("name"));
	}

	@Test
	public void leavingTheListStopsItsSearches() throws Exception {
		order(NEAR);
		ActivityController<HoursFukeGrabList> list = listScreen();
		list.get().findViewById(R.id.housr_coshk_btn).performClick();
		// The negative button confirms leaving.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(list.get().isFinishing());
		// The loop only has to stop after destroy, so the test waits for it rather than asserting
		// at once.
		list.pause().stop().destroy();
		Screens.waitFor(() -> !searching());
	}

	@Test
	public void refusedSearchClosesTheListOnce() throws Exception {
		JSONObject order = order(NEAR);
		ActivityController<HoursFukeGrabList> list = listScreen();
		// Removing the order makes the next search fail.
		backend.orders.remove(order.getString("oid"));
		// The list must finish and the loop must end rather than keep retrying.
		Screens.waitFor(() -> list.get().isFinishing() && !searching());
		assertEquals("访问错误", ShadowToast.getTextOfLatestToast());
	}

	/** A search that finds fewer workers changes the rows only when the main thread refreshes the list. */
	@Test
	public void searchRefreshesRowsOnTheMainThread() throws Exception {
		JSONObject order = order(NEAR);
		ActivityController<HoursFukeGrabList> list = listScreen();
		ListView lv = list.get().findViewById(R.id.housr_hukelist1);
		// Radius 0 leaves no worker in reach for the next search.
		order.put("radius", "0");
		// Gives the loop's thread time to run a search; the adapter still holds two rows until the
		// main thread runs.
		Thread.sleep(7000);
		assertEquals(2, lv.getAdapter().getCount());
		ShadowLooper.idleMainLooper();
		assertEquals(0, lv.getAdapter().getCount());
		// Destroying the list stops the loop before the next test.
		list.pause().stop().destroy();
	}
}
