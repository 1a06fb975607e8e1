/*
 * Calls UMGameAgent.onResume with the AIR activity, like UmengOnResume but without the success log
 * line. Errors are logged and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengResume implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			UMGameAgent.onResume(context.getActivity());
		} catch (Exception e) {
			Log.e("UmengResume","UmengResume error",e);
		}
		return null;
	}

}
