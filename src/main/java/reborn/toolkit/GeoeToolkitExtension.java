package reborn.toolkit;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GeoeToolkitExtension implements FREExtension {	
	public static final String TAG = "DeviceUDIDExtension";
	public static FREContext extensionContext;
	public static Context appContext;


	
	public FREContext createContext(String type) {
		return extensionContext = new GeoeToolkitExtensionContext();
	}

	public void initialize() {
		Log.d(TAG, "Extension initialized.");
	}

	public void dispose() {
		Log.d(TAG, "Extension disposed.");
		// Static and shared, so the next dispatch fails until createContext sets it again.
		extensionContext = null;
	}
	
	//notify
	public static void notifyDebugInfo(String debugInfo){
		// Throws if called before createContext or after dispose clears it.
		extensionContext.dispatchStatusEventAsync("debug", debugInfo);
	}

}
