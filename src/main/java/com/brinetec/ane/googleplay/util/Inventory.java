package com.brinetec.ane.googleplay.util;

import java.util.HashMap;
import java.util.Map;

/** The owned purchases that an inventory query found, by sku. */
public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Keyed by sku, so a later purchase of the same sku replaces the earlier one.
	 */
	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	/**
	 * Returns null for a sku that is not owned.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
