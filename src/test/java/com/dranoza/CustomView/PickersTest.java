/*
 * Robolectric test of a WheelView dragged by raw touch events inside a CusizeDialog. The changing
 * listener records each item change and swaps in a new adapter from inside the callback, while the
 * scrolling listener records the start and end of the drag. The test checks both the order of
 * events and the final item.
 */
package com.dranoza.CustomView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.dranoza.Data.TimerpickAdapter;
import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/**
	 * Sends one MotionEvent at x 10 and the given y, with the same down time and event time.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void draggingTheHoursWheelPicksAnHour() throws Exception {
		Screens.backend();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View layout = LayoutInflater.from(activity).inflate(R.layout.time_layout, null);
		final WheelView hours = (WheelView) layout.findViewById(R.id.Thour);
		hours.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
		final List<String> events = new ArrayList<String>();
		hours.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				events.add(oldValue + ">" + newValue);
				// 表单在回调里给同一个滚轮换数据
				wheel.setAdapter(new ArrayWheelAdapter<String>(TimerpickAdapter.timehours1));
			}
		});
		hours.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				events.add("start");
			}

			public void onScrollingFinished(WheelView wheel) {
				events.add("end");
			}
		});
		// Shown in a dialog so the wheel is attached and laid out before it is touched.
		CusizeDialog.showAlert(activity, "确定", "取消", layout, null, null);
		// One wheel row of 36dp, converted to pixels on this display.
		int row = (int) (36 * activity.getResources().getDisplayMetrics().density);
		touch(hours, MotionEvent.ACTION_DOWN, 200);
		// Dragging up by one row advances one item.
		touch(hours, MotionEvent.ACTION_MOVE, 200 - row);
		// Two and a half rows plus two pixels, enough past the half-row point to land on item 3
		// once released.
		touch(hours, MotionEvent.ACTION_MOVE, 200 - 2 * row - row / 2 - 2);
		touch(hours, MotionEvent.ACTION_UP, 200 - 2 * row - row / 2 - 2);
		// Each item passed fires its own change in order, and the adapter swap inside the callback
		// neither repeats nor drops any of them.
		assertEquals("[start, 0>1, 1>2, 2>3, end]", events.toString());
		assertEquals("09", TimerpickAdapter.timehours1[hours.getCurrentItem()]);
	}
}
