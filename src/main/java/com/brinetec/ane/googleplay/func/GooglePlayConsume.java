package com.brinetec.ane.googleplay.func;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brinetec.ane.googleplay.InAppPurchase;

public class GooglePlayConsume implements FREFunction {
	private static final String TAG = "GooglePlayConsume";
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		_context = context;

		try {
			// Takes the order id from the first argument; missing or non-string arguments land in
			// the catch and are logged and reported as a status event.
			String orderId = args[0].getAsString();

			InAppPurchase.getInstance().consume(orderId);

		} catch (Exception e) {
			Log.d(TAG, "Error " + e.getMessage());
			context.dispatchStatusEventAsync(TAG, "Error " + e.getMessage());
		}

		return null;
	}
}
