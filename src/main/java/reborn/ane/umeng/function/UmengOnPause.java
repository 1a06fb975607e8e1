/*
 * Forwards a pause to UMGameAgent.onPause with the AIR activity and ignores all arguments. This is
 * the class registered under the onPause name. Errors are only logged.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengOnPause implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			UMGameAgent.onPause(context.getActivity());
			Log.i("UmengOnPause", "UmengOnPause");
		} catch (Exception e) {
			Log.e("UmengPause","UmengPause error",e);
		}
		return null;
	}

}
