/*
 * Stores a caller-supplied ID and verify code through the ID manager and keeps the context for
 * later events; nothing is dispatched.
 */
package reborn.udid.functions;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.OpenUDID.OpenUDID_manager;

import reborn.udid.DeviceUDIDExtension;

public class SetDeviceUDIDAndVerifyCode implements FREFunction{

	public FREObject call(FREContext context, FREObject[] args) {
		String newOpenUDID = "";
		String newOpenUDIDVerifyID = "";
		// If reading an argument throws, any value not yet read stays an empty string and is still
		// stored.
		try{
			newOpenUDID = args[0].getAsString();
			newOpenUDIDVerifyID = args[1].getAsString();
		}catch(Exception e){
		}
		
		DeviceUDIDExtension.extensionContext = context;
		Context appContext = context.getActivity().getApplicationContext();
		
		
		OpenUDID_manager.storeOpenUDIDAndVerifyCode(appContext, newOpenUDID, newOpenUDIDVerifyID);

		return null;
	} 
}
