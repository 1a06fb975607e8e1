/*
 * Reports use of an item through UMGameAgent.use from three arguments: item id string, count int
 * and price double. All three are read before the call, so a bad argument sends nothing.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengUse implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String goodId = args[0].getAsString();
			int num = args[1].getAsInt();
			double price = args[2].getAsDouble();
			UMGameAgent.use(goodId, num, price);
			Log.i("UmengUse", "item:"+goodId+" number:"+num+" price:"+price);
		} catch (Exception e) {
			Log.e("UmengUse","UmengUse error",e);
		}
		return null;
	}

}
