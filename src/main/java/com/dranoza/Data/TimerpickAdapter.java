package com.dranoza.Data;

/**
 * 时间滚轮的数据。可预约 06 点到 23 点，当天最早预约两个小时以后：
 * timehours1 是全部可预约的小时（00 到 04 点用），timehoursN（N 为 2 到 18）是 N+3 点时当天还能预约的小时。
 */
public class TimerpickAdapter {

	public static String[] countries = { "今天", "明天", "后天" };

	public static String[] countriesTo = { "明天", "后天" };

	public static String[] timemins = { "00", "10", "20", "30", "40", "50" };

	public static String[] timehours1 = { "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours2 = { "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours3 = { "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours4 = { "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours5 = { "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours6 = { "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours7 = { "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours8 = { "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours9 = { "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours10 = { "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours11 = { "16", "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours12 = { "17", "18", "19", "20", "21", "22", "23" };
	public static String[] timehours13 = { "18", "19", "20", "21", "22", "23" };
	public static String[] timehours14 = { "19", "20", "21", "22", "23" };
	public static String[] timehours15 = { "20", "21", "22", "23" };
	public static String[] timehours16 = { "21", "22", "23" };
	public static String[] timehours17 = { "22", "23" };
	public static String[] timehours18 = { "23" };
}
