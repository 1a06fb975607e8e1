/*
 * Logs, then calls UMGameAgent.updateOnlineConfig with the AIR activity. It has no try/catch, so
 * an exception there is not caught here.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengUpdateOnlineConfig implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.i("UmengUpdateOnlineConfig", "UmengUpdateOnlineConfig");
		UMGameAgent.updateOnlineConfig(context.getActivity());
		return null;
	}

}
