/*
 * Binds the ActionScript function names to UMGameAgent wrapper objects for one extension context.
 * On every call, getFunctions builds a new HashMap with one new instance per name constant. The
 * constant strings are therefore exactly what the ActionScript side must pass to reach each
 * function.
 */
package reborn.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import reborn.ane.umeng.function.UmengBonus;
import reborn.ane.umeng.function.UmengFailLevel;
import reborn.ane.umeng.function.UmengFinishLevel;
import reborn.ane.umeng.function.UmengFlush;
import reborn.ane.umeng.function.UmengGetDeviceInfo;
import reborn.ane.umeng.function.UmengInit;
import reborn.ane.umeng.function.UmengOnKillProcess;
import reborn.ane.umeng.function.UmengOnPause;
import reborn.ane.umeng.function.UmengOnResume;
import reborn.ane.umeng.function.UmengPay;
import reborn.ane.umeng.function.UmengSetPlayerInfo;
import reborn.ane.umeng.function.UmengSetPlayerLevel;
import reborn.ane.umeng.function.UmengStartLevel;
import reborn.ane.umeng.function.UmengUpdateOnlineConfig;
import reborn.ane.umeng.function.UmengUse;

public class UmengContext extends FREContext {
	/**
	 * Each constant is used only as a key in getFunctions, so changing a string here breaks any
	 * caller that still uses the old name.
	 */
	public static final String UMENG_FUNCTION_INIT = "umeng_function_init";

	public static final String UMENG_FUNCTION_ONRESUME = "umeng_function_onResume";

	public static final String UMENG_FUNCTION_ONPAUSE = "umeng_function_onPause";

	public static final String UMENG_FUNCTION_STARTLEVEL = "umeng_function_startLevel";

	public static final String UMENG_FUNCTION_FAILLEVEL = "umeng_function_failLevel";

	public static final String UMENG_FUNCTION_FINISHLEVEL = "umeng_function_finishLevel";

	public static final String UMENG_FUNCTION_PAY = "umeng_function_pay";

	public static final String UMENG_FUNCTION_USE = "umeng_function_use";

	public static final String UMENG_FUNCTION_SETPLAYERINFO = "umeng_function_setPlayerInfo";

	public static final String UMENG_FUNCTION_SETPLAYERLEVEL = "umeng_function_setPlayerLevel";

	public static final String UMENG_FUNCTION_BONUS = "umeng_function_bonus";

	public static final String UMENG_FUNCTION_ONKILLPROCESS="umeng_function_onKillProcess";
	
	/**
	 * Bound to UmengGetDeviceInfo, which returns a JSON string with mac and device_id keys, or
	 * null if anything in it throws.
	 */
	public static final String UMENG_FUNCTION_GETDEVICEINFO="umeng_function_getDeviceInfo";

	public static final String UMENG_FUNCTION_UPDATEONLINECONFIG="umeng_function_updateOnlineConfig";

	public static final String UMENG_FUNCTION_FLUSH="umeng_function_flush";
	/**
	 * Left empty because this class has no fields of its own to release.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// None of the registered function classes has fields, so a fresh instance per call carries
		// no state across calls.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(UMENG_FUNCTION_INIT, new UmengInit());
		functions.put(UMENG_FUNCTION_ONRESUME, new UmengOnResume());
		functions.put(UMENG_FUNCTION_ONPAUSE, new UmengOnPause());
		functions.put(UMENG_FUNCTION_STARTLEVEL, new UmengStartLevel());
		functions.put(UMENG_FUNCTION_FAILLEVEL, new UmengFailLevel());
		functions.put(UMENG_FUNCTION_FINISHLEVEL, new UmengFinishLevel());
		// UmengPay is the only registered function that returns a Boolean. The others return null,
		// except getDeviceInfo, which returns a string.
		functions.put(UMENG_FUNCTION_PAY, new UmengPay());
		functions.put(UMENG_FUNCTION_USE, new UmengUse());
		functions.put(UMENG_FUNCTION_SETPLAYERINFO, new UmengSetPlayerInfo());
		functions.put(UMENG_FUNCTION_SETPLAYERLEVEL, new UmengSetPlayerLevel());
		functions.put(UMENG_FUNCTION_BONUS, new UmengBonus());
		functions.put(UMENG_FUNCTION_ONKILLPROCESS, new UmengOnKillProcess());
		functions.put(UMENG_FUNCTION_GETDEVICEINFO, new UmengGetDeviceInfo());
		functions.put(UMENG_FUNCTION_UPDATEONLINECONFIG, new UmengUpdateOnlineConfig());
		// Flush and UpdateOnlineConfig have no try/catch, so an exception from UMGameAgent there
		// is not caught in these wrappers.
		functions.put(UMENG_FUNCTION_FLUSH, new UmengFlush());
		
		return functions;
	}

}
