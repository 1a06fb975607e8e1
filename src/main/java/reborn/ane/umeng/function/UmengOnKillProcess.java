/*
 * Calls UMGameAgent.onKillProcess with the AIR activity and ignores all arguments. Any exception
 * is logged and swallowed, so the caller always gets null.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengOnKillProcess implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			UMGameAgent.onKillProcess(context.getActivity());
			Log.i("UmengOnKillProcess","UmengOnKillProcess");
		} catch (Exception e) {
			Log.e("UmengOnKillProcess","UmengOnKillProcess error",e);
		}
		return null;
	}

}
