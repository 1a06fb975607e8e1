/*
 * Loads GeoeToolkitExtension through AirHost and checks that a static notifyDebugInfo call reaches
 * the created context as a status event with code "debug" and the message as its level.
 */
package reborn.toolkit;

import static org.junit.Assert.assertArrayEquals;

import com.adobe.fre.FREContext;

import example.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoeToolkitExtensionTest {
	@Test
	public void debugInfoReachesTheCreatedContext() throws Exception {
		FREContext context = new AirHost().load(GeoeToolkitExtension.class.getName());
		GeoeToolkitExtension.notifyDebugInfo("loaded");
		assertArrayEquals(new String[] { "debug", "loaded" }, context.getStatusEvents().get(0));
	}
}
