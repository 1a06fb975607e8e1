package reborn.toolkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The toolkit's context: it names no native function yet, and serves GeoeToolkitExtension's
 * status events.
 */
public class GeoeToolkitExtensionContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new empty map on each call; a function added here must use the same name as the
		// ActionScript side.
		return new HashMap<String, FREFunction>();
	}

}
