/*
 * Sends a device ID and its verify code back to the AIR side as status events over one shared
 * static context. The functions set extensionContext on each call, and dispose clears it, so the
 * notify methods work only after a function call.
 */
package reborn.udid;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DeviceUDIDExtension implements FREExtension {	
	public static final String TAG = "DeviceUDIDExtension";
	public static FREContext extensionContext;
	public static Context appContext;


	
	public FREContext createContext(String type) {
		return new DeviceUDIDExtensionContext();
	}

	public void initialize() {
		Log.d(TAG, "Extension initialized.");
	}

	public void dispose() {
		Log.d(TAG, "Extension disposed.");
		extensionContext = null;
	}
	
	//notify
	public static void notifyOpenUDIDAndVerifyCode(String aOpenUDID, String aVerifyCode){
		Log.i(TAG,"openUDID: " + aOpenUDID);
		String eventName = "getOpenUDID";
		// Builds <m><udid>…</udid><verifycode>…</verifycode></m>; a null or empty verify code is
		// sent as the fixed sixteen-zero string instead.
		String eventBody = "<m><udid>"+aOpenUDID+"</udid><verifycode>";
		if(aVerifyCode!=null && !aVerifyCode.isEmpty())
			eventBody+=aVerifyCode+"</verifycode></m>";
		else eventBody+="0000000000000000"+"</verifycode></m>";
		extensionContext.dispatchStatusEventAsync(eventName, eventBody);
	}
	
	public static void notifyDebugInfo(String debugInfo){
		extensionContext.dispatchStatusEventAsync("debug", debugInfo);
	}

}
