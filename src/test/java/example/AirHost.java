package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.android.vending.billing.PlayStoreStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

/**
 * Plays the AIR runtime's part under Robolectric, as a game loads an extension: creates it by class
 * name, hands its context the game's activity, calls functions by name with FREObjects made from
 * text, and after each call runs the main looper, waits for background work, starts the activities
 * that the extension asks for through the manifest and answers their purchase flows from the store.
 */
public class AirHost {
	/**
	 * An argument is either single-quoted text, which may hold spaces but no quote, or a run of
	 * non-space characters.
	 */
	private static final Pattern ARGUMENT = Pattern.compile("'([^']*)'|(\\S+)");

	public final Application app = RuntimeEnvironment.getApplication();
	public final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	public final List<Activity> started = new ArrayList<Activity>();
	public FREContext context;
	public PlayStoreStandIn store;
	private int printedEvents;
	private final List<IntentSenderRequest> answered = new ArrayList<IntentSenderRequest>();

	/** Grants the permissions that the manifest asks for, as a user does on install, and gives the device its ANDROID_ID. */
	public AirHost() throws Exception {
		// A fixed ANDROID_ID gives the device-id fallback a known value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c2a9b7d5e8c40");
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	public FREContext load(String initializer) throws Exception {
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		// The extension is created with an empty context type.
		context = extension.createContext("");
		// Functions reach the game's activity through the context.
		context.setActivity(game);
		System.out.println(initializer + " functions: " + context.getFunctions().keySet());
		return context;
	}

	/** The Play Store stand-in, bound for billing's intent. */
	public PlayStoreStandIn installPlayStore() {
		store = new PlayStoreStandIn(app);
		ComponentName name = new ComponentName("com.android.vending", PlayStoreStandIn.class.getName());
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
		shadowOf(app.getPackageManager()).addIntentFilterForService(name,
				new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
		// Binding to this component hands back the store as the billing service.
		shadowOf(app).setComponentNameAndServiceForBindService(name, store);
		return store;
	}

	/** Calls "function arg arg ..." and prints its return value and the status events since the last call. */
	public FREObject call(String line) throws Exception {
		Matcher words = ARGUMENT.matcher(line.trim());
		// The first word is the function name; an unknown name makes get return null, so the call
		// below throws NullPointerException.
		words.find();
		String function = words.group();
		List<FREObject> args = new ArrayList<FREObject>();
		while (words.find()) {
			// A quoted argument is always a string, so '12' stays text while 12 becomes an int.
			args.add(words.group(1) != null ? FREObject.newObject(words.group(1)) : parse(words.group(2)));
		}
		// The threads that exist before the call are recorded, so settle waits only for threads
		// the call starts.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		FREObject result = context.getFunctions().get(function).call(context, args.toArray(new FREObject[0]));
		settle(before);
		String shown = args.toString();
		// The substring strips the brackets from List.toString.
		System.out.println(function + "(" + shown.substring(1, shown.length() - 1) + ") -> " + result);
		List<String[]> events = context.getStatusEvents();
		// printedEvents persists across calls, so each status event is printed once.
		for (; printedEvents < events.size(); printedEvents++) {
			System.out.println("status " + events.get(printedEvents)[0] + ": " + events.get(printedEvents)[1]);
		}
		return result;
	}

	private static FREObject parse(String text) {
		// Checked in this order: boolean, int, double, array, then string. For example, "3-1"
		// stays a string, and an int beyond the int range throws NumberFormatException.
		if (text.equals("true") || text.equals("false")) return FREObject.newObject(Boolean.parseBoolean(text));
		if (text.matches("-?\\d+")) return FREObject.newObject(Integer.parseInt(text));
		// Both "5." and ".5" count as doubles.
		if (text.matches("-?(\\d+\\.\\d*|\\.\\d+)")) return FREObject.newObject(Double.parseDouble(text));
		if (text.startsWith("[") && text.endsWith("]")) {
			List<FREObject> items = new ArrayList<FREObject>();
			// Items are not trimmed, so "[a, b]" yields " b"; empty items are skipped, so "[]" is
			// an empty array.
			for (String item : text.substring(1, text.length() - 1).split(",")) {
				if (!item.isEmpty()) items.add(FREObject.newObject(item));
			}
			return FREArray.newArray(items.toArray(new FREObject[0]));
		}
		return FREObject.newObject(text);
	}

	/**
	 * Runs until the main looper is idle, no thread started by the call is at work (an idle looper or
	 * pool worker is not) and nothing is left to start or answer.
	 */
	private void settle(Set<Thread> before) throws Exception {
		// Stops after three quiet rounds in a row, or after 2000 rounds with no error raised; each
		// round sleeps 1 to 5 ms.
		for (int quiet = 0, round = 0; quiet < 3 && round < 2000; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			// Every activity the game asked for is started; an intent the manifest does not
			// resolve is dropped.
			for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null; busy = true) {
				ResolveInfo activity = app.getPackageManager().resolveActivity(intent, 0);
				if (activity != null) {
					started.add(Robolectric.buildActivity(Class.forName(activity.activityInfo.name)
							.asSubclass(Activity.class), intent).setup().get());
				}
			}
			for (Activity activity : started) {
				IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
				// answered holds each request, because getLastIntentSenderRequest keeps returning
				// it and it must be answered only once.
				if (request != null && !answered.contains(request)) {
					answered.add(request);
					Intent data = store.purchaseScreen(
							shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent());
					// A store response of 0 maps to RESULT_OK and anything else to cancel; a
					// missing code counts as 6.
					int resultCode = data.getIntExtra("RESPONSE_CODE", 6) == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
					shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, data);
					busy = true;
				}
			}
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// Busy means alive, non-daemon, started by the call, not WAITING, and not a pool
				// worker idling in getTask; TIMED_WAITING threads count as busy.
				busy |= thread.isAlive() && !thread.isDaemon() && !before.contains(thread)
						&& thread.getState() != Thread.State.WAITING
						&& !Arrays.toString(thread.getStackTrace()).contains("ThreadPoolExecutor.getTask");
			}
			quiet = busy ? 0 : quiet + 1;
			// The sleep gives background threads time to finish before the next round checks them.
			Thread.sleep(busy ? 5 : 1);
		}
	}
}
