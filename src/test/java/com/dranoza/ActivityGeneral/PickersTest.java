/*
 * Robolectric tests of the address and time pickers. General_Address takes two address fields,
 * geocodes them through the test backend and keeps a history in the "hislist" preferences. It also
 * opens MapActivity to search for places, and General_Time returns a chosen slot. Each test starts
 * from a fresh backend and an empty history, so row indexes and list_size in the preferences are
 * predictable. A map result is handed back to the address screen by hand with receiveResult.
 */
package com.dranoza.ActivityGeneral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private SharedPreferences history;

	@Before
	public void setUp() throws Exception {
		// Called first so every screen in the test talks to a new backend.
		Screens.backend();
		history = RuntimeEnvironment.getApplication().getSharedPreferences("hislist", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the history is empty before any screen reads it;
		// entries left by another test would shift the rows the history test clicks.
		history.edit().clear().commit();
	}

	/**
	 * Starts the address screen, fills both fields and presses confirm; the caller waits for
	 * whatever the confirm triggers asynchronously.
	 */
	private General_Address confirm(String address1, String address2) {
		General_Address screen = Screens.start(General_Address.class, new Intent());
		((TextView) screen.findViewById(R.id.shdz_edt_address1)).setText(address1);
		((TextView) screen.findViewById(R.id.shdz_edt_address2)).setText(address2);
		screen.findViewById(R.id.address_sure_btn).performClick();
		return screen;
	}

	@Test
	public void addressIsSearchedGeocodedAndReturned() throws Exception {
		final General_Address screen = confirm("春熙路", "3栋2单元");
		// Geocoding finishes off the test thread, so the test polls until the screen finishes
		// rather than checking right after the click.
		Screens.waitFor(() -> screen.isFinishing());
		// The screen returns code 0, with the two fields joined without a separator in
		// result_address.
		assertEquals(0, shadowOf(screen).getResultCode());
		assertEquals("春熙路3栋2单元", shadowOf(screen).getResultIntent().getStringExtra("result_address"));
		// The geocoded point and formatted address are read from static fields of FreshaCookBean,
		// shared by all screens, not from the result intent.
		assertEquals("30.6579,104.0803", FreshaCookBean.GeoLocation);
		assertEquals("四川省成都市锦江区春熙路北段", FreshaCookBean.GeoAddress);
		// Only the first field is stored, under index 0 of the history.
		assertEquals("春熙路", history.getString("Sxdg_allhk_ordernum_0", null));
	}

	@Test
	public void unknownAddressIsRefused() throws Exception {
		confirm("月球背面", "1号");
		// An address the backend cannot geocode yields only a toast; the test waits for its text
		// because it appears after the asynchronous reply.
		Screens.waitFor(() -> "地址有误，请按照输入框地址格式填写！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void historyRowFillsFieldsAndIconDeletesIt() {
		// History layout: list_size counts the entries, and entry i keeps the first field under
		// Sxdg_allhk_ordernum_i and the second under Sxdg_allhk_distance_i.
		history.edit().putInt("list_size", 2).putString("Sxdg_allhk_ordernum_0", "春熙路").putString("Sxdg_allhk_distance_0", "1号")
				.putString("Sxdg_allhk_ordernum_1", "锦里").putString("Sxdg_allhk_distance_1", "2号").commit();
		General_Address screen = Screens.start(General_Address.class, new Intent());
		ListView rows = (ListView) screen.findViewById(R.id.lv_record);
		// Populating makes the ListView create its child rows, so getChildAt can return them.
		shadowOf(rows).populateItems();
		// Clicking row 1 copies entry 1 ("锦里", "2号") into the two fields.
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		assertEquals("锦里", ((TextView) screen.findViewById(R.id.shdz_edt_address1)).getText().toString());
		assertEquals("2号", ((TextView) screen.findViewById(R.id.shdz_edt_address2)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.iv_item_btn).performClick();
		// The negative button of the delete dialog is the one that deletes; idling the main looper
		// runs the work it posts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Deleting entry 0 of two leaves one, and the later entry moves down to index 0.
		assertEquals(1, history.getInt("list_size", 0));
		assertEquals("锦里", history.getString("Sxdg_allhk_ordernum_0", null));
	}

	@Test
	public void mapPicksAPlaceForTheAddress() throws Exception {
		General_Address screen = Screens.start(General_Address.class, new Intent());
		screen.findViewById(R.id.shdz_edt_address1).performClick();
		// Clicking the first field opens MapActivity, which runs a first search on its own.
		final MapActivity map = (MapActivity) Screens.next(screen);
		final ListView rows = (ListView) map.findViewById(R.id.listview);
		// 首次搜索“高新区天府三街”：环球中心（天府大道）、天府广场
		Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Row 0 recentres the map on its place, seen as the latitude of the map status target.
		rows.performItemClick(null, 0, 0);
		assertEquals(30.5715, ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-9);

		((TextView) map.findViewById(R.id.searchkey)).setText("宽窄巷子");
		// btn_city searches the text typed in searchkey, which replaces the rows with one result.
		map.findViewById(R.id.btn_city).performClick();
		Screens.waitFor(() -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(null, 0, 0);
		assertEquals(104.0536, ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target.longitude, 1e-9);
		// The confirm button sets result code 0; Robolectric does not deliver results, so
		// receiveResult hands the map's intent to the address screen.
		map.findViewById(R.id.mapbtn).performClick();
		assertEquals(0, shadowOf(map).getResultCode());
		shadowOf(screen).receiveResult(new Intent(screen, MapActivity.class), 0, shadowOf(map).getResultIntent());
		// The name of the picked place fills the first field.
		assertEquals("宽窄巷子", ((TextView) screen.findViewById(R.id.shdz_edt_address1)).getText().toString());
	}

	@Test
	public void mapSearchFindingNothingLeavesNoOldRows() throws Exception {
		General_Address screen = Screens.start(General_Address.class, new Intent());
		screen.findViewById(R.id.shdz_edt_address1).performClick();
		MapActivity map = (MapActivity) Screens.next(screen);
		final ListView rows = (ListView) map.findViewById(R.id.listview);
		// Waits for the first search's two rows, so the failed search has something to clear.
		Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		((TextView) map.findViewById(R.id.searchkey)).setText("月球背面");
		map.findViewById(R.id.btn_city).performClick();
		Screens.waitFor(() -> "抱歉,未找到结果".equals(ShadowToast.getTextOfLatestToast()));
		// A search that finds nothing empties the list instead of leaving the previous two rows.
		assertEquals(0, rows.getCount());
	}

	@Test
	public void mapClosedByBackWithoutAPlaceKeepsTheAddress() throws Exception {
		General_Address screen = Screens.start(General_Address.class, new Intent());
		((TextView) screen.findViewById(R.id.shdz_edt_address1)).setText("春熙路");
		screen.findViewById(R.id.shdz_edt_address1).performClick();
		MapActivity map = (MapActivity) Screens.next(screen);
		// Goes back without choosing a place; whatever code and intent the map left are passed on
		// unchanged.
		map.onBackPressed();
		shadowOf(screen).receiveResult(new Intent(screen, MapActivity.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		// The text typed before opening the map survives.
		assertEquals("春熙路", ((TextView) screen.findViewById(R.id.shdz_edt_address1)).getText().toString());
	}

	@Test
	public void timeSlotIsReturned() {
		General_Time screen = Screens.start(General_Time.class, new Intent());
		// iv20 marks one slot; the confirm button returns it with result code 1, unlike the
		// address screen's 0.
		screen.findViewById(R.id.iv20).performClick();
		screen.findViewById(R.id.time_sure_btn).performClick();
		assertEquals(1, shadowOf(screen).getResultCode());
		// result_time and show_time describe the same slot in two forms, the latter prefixed with
		// today's date in the default time zone.
		assertEquals("1745", shadowOf(screen).getResultIntent().getStringExtra("result_time"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 17:30-18:00",
				shadowOf(screen).getResultIntent().getStringExtra("show_time"));
	}
}
