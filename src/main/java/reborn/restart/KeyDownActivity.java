package reborn.restart;

import android.app.Activity;
import android.view.KeyEvent;

public class KeyDownActivity extends Activity {
	private long lastKeyDownTime = 0L; 
	 
	// A back press is passed to the default handling only if it follows another within two seconds
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only the first event of a press counts, so holding the key down neither refreshes the
		// timestamp nor passes through.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
			long nowTime = System.currentTimeMillis(); 
			if(nowTime - this.lastKeyDownTime > 2000) { 
				this.lastKeyDownTime = nowTime; 
				// Returning false leaves the first press unhandled here.
				return false; 
			} else this.lastKeyDownTime = nowTime; 
		} 
	return super.onKeyDown(keyCode, event); 
	}

}
