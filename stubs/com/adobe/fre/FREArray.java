/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
 * An ActionScript Array or Vector of FREObjects.
 */
package com.adobe.fre;

import java.util.Arrays;

public class FREArray extends FREObject {
	private final FREObject[] items;

	private FREArray(FREObject[] items) {
		super(null);
		this.items = items;
	}

	/** Host side: an array holding these elements. */
	public static FREArray newArray(FREObject... items) {
		return new FREArray(items.clone());
	}

	public long getLength() {
		return items.length;
	}

	public FREObject getObjectAt(long index) {
		return items[(int) index];
	}

	@Override
	public String toString() {
		return Arrays.toString(items);
	}
}
