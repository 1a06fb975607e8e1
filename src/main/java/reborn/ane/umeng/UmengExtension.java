/*
 * Extension entry point that returns a new UmengContext for any extId; dispose and initialize do
 * nothing.
 */
package reborn.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class UmengExtension implements FREExtension {

	@Override
	public FREContext createContext(String extId) {
		return new UmengContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
