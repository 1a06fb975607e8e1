/*
 * Replacement for the OpenUDID library, which no registry serves: the id kept in the app's
 * SharedPreferences, or a new random 64-bit id in hex that it stores, and a verify code beside it.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class OpenUDID_manager {
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String KEY_UDID = "openudid";
	private static final String KEY_VERIFY_CODE = "verifycode";

	private static volatile String openUDID;
	private static volatile boolean initialized;

	/** Starts initialization on a thread; isInitialized tells when getOpenUDID has the id. */
	public static void sync(final Context context) {
		new Thread(new Runnable() {
			public void run() {
				SharedPreferences prefs = prefs(context);
				String id = prefs.getString(KEY_UDID, null);
				if (id == null) {
					id = String.format("%016x", new SecureRandom().nextLong());
					prefs.edit().putString(KEY_UDID, id).commit();
				}
				openUDID = id;
				initialized = true;
			}
		}).start();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static String getOpenUDID() {
		return openUDID;
	}

	public static String getVerifyCode(Context context) {
		return prefs(context).getString(KEY_VERIFY_CODE, null);
	}

	public static void storeOpenUDIDAndVerifyCode(Context context, String udid, String verifyCode) {
		prefs(context).edit().putString(KEY_UDID, udid).putString(KEY_VERIFY_CODE, verifyCode).commit();
		openUDID = udid;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
