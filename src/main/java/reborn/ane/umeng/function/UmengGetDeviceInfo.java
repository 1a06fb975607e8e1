package reborn.ane.umeng.function;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

public class UmengGetDeviceInfo implements FREFunction{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		Context context = freContext.getActivity();
		FREObject returnObject = null;
		try {
			JSONObject json = new JSONObject();
			
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = null;
			try {
				imei = telephonyManager.getDeviceId();
			} catch (SecurityException e) {
				// no phone permission, or Android 10 and later: the fallbacks below give the id
			}
			
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Both managers are used without null checks; a missing service or connection info
			// throws and the method returns null.
			String mac = wifiManager.getConnectionInfo().getMacAddress();

			json.put("mac", mac);
			
			// device id falls back to the MAC address, unless it is the placeholder that Android 6
			// and later report for every device, then to ANDROID_ID
			if (TextUtils.isEmpty(imei) && !"02:00:00:00:00:00".equals(mac)){
				imei = mac;
			}
			if(TextUtils.isEmpty(imei)){
				imei = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", imei);
			
			String infoStr = json.toString();
			Log.i("UmengGetDeviceInfo", infoStr);
			// Returns the JSON as a string, for example {"mac":"...","device_id":"..."}; on any
			// failure null is returned.
			returnObject = FREObject.newObject(infoStr);
		} catch (Exception e) {
			Log.e("UmengGetDeviceInfo", "error", e);
		}
		return returnObject;
	}

}
