package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the AIR runtime for one extension.
 * mvn -q test -Dtest=AirRuntimeExample -Dane=<initializer class> -Dcalls="<function> <arg> ...; <function> ..."
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
	@Test
	public void run() throws Exception {
		AirHost host = new AirHost();
		// Log output goes to standard output next to the call results.
		ShadowLog.stream = System.out;
		host.installPlayStore();
		host.load(System.getProperty("ane"));
		// Calls are split at semicolons, so a quoted argument cannot contain one; blank entries
		// are skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (!call.isBlank()) host.call(call);
		}
	}
}
