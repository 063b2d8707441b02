/*
 * Tests the order detail screen and the appraisal screen it leads to, using orders that
 * OrdersTest.order seeds in the backend with a kind, a status and further key-value fields. open
 * puts the order's oid and a page number in the shared bean before starting the detail, and waits
 * until the oid is on screen. In these tests, fresh orders open with page 1, cooking orders with 2
 * and hourly housework with 5. Status strings drive what the tests expect: 7 is paid, 8 is
 * received and C is cancelled. timedOut holds the backend's lock so that only the app's own
 * timeout can produce the toast it returns.
 */
package com.dranoza.ActivityGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranoza.ActivityDaigou.Daigou_payment;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Screens;
import com.dranoza.orderitem.OrdersTest;
import com.neusoft.huduoduoapp.R;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, OrdersTest.CID);
	}

	/** Opens an order's detail as its list row does, and waits for it to show. */
	private Dingdandetails open(JSONObject order, int page) throws Exception {
		// The detail takes its order from the bean's oid and orderpage, together with position 0
		// in the intent.
		new FreshaCookBean().setOid(order.getString("oid"));
		new FreshaCookBean().setOrderpage(page);
		Dingdandetails screen = Screens.start(Dingdandetails.class, new Intent().putExtra("position", "0"));
		// Waiting on the oid makes sure the detail has loaded before any check.
		Screens.waitFor(() -> text(screen, R.id.dingdan_order).equals(order.getString("oid")));
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A paid order of 张姐 (hourly housework), opened in its detail. */
	private Dingdandetails openHours() throws Exception {
		// A paid order with server 13900000021, which the appraisal tests check to see whether an
		// appraisal was stored.
		return open(OrdersTest.order(backend, "hours", "7", "server_time", "202405220900", "wage", "60",
				"sid", "13900000021", "name", "张姐", "pic", "worker1.png"), 5);
	}

	/** Clicks while the server is held up past the app's 1 s timeout; returns the toast that follows. */
	private String timedOut(View button) throws Exception {
		// Counting toasts first makes the wait end only on a toast shown after this click, not on
		// an earlier one with the same text.
		int shown = ShadowToast.shownToastCount();
		// While this block holds the backend's lock the server is held up, so the toast must come
		// from the app giving up.
		synchronized (backend) {
			button.performClick();
			Screens.waitFor(() -> ShadowToast.shownToastCount() > shown);
		}
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/** Confirms receipt on the detail and returns the appraisal screen it opens, loaded. */
	private Evaluation received(Dingdandetails screen) throws Exception {
		screen.findViewById(R.id.dingdan_surebtn).performClick();
		Screens.waitFor(() -> "您已收货".equals(ShadowToast.getTextOfLatestToast()));
		Evaluation evaluation = (Evaluation) Screens.next(screen);
		Screens.waitFor(() -> text(evaluation, R.id.pingjia_username).equals("张姐"));
		return evaluation;
	}

	@Test
	public void detailShowsTheOrderAndDialsTheCook() throws Exception {
		Dingdandetails screen = open(OrdersTest.order(backend, "cook", "5", "time", "202405211200", "dish", "回锅肉,麻婆豆腐",
				"price", "46", "sid", "13900000011", "name", "李师傅", "pic", "cook1.png"), 2);
		assertEquals("李师傅", text(screen, R.id.dingdan_name));
		assertEquals("回锅肉,麻婆豆腐", text(screen, R.id.dingdan_fish));
		assertEquals("46", text(screen, R.id.dingdan_totalprice));
		// The stored stamp 202405211200 is shown as 2024-05-21 12:00.
		assertEquals("2024-05-21 12:00", text(screen, R.id.dingdan_time));
		screen.findViewById(R.id.dingdan_phone).performClick();
		// Dialing starts an intent whose data is tel: followed by the cook's sid.
		assertEquals("tel:13900000011", Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void receiptThenAppraisal() throws Exception {
		JSONObject order = OrdersTest.order(backend, "fresh", "1", "time", "202405201430", "fresh", "白菜2斤,", "fee", "6");
		// 王阿姨's answer, as the helpers' list holds it, paid on the payment screen.
		new FreshaCookBean().setOid(order.getString("oid"));
		// The payment screen reads position 0 of these static lists, so they are cleared and then
		// filled with exactly one answer.
		for (List<?> list : Arrays.asList(FromSerdata.Lname, FromSerdata.Daigou_Total, FromSerdata.Daigou_Fee, FromSerdata.Daigou_Lid)) {
			list.clear();
		}
		FromSerdata.Lname.add("王阿姨");
		FromSerdata.Daigou_Total.add("3.00");
		FromSerdata.Daigou_Fee.add("6");
		FromSerdata.Daigou_Lid.add("13900000001");
		Screens.start(Daigou_payment.class, new Intent().putExtra("position", "0")).findViewById(R.id.daigou_pay_btn).performClick();
		Screens.waitFor(() -> order.getString("status").equals("7"));
		Dingdandetails screen = open(order, 1);
		// The total adds the answer's 3.00 and the fee of 6, giving 9.00.
		assertEquals("9.00", text(screen, R.id.dingdan_totalprice));
		assertEquals("白菜,1.5X斤", text(screen, R.id.dingdan_freshprice));
		screen.findViewById(R.id.dingdan_surebtn).performClick();
		Screens.waitFor(() -> "您已收货".equals(ShadowToast.getTextOfLatestToast()));
		// Confirming receipt moves the status from 7 to 8.
		assertEquals("8", order.getString("status"));
		Evaluation evaluation = (Evaluation) Screens.next(screen);
		Screens.waitFor(() -> text(evaluation, R.id.pingjia_username).equals("王阿姨"));
		ImageView picture = (ImageView) evaluation.findViewById(R.id.pingjia_userimg);
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		((RatingBar) evaluation.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) evaluation.findViewById(R.id.pingjia_edt)).setText("很新鲜");
		evaluation.findViewById(R.id.pingjia_sure).performClick();
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "感谢您使用呼多多，祝您生活愉快".equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The appraisal is stored under the paid helper's lid, with the rating as the string 4.
		JSONObject appraisal = backend.appraisals.get("13900000001").getJSONObject(0);
		assertEquals("4", appraisal.getString("lrate"));
		assertEquals("很新鲜", appraisal.getString("lappraise"));
	}

	@Test
	public void doneOrderIsAlreadyReceived() throws Exception {
		Dingdandetails screen = open(OrdersTest.order(backend, "hours", "8", "server_time", "202405220900", "wage", "60"), 5);
		// A received order shows 已收货 on the receipt button.
		assertEquals("已收货", text(screen, R.id.dingdan_surebtn));
	}

	@Test
	public void receiptIsConfirmedAgainAfterATimeout() throws Exception {
		Dingdandetails screen = openHours();
		assertEquals("连接超时，请重试", timedOut(screen.findViewById(R.id.dingdan_surebtn)));
		// After the timeout the same button still works, so receipt can be confirmed a second
		// time.
		received(screen);
	}

	@Test
	public void appraisalBackLeavesWithoutSending() throws Exception {
		Evaluation evaluation = received(openHours());
		evaluation.findViewById(R.id.sxdz_back_btn).performClick();
		assertTrue(evaluation.isFinishing());
		// Sleeping past the 1 s timeout gives any late send time to reach the backend before the
		// check that none arrived.
		Thread.sleep(1500);
		assertFalse(backend.appraisals.containsKey("13900000021"));
	}

	@Test
	public void appraisalThatTimesOutIsNotThanked() throws Exception {
		Evaluation evaluation = received(openHours());
		assertEquals("访问失败", timedOut(evaluation.findViewById(R.id.pingjia_sure)));
	}

	@Test
	public void cancelCookingOrder() throws Exception {
		JSONObject order = OrdersTest.order(backend, "cook", "7", "time", "202405211200", "sid", "13900000011");
		Dingdandetails screen = open(order, 2);
		// A paid cooking order shows the cancel button.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.dingdan_pass).getVisibility());
		screen.findViewById(R.id.dingdan_pass).performClick();
		Screens.waitFor(() -> "您已取消订单".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("C", order.getString("status"));
	}

	@Test
	public void cancelThatTimesOutIsNotReportedDone() throws Exception {
		Dingdandetails screen = open(OrdersTest.order(backend, "cook", "7", "time", "202405211200", "sid", "13900000011"), 2);
		assertEquals("连接超时，请重试", timedOut(screen.findViewById(R.id.dingdan_pass)));
		// A cancel that times out leaves the detail open.
		assertFalse(screen.isFinishing());
	}
}
