package com.dranoza.ActivityCook;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.Clandphone;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.WheelView;
import com.dranoza.Data.TimerpickAdapter;
import com.dranoza.Screens;
import com.neusoft.huduoduoapp.R;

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

@RunWith(RobolectricTestRunner.class)
public class CookingDemandCheckTest {

	private FreshaCookBean fcb = new FreshaCookBean();
	private Cooking_DemandCheck form;

	@Before
	public void setUp() throws Exception {
		Screens.login(Screens.backend(), "13800000001");
		form = Screens.start(Cooking_DemandCheck.class, new Intent());
	}

	/** Picks the address through General_Address's result, as that screen leaves it. */
	private void address() {
		form.findViewById(R.id.cooking_payment_address).performClick();
		Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
		fcb.setGeoAddress("四川省成都市青羊区人民南路一段86号");
		Shadows.shadowOf(form).receiveResult(picker, 0, new Intent().putExtra("result_address", "天府广场"));
	}

	/** Opens the wheel picker and presses its OK (确定) button. */
	private void time() {
		form.findViewById(R.id.cooking_payment_time).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String submit() {
		form.findViewById(R.id.cooking_payment_paybtn).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void filledFormOpensNearbyCooks() throws Exception {
		assertEquals("13800000001", ((EditText) form.findViewById(R.id.cooking_payment_tv_phonenum)).getText().toString());
		address();
		time();
		form.findViewById(R.id.cookkind2).performClick();
		submit();
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(Cooking_Coshk.class.getName(), next.getComponent().getClassName());
		assertEquals("天府广场", next.getStringExtra("address"));
		assertEquals(12, next.getStringExtra("time").length());
		assertEquals("2", next.getStringExtra("whichone"));
	}

	/** A picked place whose address names no district is still submitted, with the city alone. */
	@Test
	public void addressWithoutDistrictIsSubmitted() throws Exception {
		address();
		fcb.setGeoAddress("四川省成都市人民南路一段86号");
		time();
		form.findViewById(R.id.cookkind2).performClick();
		submit();
		assertEquals(Cooking_Coshk.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals("成都市", fcb.getShi() + fcb.getQu());
	}

	/** The wheels' day (后天), hour (the full list's last, past today's shorter list) and minute make time_result. */
	@Test
	public void pickedDayHourAndMinuteMakeTheTime() throws Exception {
		address();
		form.findViewById(R.id.cooking_payment_time).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Calendar day = Calendar.getInstance();
		((WheelView) dialog.findViewById(R.id.Tdate)).setCurrentItem(day.get(Calendar.HOUR_OF_DAY) >= 22 ? 1 : 2);
		((WheelView) dialog.findViewById(R.id.Thour)).setCurrentItem(TimerpickAdapter.timehours1.length - 1);
		((WheelView) dialog.findViewById(R.id.Tmins)).setCurrentItem(3);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		form.findViewById(R.id.cookkind1).performClick();
		submit();
		day.add(Calendar.DATE, 2);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "23" + TimerpickAdapter.timemins[3],
				Shadows.shadowOf(form).getNextStartedActivity().getStringExtra("time"));
	}

	@Test
	public void missingFieldsAndBadPhoneAreRefused() throws Exception {
		assertEquals("请填写收货地址！", submit());
		address();
		assertEquals("请选择收货时间！", submit());
		time();
		assertEquals("请选择服务方式！", submit());
		form.findViewById(R.id.cookkind1).performClick();
		((EditText) form.findViewById(R.id.cooking_payment_tv_phonenum)).setText("");
		assertEquals("请填写收货电话！", submit());
		((EditText) form.findViewById(R.id.cooking_payment_tv_phonenum)).setText("12345678");
		assertEquals("请填写正确的手机格式！", submit());
	}

	@Test
	public void anotherPhoneLogsInFirst() throws Exception {
		address();
		time();
		form.findViewById(R.id.cookkind1).performClick();
		((EditText) form.findViewById(R.id.cooking_payment_tv_phonenum)).setText("13800000002");
		submit();
		assertEquals(Clandphone.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, fcb.getClandIndex());
		assertEquals(1, fcb.getCookwhichone());
	}
}
