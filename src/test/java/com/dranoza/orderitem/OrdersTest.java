/*
 * Drives the customer's order tab (Fragment3) against the in-memory backend: setUp resets the
 * backend, logs CID in and attaches the fragment to a bare FragmentActivity, and each test seeds
 * orders with order() before pulling a list. A pull is a drag gesture on the list, after which
 * Screens.waitFor idles the main looper until the worker thread's answer shows up as rows. The
 * tests check which list each status lands in, how times are formatted, what is stored in the
 * fishlist table, what an item click sets on FreshaCookBean, and that destroying the host
 * mid-refresh throws nothing on any thread.
 */
package com.dranoza.orderitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.Dingdandetails;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Screens;
import com.dranoza.Sqlitedb.DBManager;
import com.dranoza.yonghu.Home.Fragment3;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Also the cid of every seeded order, unless order() is given another "cid" field.
	 */
	public static final String CID = "13800000001";
	private Backend backend;
	private FragmentActivity host;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Screens.login(backend, CID);
		// homePage adds the orders tab this way
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new Fragment3()).commit();
		// Runs the pending transaction so the fragment's lists exist before any findViewById.
		ShadowLooper.idleMainLooper();
	}

	/** An order of the customer's as the creating flows leave it, with the given status and fields. */
	public static JSONObject order(Backend backend, String service, String status, String... fields) throws Exception {
		// Builds the request in memory, bypassing HTTP; fields are name/value pairs, so an odd
		// count throws ArrayIndexOutOfBoundsException.
		Backend.Request request = new Backend.Request();
		request.params.put("cid", CID);
		request.params.put("address", "青羊区人民南路一段86号");
		for (int i = 0; i < fields.length; i += 2) {
			// params is a map, so a later field replaces an earlier one: passing "cid",
			// "13800000002" turns the order into another customer's.
			request.params.put(fields[i], fields[i + 1]);
		}
		// newOrder always sets status "1", so the wanted status is put afterwards; the returned
		// object is the one held in backend.orders, so later puts change what the backend serves.
		return backend.newOrder(service, request).put("status", status);
	}

	/** Pulls the list down by its header and lets go. */
	private ListView pull(int id) {
		ListView list = (ListView) host.findViewById(id);
		// A 590-pixel drag from near the top (y 10 to 600), then release.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
		return list;
	}

	/** Pulls the list and waits for its first row to show the status. */
	private ListView pull(int id, String status) throws Exception {
		ListView list = pull(id);
		// The adapter counts two positions besides the orders (3 for a single order), so position
		// 1 is the first order row.
		Screens.waitFor(() -> list.getAdapter().getCount() > 2 && status.equals(text(row(list, 1), R.id.order_status)));
		return list;
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a new row rather than reuse one.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsShowTheCustomersOrdersAndOpenDetails() throws Exception {
		// Five orders: a paid fresh order of CID, a paid one of another customer that must not
		// show, a cook order being cooked, a published hours order and a done one; each list is
		// then expected to hold exactly one order.
		order(backend, "fresh", "7", "time", "202405201430");
		order(backend, "fresh", "7", "time", "202405201430", "cid", "13800000002");
		order(backend, "cook", "5", "time", "202405211200");
		order(backend, "hours", "1", "server_time", "202405220900");
		JSONObject hours = order(backend, "hours", "8", "server_time", "202405220900");
		int[] lists = {R.id.xListView1, R.id.xListView2, R.id.xListView5};
		String[] statuses = {"已付款", "正在做饭", "已完成"};
		// The stored "202405201430" is expected as "2024-05-20 14:30"; hours orders carry it in
		// server_time instead of time.
		String[] times = {"2024-05-20 14:30", "2024-05-21 12:00", "2024-05-22 09:00"};
		ListView list = null;
		for (int i = 0; i < 3; i++) {
			list = pull(lists[i], statuses[i]);
			assertEquals(3, list.getAdapter().getCount());
			assertEquals(times[i], text(row(list, 1), R.id.yhor_tv_time));
		}
		// After the loop list is xListView5, so this opens the done hours order.
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals(Dingdandetails.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// Read through a fresh instance, so the oid is shared across instances; Orderpage is
		// expected to be 5 here and 1 for the first list.
		assertEquals(hours.getString("oid"), new FreshaCookBean().getOid());
		assertEquals(5, FreshaCookBean.Orderpage);
	}

	@Test
	public void emptyListSaysSo() throws Exception {
		pull(R.id.xListView2);
		// With no orders the list's only feedback is this toast.
		Screens.waitFor(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void refreshReplacesTheStoredRow() throws Exception {
		JSONObject order = order(backend, "fresh", "7", "time", "202405201430");
		pull(R.id.xListView1, "已付款");
		// Changes the order the backend serves, so the second pull sees status 8.
		order.put("status", "8");
		pull(R.id.xListView1, "已完成");
		List<Object[]> rows = new DBManager(host).findAll("select * from fishlist");
		assertEquals(1, rows.size());
		// One row, not two: the refresh replaced the stored row, whose third column holds the
		// status as an int.
		assertEquals(8, rows.get(0)[2]);
	}

	@Test
	public void aRowShowsTheButtonOfItsOwnOrder() throws Exception {
		order(backend, "fresh", "8", "time", "202405201430");
		order(backend, "fresh", "7", "time", "202405201430");
		order(backend, "fresh", "9", "time", "202405201430");
		// Rows are expected newest first, so row 1 is the status-9 order, whose status text is
		// empty.
		ListView list = pull(R.id.xListView1, "");
		View done = row(list, 3);
		assertEquals("已完成", text(done, R.id.orderitem_btn));
		// Reuses the done row for the status-7 order to check that a recycled row does not keep
		// the previous order's button text.
		assertEquals("查看", text(list.getAdapter().getView(2, done, list), R.id.orderitem_btn));
	}

	@Test
	public void eachListOpensItsOwnOrders() throws Exception {
		JSONObject fresh = order(backend, "fresh", "7", "time", "202405201430");
		order(backend, "cook", "5", "time", "202405211200");
		ListView list = pull(R.id.xListView1, "已付款");
		// The second list's refresh must not change what the first list's rows open.
		pull(R.id.xListView2, "正在做饭");
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals(fresh.getString("oid"), new FreshaCookBean().getOid());
		assertEquals(1, FreshaCookBean.Orderpage);
	}

	@Test
	public void leavingWhileTheListsRefreshCrashesNothing() throws Exception {
		// A controller of its own is needed to drive this host through destroy.
		ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
		host = screen.get();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new Fragment3()).commit();
		ShadowLooper.idleMainLooper();
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Catches exceptions from the app's worker threads, which would otherwise go unnoticed by
		// the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			pull(R.id.xListView1);
			pull(R.id.xListView2);
			pull(R.id.xListView5);
			screen.pause().stop().destroy();
			// No orders exist, so each of the three refreshes ends in the empty-list toast once
			// its answer arrives after destroy.
			Screens.waitFor(() -> crash[0] != null || ShadowToast.shownToastCount() >= 3);
		} finally {
			// Restored so later tests run with the previous handler.
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		assertNull(crash[0]);
	}
}
