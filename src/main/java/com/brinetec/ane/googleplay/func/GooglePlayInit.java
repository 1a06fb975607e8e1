/*
 * Reads a key string and an array of product id strings from the caller, then hands both to the
 * InAppPurchase singleton. The context is stored on the singleton before any argument is read. A
 * missing argument, a second argument that is not an array, or a non-string id ends in the catch,
 * where it is logged and sent back as a status event.
 */
package com.brinetec.ane.googleplay.func;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brinetec.ane.googleplay.InAppPurchase;

public class GooglePlayInit implements FREFunction {
	private static final String TAG = "GooglePlayInit";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		InAppPurchase.getInstance().context = context;

		try {
			String key = args[0].getAsString();

			FREArray arr = (FREArray) args[1];

			Log.d(TAG, "key = " + key);

			context.dispatchStatusEventAsync(TAG, "key = " + key);

			Log.d(TAG, "productIdList = " + arr.toString());

			context.dispatchStatusEventAsync(TAG, "productIdList.length = " + arr.getLength());

			String[] idList = new String[(int) arr.getLength()];

			for (int i = 0; i < arr.getLength(); i++) {
				FREObject obj = arr.getObjectAt(i);

				idList[i] = obj.getAsString();

				context.dispatchStatusEventAsync(TAG, idList[i]);
			}

			Log.d(TAG, "productIdList = " + idList.toString());

			// The list is assigned before init, so it is already in place when init runs with the
			// key.
			InAppPurchase.getInstance().productIdList = idList;

			InAppPurchase.getInstance().init(key);

		} catch (Exception e) {
			Log.d(TAG, "Read products id list Error" + e.getMessage());
			context.dispatchStatusEventAsync(TAG, "Read products id list Error" + e.getMessage());
		}

		return null;
	}
}
