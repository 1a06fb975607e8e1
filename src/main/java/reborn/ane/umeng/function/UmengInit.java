/*
 * Sets UMGameAgent debug mode from the first argument, read as a boolean, then initialises it with
 * the AIR activity. Failures are only logged, and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengInit  implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			boolean debugMode  = args[0].getAsBool();
			UMGameAgent.setDebugMode(debugMode);
			UMGameAgent.init(context.getActivity());
			Log.i("UmengInit", "debugMode:"+debugMode);
		} catch (Exception e) {
			Log.e("UmengInit","UmengInit error!",e);
		}
		return null;
	}

}
