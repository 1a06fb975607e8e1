/*
 * Reports a bonus to UMGameAgent in one of two forms, chosen by argument count. Two ints mean coin
 * and trigger; four arguments mean item id, count, coin and trigger. Any other count does nothing.
 * Read or call errors are only logged, and the caller always gets null.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengBonus implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			if(args.length==2){
				int coin = args[0].getAsInt();
				int trigger = args[1].getAsInt();
				UMGameAgent.bonus(coin, trigger);
				Log.i("UmengBonus", "coin:"+coin+" trigger:"+trigger);
			}else if(args.length==4){
				String goodId = args[0].getAsString();
				int num = args[1].getAsInt();
				int coin = args[2].getAsInt();
				int trigger = args[3].getAsInt();
				UMGameAgent.bonus(goodId, num, coin, trigger);
				Log.i("UmengBonus", "num:"+num+" price:"+coin+" trigger:"+trigger);
			}
		} catch (Exception e) {
			Log.e("UmengBonus","call error",e);
		}
		return null;
	}

}
