/*
 * Gives the AIR runtime the Google Play extension's four native functions, keyed by the names the
 * ActionScript side calls: init, pay, consume and backGame. getFunctions builds a new map and new
 * handler objects on every call, and dispose releases nothing.
 */
package com.brinetec.ane.googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import com.brinetec.ane.googleplay.func.GooglePlayBackGame;
import com.brinetec.ane.googleplay.func.GooglePlayConsume;
import com.brinetec.ane.googleplay.func.GooglePlayInit;
import com.brinetec.ane.googleplay.func.GooglePlayPay;

public class GooglePlayContext extends FREContext {
	public static final String GOOGLEPLAY_FUNCTION_INIT = "googleplay_function_init";

	public static final String GOOGLEPLAY_FUNCTION_PAY = "googleplay_function_pay";

	public static final String GOOGLEPLAY_FUNCTION_CONSUME = "googleplay_function_consume";

	public static final String GOOGLEPLAY_FUNCTION_BACKGAME = "googleplay_function_backGame";

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A HashMap keyed by these constants, so reusing a name would replace the earlier handler
		// rather than add a second one.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(GOOGLEPLAY_FUNCTION_INIT, new GooglePlayInit());
		functions.put(GOOGLEPLAY_FUNCTION_PAY, new GooglePlayPay());
		functions.put(GOOGLEPLAY_FUNCTION_CONSUME, new GooglePlayConsume());
		functions.put(GOOGLEPLAY_FUNCTION_BACKGAME, new GooglePlayBackGame());

		return functions;
	}

}
