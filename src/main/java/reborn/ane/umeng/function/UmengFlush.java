/*
 * Logs, then calls UMGameAgent.flush with the AIR activity. It has no try/catch, so an exception
 * there is not caught here.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengFlush implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.i("UmengFlush", "UmengFlush");
		UMGameAgent.flush(context.getActivity());
		return null;
	}

}
