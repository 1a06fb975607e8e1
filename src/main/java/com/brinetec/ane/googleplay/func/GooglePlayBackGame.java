/*
 * Asks the shared InAppPurchase singleton to check for unconsumed purchases; takes no arguments
 * and always returns null.
 */
package com.brinetec.ane.googleplay.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brinetec.ane.googleplay.InAppPurchase;

public class GooglePlayBackGame implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		InAppPurchase.getInstance().checkUnconsume();

		return null;
	}

}
