/*
 * Robolectric tests of publishing an hourly cleaning order. Hourskind picks a kind and passes its
 * price, kind code and minimum minutes as extras to HoursDemandRelease. That screen adjusts the
 * minutes and wage, takes an address, a time and notes, posts the order to the test backend and
 * then opens HoursSerachAround. The publish test reads the stored order back through the oid that
 * HoursDemandRelease leaves in HoursBean, and sets the geocoded point directly in FreshaCookBean's
 * shared fields. Each test logs in as the same customer on a fresh backend.
 */
package com.dranoza.ActivityHours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
import com.dranoza.Screens;
import com.dranoza.tools.TimerTools;
import com.dranoza.yonghu.Home.homePage;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HoursReleaseTest {

	/**
	 * Customer id logged in before each test and expected as the posted order's cid.
	 */
	private static final String CID = "13800000007";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, CID);
	}

	/**
	 * Starts the release screen with the same three string extras that Hourskind sends.
	 */
	private HoursDemandRelease release(String price, String kind, String time) {
		return Screens.start(HoursDemandRelease.class, new Intent().putExtra("washprice", price)
				.putExtra("washkind", kind).putExtra("washtime", time));
	}

	@Test
	public void workType() {
		Hourskind kind = Screens.start(Hourskind.class, new Intent());
		kind.findViewById(R.id.washkind_k1).performClick();
		Intent next = Shadows.shadowOf(kind).getNextStartedActivity();
		assertEquals(HoursDemandRelease.class.getName(), next.getComponent().getClassName());
		assertEquals("38", next.getStringExtra("washprice"));
		assertEquals("1", next.getStringExtra("washkind"));
		assertEquals("90", next.getStringExtra("washtime"));
		kind.findViewById(R.id.washkind_k3).performClick();
		// getNextStartedActivity consumes the intent it returns, so null here means the k3 click
		// started nothing new.
		assertNull(Shadows.shadowOf(kind).getNextStartedActivity());
		kind.findViewById(R.id.wash_back_btn).performClick();
		assertEquals(homePage.class.getName(), Shadows.shadowOf(kind).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void publishOpensWaiting() throws Exception {
		HoursDemandRelease release = release("38", "1", "90");
		// One step up from the 90-minute minimum; the wage 57 asserted below is 1.5 times the base
		// 38, just as the 152 at six hours is four times it.
		release.findViewById(R.id.washadd).performClick();
		release.findViewById(R.id.Wash_btn_address).performClick();
		// Answers the address picker with code 0 and result_address, as General_Address returns
		// them.
		Shadows.shadowOf(release).receiveResult(Shadows.shadowOf(release).getNextStartedActivity(), 0,
				new Intent().putExtra("result_address", "天府广场"));
		FreshaCookBean fcb = new FreshaCookBean();
		// Sets the shared geocoded point that the order's location is read from.
		fcb.setGeoLocation("30.65742,104.06584");
		fcb.setGeoAddress("四川省成都市青羊区人民南路一段86号");
		release.findViewById(R.id.Wash_btn_time).performClick();
		// The negative button accepts the time dialog, as it also does in the time test below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		((TextView) release.findViewById(R.id.washotherinf)).setText("擦窗");
		release.findViewById(R.id.wash_release).performClick();
		// Publishing waits for the backend reply, so the test polls until a next screen has been
		// started.
		Screens.waitFor(() -> Shadows.shadowOf(release).peekNextStartedActivity() != null);
		assertEquals(HoursSerachAround.class.getName(), Shadows.shadowOf(release).getNextStartedActivity().getComponent().getClassName());
		JSONObject order = backend.orders.get(new HoursBean().getOid());
		assertEquals(CID, order.getString("cid"));
		assertEquals("1", order.getString("job"));
		// Wage and working_hours reflect the one added step; radius is 3000 although the test
		// never chose a radius.
		assertEquals("57", order.getString("wage"));
		assertEquals("3", order.getString("working_hours"));
		assertEquals("天府广场", order.getString("address"));
		assertEquals("擦窗", order.getString("others"));
		assertEquals("3000", order.getString("radius"));
		assertEquals("30.65742,104.06584", order.getString("location"));
		// Only the length of server_time is checked, since it comes from the current clock.
		assertEquals(12, order.getString("server_time").length());
		// The published wage is also left in HoursBean for later screens.
		assertEquals("57", new HoursBean().getWage());
	}

	@Test
	public void minutesAndWageBounds() {
		HoursDemandRelease release = release("38", "1", "90");
		release.findViewById(R.id.washsub).performClick();
		// Subtracting at the minimum only shows a toast and keeps 90 minutes.
		assertEquals("亲，最低服务标准时间是90分钟", ShadowToast.getTextOfLatestToast());
		// Seven steps overshoot six hours, so the screen stops at the cap and shows a toast.
		for (int i = 0; i < 7; i++) {
			release.findViewById(R.id.washadd).performClick();
		}
		// Runs posted work, so the latest toast is the one for the cap.
		ShadowLooper.idleMainLooper();
		assertEquals("亲，最高服务标准时间是6小时", ShadowToast.getTextOfLatestToast());
		// 152 is four times the 38 for 90 minutes, matching six hours, which is shown as 6 hours
		// and 0 minutes.
		assertEquals("152", ((TextView) release.findViewById(R.id.washinf)).getText().toString());
		assertEquals("6", ((TextView) release.findViewById(R.id.wash_tv_hours)).getText().toString());
		assertEquals("0", ((TextView) release.findViewById(R.id.wash_tv_mins)).getText().toString());
	}

	@Test
	public void addressPickerLeftWithoutChoosing() {
		HoursDemandRelease release = release("38", "1", "90");
		release.findViewById(R.id.Wash_btn_address).performClick();
		// Cancelled with no data intent: the screen must cope with a null Intent and leave the
		// address empty.
		Shadows.shadowOf(release).receiveResult(Shadows.shadowOf(release).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("", ((TextView) release.findViewById(R.id.Wash_tv_address)).getText().toString());
	}

	/** In the 22 and 23 o'clock hours the day wheel starts at tomorrow and the hours wheel gives the hour, the clock's. */
	@Test
	public void timePickedDuringTheLastTwoHours() {
		// Saved so the finally block restores the default zone for later tests.
		TimeZone zone = TimeZone.getDefault();
		for (int at = 22; at <= 23; at++) {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
			// The current hour, read while the default zone is GMT.
			int hour = Integer.parseInt(new TimerTools().getCurrentHours());
			// Picks a GMT offset that makes the local hour equal at, normalised to -12..+11: at 05
			// GMT with at=22, (22+12-5)%24-12 = -7, so GMT-7 shows 22; with at=23 it gives GMT-6.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (at + 12 - hour) % 24 - 12)));
			try {
				HoursDemandRelease release = release("38", "1", "90");
				release.findViewById(R.id.Wash_btn_time).performClick();
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
				ShadowLooper.idleMainLooper();
				// Computed after the zone change, so tomorrow is reckoned in the same zone the
				// screen used.
				Calendar day = Calendar.getInstance();
				day.add(Calendar.DATE, 1);
				assertEquals(new SimpleDateFormat("MM月dd").format(day.getTime()) + " " + at + "点00分",
						((TextView) release.findViewById(R.id.Wash_tv_time)).getText().toString());
			} finally {
				TimeZone.setDefault(zone);
			}
		}
	}
}
