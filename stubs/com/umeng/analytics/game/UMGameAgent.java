/*
 * Stand-in for the Umeng game analytics SDK and its server, which can't be had here. It does the
 * client side's work: every call is queued as an event with its values, logged as it comes in debug
 * mode, and flush or onKillProcess hand the queue on as the upload would (a Log line each, since no
 * server can be had) and empty it.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static final List<String> queue = new ArrayList<String>();
	private static boolean debugMode;

	public static synchronized void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		record("init", context.getPackageName());
	}

	public static void onResume(Context context) {
		record("onResume", context.getClass().getName());
	}

	public static void onPause(Context context) {
		record("onPause", context.getClass().getName());
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig", context.getPackageName());
	}

	public static void onKillProcess(Context context) {
		record("onKillProcess", context.getPackageName());
		flush(context);
	}

	public static synchronized void flush(Context context) {
		for (String event : queue) {
			Log.i(TAG, "upload " + event);
		}
		queue.clear();
	}

	public static void startLevel(String level) {
		record("startLevel", level);
	}

	public static void finishLevel(String level) {
		record("finishLevel", level);
	}

	public static void failLevel(String level) {
		record("failLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		record("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay", money, item, number, price, source);
	}

	public static void use(String item, int number, double price) {
		record("use", item, number, price);
	}

	public static void bonus(int coin, int trigger) {
		record("bonus", coin, trigger);
	}

	public static void bonus(String item, int number, int coin, int trigger) {
		record("bonus", item, number, coin, trigger);
	}

	public static void setPlayerInfo(String userId, int age, int gender, String channel) {
		record("setPlayerInfo", userId, age, gender, channel);
	}

	public static void setPlayerLevel(String level) {
		record("setPlayerLevel", level);
	}

	private static synchronized void record(String name, Object... values) {
		String event = name + "(" + TextUtils.join(", ", Arrays.asList(values)) + ")";
		queue.add(event);
		if (debugMode) Log.d(TAG, "event " + event);
	}
}
