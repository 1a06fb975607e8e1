/*
 * Drives DeviceUDIDExtension by function name through AirHost and reads its answers as status
 * events on the context. Each get call dispatches one getOpenUDID event whose level is XML holding
 * the id and the verify code.
 */
package reborn.udid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;

import example.AirHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUDIDExtensionTest {
	@Test
	public void getDeviceUDIDReportsAStableId() throws Exception {
		AirHost host = new AirHost();
		FREContext context = host.load(DeviceUDIDExtension.class.getName());
		host.call("udid_function_getDeviceUDID");
		// A second call must report the same id as the first, so the id is kept rather than drawn
		// again.
		host.call("udid_function_getDeviceUDID");
		List<String[]> events = context.getStatusEvents();
		assertEquals(2, events.size());
		assertEquals("getOpenUDID", events.get(0)[0]);
		// A new id is 16 lowercase hex digits, and with no verify code stored the code reads as
		// sixteen zeros.
		assertTrue(events.get(0)[1], events.get(0)[1].matches("<m><udid>[0-9a-f]{16}</udid><verifycode>0{16}</verifycode></m>"));
		assertEquals(events.get(0)[1], events.get(1)[1]);
		DeviceUDIDExtension.notifyDebugInfo("synced");
		// Index 2, since the two getOpenUDID events came first.
		assertArrayEquals(new String[] { "debug", "synced" }, context.getStatusEvents().get(2));
	}

	@Test
	public void getDeviceUDIDReportsWhatWasSet() throws Exception {
		AirHost host = new AirHost();
		FREContext context = host.load(DeviceUDIDExtension.class.getName());
		// Passes two arguments, 0123abcd and '42', and the get that follows must report exactly
		// these.
		host.call("udid_function_setDeviceUDIDAndVerifyCode 0123abcd '42'");
		host.call("udid_function_getDeviceUDID");
		assertArrayEquals(new String[] { "getOpenUDID", "<m><udid>0123abcd</udid><verifycode>42</verifycode></m>" },
				context.getStatusEvents().get(0));
	}
}
