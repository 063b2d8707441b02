/*
 * Adds to AssDaigou_Home's helpers: starting and stopping the location client held by
 * LocationApplication, and posting a notification that opens a given screen. startLocation and
 * stopLocation cast the application context, so it must be a LocationApplication or the cast
 * throws.
 */
package com.dranoza.ActivityGeneral;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dranoza.Application.LocationApplication;
import com.dranoza.Assistsr.AssDaigou_Home;
import com.neusoft.huduoduoapp.R;

/**
 * 各界面的基类：沿用 AssDaigou_Home 的公共方法，另加以 Context 为参数的定位与通知方法，
 * 这些方法只用参数里的 Context，所以 new BaseActivity() 也能调用。
 */
public class BaseActivity extends AssDaigou_Home {

	/**百度地图定位开始，定位客户端取自应用**/
	public void startLocation(Context context) {
		((LocationApplication) context.getApplicationContext()).mLocationClient.start();
	}

	/**百度地图定位停止**/
	public void stopLocation(Context context) {
		((LocationApplication) context.getApplicationContext()).mLocationClient.stop();
	}

	/**发出一条通知，点击后打开 cls 界面**/
	public void addHouNotificaction(String ticker, String title, String text, Context context, Class<?> cls) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent per target class.
		// FLAG_IMMUTABLE meets the Android 12 rule that every PendingIntent declare its
		// mutability.
		PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent(context, cls),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context);
		// From API 26 a notification needs a channel to be shown, and creating the channel again
		// with the same id is allowed.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("huduoduo", title, NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("huduoduo");
		}
		builder.setSmallIcon(R.drawable.iconfull).setTicker(ticker).setContentTitle(title)
				.setContentText(text).setContentIntent(pending).setAutoCancel(true);
		// The fixed id 1 makes each new notification replace the previous one posted here.
		manager.notify(1, builder.build());
	}
}
