/*
 * Reports a payment to UMGameAgent and returns a Boolean saying whether pay was called. Three
 * arguments mean money, coin and source. Five mean money, item id, count, price and source. Any
 * other count logs a warning and returns false.
 */
package reborn.ane.umeng.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class UmengPay implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		try {
			// Set before any argument is read, so an exception from a read or from pay leaves
			// false. Null comes back only if this call itself throws.
			returnObject = FREObject.newObject(false);
			if(args.length==3){
				double money =args[0].getAsDouble();
				double coin =args[1].getAsDouble();
				int source=args[2].getAsInt();
				UMGameAgent.pay(money, coin, source);
				returnObject = FREObject.newObject(true);
				Log.i("UmengOnResume", "money:"+money+" coin:"+coin+" source:"+source);
			}else if (args.length==5) {
				double money =args[0].getAsDouble();
				String goodId =args[1].getAsString();
				int num =args[2].getAsInt();
				double price =args[3].getAsDouble();
				int source=args[4].getAsInt();
				UMGameAgent.pay(money, goodId, num, price, source);
				returnObject = FREObject.newObject(true);
				Log.i("UmengOnResume", "money:"+money+" item:"+goodId+" num:"+num+" price:"+price+" source:"+source);
			}else {
				Log.w("UmengPay", "arg error! length:"+args.length);
				returnObject = FREObject.newObject(false);
			}
		} catch (Exception e) {
			Log.e("UmengPay","UmengPay error",e);
		}
		return returnObject;
	}

}
