/*
 * Starts the ID manager's asynchronous load, then polls on a background timer until it reports
 * initialized, and sends the ID and verify code as a "getOpenUDID" event; call itself returns null
 * at once.
 */
package reborn.udid.functions;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Timer;
import java.util.TimerTask;

import org.OpenUDID.OpenUDID_manager;

import reborn.udid.DeviceUDIDExtension;

public class GetDeviceUDIDFunction implements FREFunction{

	Context appContext = null;

	public FREObject call(FREContext context, FREObject[] args) {
		// Kept statically so the notify call made later from the timer thread has a context to
		// dispatch on.
		DeviceUDIDExtension.extensionContext = context;
		appContext = context.getActivity().getApplicationContext();

		// OpenUDID instance of start
		OpenUDID_manager.sync(appContext);

		// OpenUDID is loaded Async. You need to wait for it.
		final Timer timer = new Timer();
		final TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if ( OpenUDID_manager.isInitialized() ) {
					timer.cancel();
					returnOpenUDID();
				}
			}
		};
		// First check after 500 ms, then every 500 ms until isInitialized is true.
		timer.schedule(task, 500, 500);
		
	
		return null;
	} 
	
	private void returnOpenUDID() {
		String openUDID=OpenUDID_manager.getOpenUDID();
		String verifyCode=OpenUDID_manager.getVerifyCode(appContext);

		DeviceUDIDExtension.notifyOpenUDIDAndVerifyCode( openUDID, verifyCode );

	}
}
