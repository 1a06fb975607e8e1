/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
 * The host hands the context the game's activity and reads its status events in order.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Queues a StatusEvent for the AIR side; safe from any thread. */
	public void dispatchStatusEventAsync(String code, String level) {
		// Only records it; AIR delivers a StatusEvent to ActionScript.
		synchronized (statusEvents) {
			statusEvents.add(new String[] { code, level });
		}
	}

	/** Host side: the game's activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Host side: every status event so far, as {code, level}, in the order dispatched. */
	public List<String[]> getStatusEvents() {
		synchronized (statusEvents) {
			return new ArrayList<String[]>(statusEvents);
		}
	}
}
