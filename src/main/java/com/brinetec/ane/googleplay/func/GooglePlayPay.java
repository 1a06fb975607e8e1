/*
 * Opens the purchase screen for one product. The product id, the description and the FRE context
 * go into static fields of MyPayActivity, which must happen before startActivity. The Intent is
 * then started from the AIR activity using that activity's action string. Errors are sent back as
 * a status event.
 */
package com.brinetec.ane.googleplay.func;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brinetec.ane.googleplay.MyPayActivity;

public class GooglePlayPay implements FREFunction {
	private static final String TAG = "GooglePlayPay";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try
		{
			String productId = args[0].getAsString();
			String productDesc = args[1].getAsString();

			MyPayActivity.productId = productId;
			MyPayActivity.productDesc = productDesc;
			MyPayActivity._context = context;


			Intent intent = new Intent("com.brinetec.ane.googleplay.MyPayActivity");
			context.getActivity().startActivity(intent);
		}
		catch(Exception e)
		{
			Log.d(TAG, "Error " + e.getMessage());
			context.dispatchStatusEventAsync(TAG, "Error " + e.getMessage());
		}
		return null;
	}

}
