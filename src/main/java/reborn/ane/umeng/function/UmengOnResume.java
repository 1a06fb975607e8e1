/*
 * Forwards a resume to UMGameAgent.onResume with the AIR activity and ignores all arguments. This
 * is the class registered under the onResume name. Errors are only logged.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengOnResume implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			UMGameAgent.onResume(context.getActivity());
			Log.i("UmengOnResume", "UmengOnResume");
		} catch (Exception e) {
			Log.e("UmengResume","UmengResume error",e);
		}
		return null;
	}

}
