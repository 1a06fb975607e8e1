/*
 * Checks under Robolectric that KeyDownActivity finishes on a second back press within two
 * seconds. Each test builds a new activity through its whole setup lifecycle.
 */
package reborn.restart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyDownActivityTest {
	/**
	 * Sends a full press, down and then up, through dispatchKeyEvent, the same pair a hardware key
	 * gives.
	 */
	private static void pressBack(KeyDownActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aSecondBackPressWithinTwoSecondsLeaves() {
		KeyDownActivity activity = Robolectric.buildActivity(KeyDownActivity.class).setup().get();
		pressBack(activity);
		assertFalse(activity.isFinishing());
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aBackPressMoreThanTwoSecondsAfterTheLastIsIgnored() throws InterruptedException {
		KeyDownActivity activity = Robolectric.buildActivity(KeyDownActivity.class).setup().get();
		pressBack(activity);
		// 2100 ms is just past the two-second window, so the second press comes too late to pair
		// with the first.
		Thread.sleep(2100);
		pressBack(activity);
		assertFalse(activity.isFinishing());
	}
}
