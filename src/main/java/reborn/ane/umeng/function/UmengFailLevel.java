/*
 * Passes the first argument, read as a string, to UMGameAgent.failLevel and logs it. A missing or
 * non-string argument is caught and logged, and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengFailLevel implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String level  = args[0].getAsString();
			UMGameAgent.failLevel(level);
			Log.i("UmengFailLevel", "level:"+level);
		} catch (Exception e) {
			Log.e("UmengFailLevel","UmengFailLevel error",e);
		}
		return null;
	}

}
