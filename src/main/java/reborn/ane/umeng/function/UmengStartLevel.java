/*
 * Passes the first argument, read as a string, to UMGameAgent.startLevel and logs it. A missing or
 * non-string argument is caught and logged, and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengStartLevel implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String level = args[0].getAsString();
			UMGameAgent.startLevel(level);
			Log.i("UmengStartLevel", "level:"+level);
		} catch (Exception e) {
			Log.e("UmengFinishLevel","UmengStartLevel error",e);
		}
		return null;
	}

}
