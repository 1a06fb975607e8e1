/*
 * Passes the first argument, read as a string, to UMGameAgent.finishLevel and logs it. A missing
 * or non-string argument is caught and logged, and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengFinishLevel implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String level = args[0].getAsString();
			UMGameAgent.finishLevel(level);
			Log.i("UmengFinishLevel", "level:"+level);
		} catch (Exception e) {
			Log.e("UmengFinishLevel","UmengFinishLevel error",e);
		}
		return null;
	}

}
