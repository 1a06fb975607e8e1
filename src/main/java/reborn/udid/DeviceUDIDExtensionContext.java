/*
 * Names the two native functions the AIR side can call, udid_function_getDeviceUDID and
 * udid_function_setDeviceUDIDAndVerifyCode, each mapped to its own FREFunction class; getFunctions
 * builds a new map of new handlers on every call, and dispose frees nothing.
 */
package reborn.udid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import reborn.udid.functions.GetDeviceUDIDFunction;
import reborn.udid.functions.SetDeviceUDIDAndVerifyCode;

public class DeviceUDIDExtensionContext extends FREContext {
	public static final String UDID_FUNCTION_GETDEVICEUDID = "udid_function_getDeviceUDID";

	public static final String UDID_FUNCTION_SETDEVICEUDIDANDVERIFYCODE = "udid_function_setDeviceUDIDAndVerifyCode";

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// The keys must match exactly the strings the ActionScript side calls.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(UDID_FUNCTION_GETDEVICEUDID, new GetDeviceUDIDFunction());
		functions.put(UDID_FUNCTION_SETDEVICEUDIDANDVERIFYCODE, new SetDeviceUDIDAndVerifyCode());

		return functions;
	}

}
