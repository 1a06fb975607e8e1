/*
 * Sends player info to UMGameAgent.setPlayerInfo from four arguments in fixed order: user id
 * string, age int, gender int and channel string. All four are read before the call, so a missing
 * or mistyped argument sends nothing and null is returned.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengSetPlayerInfo implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String userId = args[0].getAsString();
			int age = args[1].getAsInt();
			int gender = args[2].getAsInt();
			String channel = args[3].getAsString();
			UMGameAgent.setPlayerInfo(userId, age, gender, channel);
			Log.i("UmengSetPlayerInfo", "id:"+userId+" age:"+age+" gender:"+gender+" source:"+channel);
		} catch (Exception e) {
			Log.e("UmengFinishLevel","UmengFinishLevel error",e);
		}
		return null;
	}

}
