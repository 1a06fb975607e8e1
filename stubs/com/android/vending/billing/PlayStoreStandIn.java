/*
 * Stand-in for the Google Play Store's billing service, which can't be had here: a local binder
 * that keeps owned purchases in memory. Its purchase screen answers unpaid (the user cancels);
 * only a test's own call to payNext makes the next buy succeed, signed with the test's key.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
	public static final String PURCHASE_SCREEN_ACTION = "com.android.vending.billing.PURCHASE";

	private final Context context;
	/** Owned purchases by token: {sku, purchase JSON, signature}. */
	private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
	private PrivateKey nextPaymentKey;

	public PlayStoreStandIn(Context context) {
		this.context = context;
	}

	/** Test side: the next purchase screen is paid, its purchase signed with this key. */
	public synchronized void payNext(PrivateKey signingKey) {
		nextPaymentKey = signingKey;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Subscriptions give 3 (billing unavailable) here, though Play supports the subs type too.
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle bundle = new Bundle();
		for (String[] purchase : owned.values()) {
			if (purchase[0].equals(sku)) {
				bundle.putInt("RESPONSE_CODE", 7);
				return bundle;
			}
		}
		Intent screen = new Intent(PURCHASE_SCREEN_ACTION).putExtra("packageName", packageName)
				.putExtra("productId", sku).putExtra("developerPayload", developerPayload);
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return bundle;
	}

	/**
	 * The purchase screen that a buy intent opens: the result data it finishes with, the signed
	 * purchase and response 0 (RESULT_OK) when paid, else response 1 (RESULT_CANCELED).
	 */
	public synchronized Intent purchaseScreen(Intent screen) throws Exception {
		Intent result = new Intent();
		if (nextPaymentKey == null) {
			return result.putExtra("RESPONSE_CODE", 1);
		}
		String token = UUID.randomUUID().toString();
		String json = new JSONObject().put("orderId", "GPA." + token.substring(0, 18))
				.put("packageName", screen.getStringExtra("packageName"))
				.put("productId", screen.getStringExtra("productId"))
				.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
				.put("developerPayload", screen.getStringExtra("developerPayload"))
				.put("purchaseToken", token).toString();
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(nextPaymentKey);
		signer.update(json.getBytes("UTF-8"));
		String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		nextPaymentKey = null;
		owned.put(token, new String[] { screen.getStringExtra("productId"), json, signature });
		return result.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
				.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	/**
	 * Ignores type and continuation token and returns all in one page; Play may page results with
	 * INAPP_CONTINUATION_TOKEN.
	 */
	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> skus = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (String[] purchase : owned.values()) {
			skus.add(purchase[0]);
			data.add(purchase[1]);
			signatures.add(purchase[2]);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}
}
