/*
 * Checks that the analytics extension's calls reach its agent, by reading what the agent logs
 * under the UMGameAgent tag through Robolectric's ShadowLog. Each test gets a new AirHost with the
 * extension loaded, initialised with true and flushed. Tracked calls show up as event lines, and a
 * flush or kill shows up as upload lines for what was queued.
 */
package reborn.ane.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import example.AirHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmengExtensionTest {
	private AirHost host;

	@Before
	public void loadAndInit() throws Exception {
		host = new AirHost();
		host.load(UmengExtension.class.getName());
		host.call("umeng_function_init true");
		host.call("umeng_function_flush");
	}

	/** What the agent logged since the extension was loaded. */
	private static List<String> agent() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static void assertAgentLogged(String... lines) {
		for (String line : lines) {
			// The missing line itself serves as the failure message.
			assertTrue(line, agent().contains(line));
		}
	}

	@Test
	public void initLifecycleAndLevelsReachTheAgent() throws Exception {
		host.call("umeng_function_onResume");
		host.call("umeng_function_onPause");
		host.call("umeng_function_updateOnlineConfig");
		host.call("umeng_function_startLevel 3-1");
		host.call("umeng_function_finishLevel 3-1");
		host.call("umeng_function_failLevel 3-2");
		// onResume and onPause log the activity's class, which is the host's plain
		// android.app.Activity.
		assertAgentLogged("event init(air.geoegame.sango.googlepaly.en)", "event onResume(android.app.Activity)",
				"event onPause(android.app.Activity)", "event updateOnlineConfig(air.geoegame.sango.googlepaly.en)",
				"event startLevel(3-1)",
				"event finishLevel(3-1)", "event failLevel(3-2)");
	}

	@Test
	public void payIsTrueOnlyForThreeOrFiveNumbers() throws Exception {
		// Accepted shapes are three numbers, or a number, a string and three numbers; four
		// arguments, or a non-number first, give false.
		assertEquals("true", host.call("umeng_function_pay 6 60 2").toString());
		assertEquals("true", host.call("umeng_function_pay 6 'sword' 1 6.5 2").toString());
		assertEquals("false", host.call("umeng_function_pay 6 60 2 1").toString());
		assertEquals("false", host.call("umeng_function_pay 'six' 60 2").toString());
		// Accepted calls log their leading numbers as doubles, so 6 shows as 6.0 and 60 as 60.0
		// while the last stays 2; the count shows the two rejected calls logged nothing.
		assertAgentLogged("event pay(6.0, 60.0, 2)", "event pay(6.0, sword, 1, 6.5, 2)");
		assertEquals(2, agent().stream().filter(line -> line.startsWith("event pay")).count());
	}

	@Test
	public void bonusUseAndPlayerReachTheAgent() throws Exception {
		host.call("umeng_function_bonus 100 1");
		// bonus takes either two numbers or a string followed by three numbers.
		host.call("umeng_function_bonus 'gem' 2 50 3");
		host.call("umeng_function_use 'gem' 1 5.5");
		host.call("umeng_function_setPlayerInfo 'u42' 20 1 'google'");
		host.call("umeng_function_setPlayerLevel '12'");
		assertAgentLogged("event bonus(100, 1)", "event bonus(gem, 2, 50, 3)", "event use(gem, 1, 5.5)",
				"event setPlayerInfo(u42, 20, 1, google)", "event setPlayerLevel(12)");
	}

	private JSONObject deviceInfo() throws Exception {
		return new JSONObject(host.call("umeng_function_getDeviceInfo").getAsString());
	}

	@Test
	public void deviceIdFallsBackToARealMacThenToAndroidId() throws Exception {
		// At the start the Wi-Fi MAC is 02:00:00:00:00:00 and no telephony device id has been set,
		// so device_id is the ANDROID_ID that AirHost stored.
		JSONObject info = deviceInfo();
		assertEquals("02:00:00:00:00:00", info.getString("mac"));
		assertEquals(Settings.Secure.getString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID),
				info.getString("device_id"));
		shadowOf(((WifiManager) host.game.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo())
				.setMacAddress("a4:5e:60:e8:1b:2c");
		assertEquals("a4:5e:60:e8:1b:2c", deviceInfo().getString("device_id"));
		TelephonyManager phone = (TelephonyManager) host.game.getSystemService(Context.TELEPHONY_SERVICE);
		// Once a telephony device id is set, it wins over the MAC.
		shadowOf(phone).setDeviceId("356938035643809");
		assertEquals("356938035643809", deviceInfo().getString("device_id"));
		// Without READ_PHONE_STATE the telephony device id can no longer be read, and device_id
		// drops back to the MAC.
		shadowOf(phone).setReadPhoneStatePermission(false);
		assertEquals("a4:5e:60:e8:1b:2c", deviceInfo().getString("device_id"));
	}

	@Test
	public void flushAndKillHandOnTheQueueAndEmptyIt() throws Exception {
		host.call("umeng_function_use 'potion' 3 1.5");
		host.call("umeng_function_flush");
		assertAgentLogged("upload use(potion, 3, 1.5)");
		// A second flush with an empty queue must add no log lines at all.
		int lines = agent().size();
		host.call("umeng_function_flush");
		assertEquals(lines, agent().size());
		host.call("umeng_function_onKillProcess");
		assertAgentLogged("upload onKillProcess(air.geoegame.sango.googlepaly.en)");
	}
}
