package com.dranoza.ActivityHours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class HoursTest {

	private static final String CID = "13800000007";
	private static final String NEAR = "30.657,104.066";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, CID);
	}

	/** A published hourly order at the location, as HoursDemandRelease leaves it in HoursBean. */
	private JSONObject order(String location) throws Exception {
		Backend.Request request = new Backend.Request();
		request.params.put("cid", CID);
		request.params.put("location", location);
		request.params.put("radius", "3000");
		JSONObject order = backend.newOrder("hours", request);
		HoursBean hb = new HoursBean();
		hb.setOid(order.getString("oid"));
		hb.setCid(CID);
		hb.setWage("38");
		new FreshaCookBean().setGeoLocation(location);
		return order;
	}

	private Activity grabList() throws Exception {
		final HoursSerachAround wait = Screens.start(HoursSerachAround.class, new Intent());
		Screens.waitFor(() -> Shadows.shadowOf(wait).peekNextStartedActivity() != null);
		return Screens.next(wait);
	}

	private Activity payment(Activity list) throws Exception {
		ListView lv = list.findViewById(R.id.housr_hukelist1);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.hoursitem_tv_btn).performClick();
		Screens.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
		return Screens.next(list);
	}

	/** The waiting screen, stopped at the end as leaving it stops it. */
	private ActivityController<HoursSerachAround> waiting() {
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
		assertNotNull(new FreshaCookBean().getFbitmap());
	}

	@Test
	public void noWorkerInRangeKeepsWaiting() throws Exception {
		order("30.9,104.6");
		ActivityController<HoursSerachAround> wait = waiting();
		final TextView count = wait.get().findViewById(R.id.serach_showNum);
		Screens.waitFor(() -> Integer.parseInt(count.getText().toString()) <= 177);
		assertNull(Shadows.shadowOf(wait.get()).getNextStartedActivity());
		assertFalse(wait.get().isFinishing());
		wait.pause().stop();
	}

	@Test
	public void cancelledWait() throws Exception {
		final JSONObject order = order("30.9,104.6");
		ActivityController<HoursSerachAround> wait = waiting();
		wait.get().findViewById(R.id.serach_btnback).performClick();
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
		Screens.waitFor(() -> order.getString("status").equals("7"));
		assertEquals("13900000021", order.getString("sid"));
		assertEquals("张姐", order.getString("name"));
	}
}
