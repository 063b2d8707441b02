/*
 * Date helpers that use the device's default time zone: one turns a Unix-seconds string into
 * "yyyy-MM-dd HH:mm", and the others format the current time.
 */
package com.dranoza.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerTools {
	public String Timestamp(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A non-numeric string throws NumberFormatException; seconds times 1000 give milliseconds,
		// so "0" is 1970-01-01 00:00 in UTC.
		long ltimer = Long.valueOf(timestamp);
		String time = sdf.format(new Date(1000 * ltimer));
		return time;

	}

	public String getCurrentHours() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	public String getCurrentData() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss    ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}
}
