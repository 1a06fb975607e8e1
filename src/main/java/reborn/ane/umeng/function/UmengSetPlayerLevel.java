/*
 * Reads the first argument with getAsString and passes it to UMGameAgent.setPlayerLevel, so a
 * numeric level must arrive as a string. Read errors are logged, and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengSetPlayerLevel implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String level = args[0].getAsString();
			UMGameAgent.setPlayerLevel(level);
			Log.i("UmengSetPlayerLevel", "level:"+level);
		} catch (Exception e) {
			Log.e("UmengSetPlayerLevel","UmengSetPlayerLevel error",e);
		}
		return null;
	}

}
