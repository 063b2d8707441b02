package com.dranoza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Test helpers: the backend replacement, a logged-in customer, and waiting on the app's threads. */
public class Screens {

	/** Starts (once) and empties the backend replacement; call before the app's classes load. */
	public static Backend backend() throws Exception {
		Backend backend = Backend.start();
		backend.reset();
		return backend;
	}

	/** A customer known to the backend and stored in the app's prefs as logged in. */
	public static void login(Backend backend, String mobile) throws Exception {
		backend.users.put(mobile, new JSONObject().put("mobile", mobile).put("name", "用户" + mobile.substring(7)).put("pic", "null").put("mid", ""));
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("cid_pwd", Context.MODE_PRIVATE).edit().putString("cid", mobile).commit();
		context.getSharedPreferences("userinf", Context.MODE_PRIVATE).edit().putString("mobile", mobile).putString("name", "用户" + mobile.substring(7)).commit();
	}

	/** Runs the main looper until the condition holds, for up to 10 s of the app's worker threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The activity that the given one started last, created and resumed; null when none. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) throws Exception {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
	}
}
