/*
 * Calls UMGameAgent.onPause with the AIR activity, like UmengOnPause but without the success log
 * line. Errors are logged and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengPause implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			UMGameAgent.onPause(context.getActivity());
		} catch (Exception e) {
			Log.e("UmengPause","UmengPause error",e);
		}
		return null;
	}
	

}
