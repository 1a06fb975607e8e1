package com.brinetec.ane.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;

/**
 * Started by GooglePlayPay through its intent action; runs the purchase flow for the product that
 * GooglePlayPay left in the static fields and hands the flow's result back to the helper.
 */
public class MyPayActivity extends Activity {
	/**
	 * These statics are read in onCreate, so they must be set before the activity is started.
	 */
	public static String productId;
	public static String productDesc;
	public static FREContext _context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The purchase flow is started from this activity, so its result comes back to
		// onActivityResult below.
		InAppPurchase.getInstance().Pay(this, productId, productDesc);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results the helper does not claim fall through to the default handling.
		if (!InAppPurchase.getInstance().mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
