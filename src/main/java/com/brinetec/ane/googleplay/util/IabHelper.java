/*
 * Talks to the Play Store's billing service through its binder. startSetup binds, and once the
 * service connects it stores the binder in mService; every later call goes through mService, so a
 * call made before the connection reaches its listener as response 6. A purchase spans two calls:
 * launchPurchaseFlow records the request code and listener, and handleActivityResult, fed from the
 * activity's onActivityResult, matches and clears them. Inventory queries and consumes block, so
 * each runs on a new thread and posts its listener back to the calling thread's looper.
 */
package com.brinetec.ane.googleplay.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (Play billing API version 3) for InAppPurchase: binds to the Play Store's billing
 * service, runs the purchase flow, queries owned purchases and consumes them. Every purchase that
 * comes back is accepted only when its signature verifies against the app's public key.
 */
public class IabHelper {
	/**
	 * Warnings under this tag are always logged; debug lines only after enableDebugLogging(true).
	 */
	private static final String TAG = "IabHelper";

	/**
	 * Only these four response codes are named here; any other code the service returns is passed
	 * on unchanged inside IabResult.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	/**
	 * Every service call asks for this item type, so subscriptions are never queried or bought.
	 */
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
	/**
	 * startSetup's intent uses this action and is limited to VENDING_PACKAGE, so only the store's
	 * own service can be bound.
	 */
	public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	public static final String VENDING_PACKAGE = "com.android.vending";

	private static final int API_VERSION = 3;

	private final Context mContext;
	private final String mSignatureBase64;
	private boolean mDebugLog = false;
	private boolean mSetupDone = false;
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	/**
	 * Together with mPurchaseListener, this identifies the one outstanding purchase flow; the
	 * listener is non-null only while that flow awaits its result.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public boolean isSetupDone() {
		return mSetupDone;
	}

	/** Binds to the billing service and checks that it supports in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		Intent serviceIntent = new Intent(BIND_ACTION).setPackage(VENDING_PACKAGE);
		// With no service to bind, the listener is called at once on the caller's thread, nothing
		// is bound and setup stays not done.
		if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
			return;
		}
		mServiceConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				logDebug("Billing service connected.");
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// A RemoteException or any other failure counts as response 6, which makes
					// setup fail.
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (Exception e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				listener.onIabSetupFinished(new IabResult(response,
						mSetupDone ? "Setup successful." : "Billing v3 is not supported for in-app items."));
			}
		};
		// The listener is only called from onServiceConnected, so setup finishes only if the bind
		// actually connects.
		mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/** Starts the store's purchase screen; the activity's result must come back to handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("Launching purchase flow for " + sku);
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
					ITEM_TYPE_INAPP, extraData);
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				// A non-OK code from getBuyIntent, for example 7 for an item already owned, goes
				// straight to the listener with no purchase, and no screen is started.
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			// The outcome arrives in act's onActivityResult, which must pass it on to
			// handleActivityResult.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
					"Failed to launch purchase flow: " + e), null);
		}
	}

	/** Returns whether the result belonged to the purchase flow; if so, the flow's listener gets it. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes, and repeats after the flow was answered, return false
		// so the activity can handle them itself.
		if (requestCode != mRequestCode || mPurchaseListener == null) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		int response = data == null ? BILLING_RESPONSE_RESULT_ERROR
				: data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ERROR);
		// If the store said OK but the activity did not return RESULT_OK, it counts as user
		// canceled: RESULT_CANCELED with code 0 becomes 1.
		if (resultCode != Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		}
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Purchase was not completed."), null);
			return true;
		}
		Purchase purchase = verifiedPurchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA),
				data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
		if (purchase == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
					"Signature verification failed."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		}
		return true;
	}

	/** Queries all owned in-app purchases on a thread; the listener runs on the caller's looper. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// Looper.myLooper() is null on a thread without a looper, so call this from a looper
		// thread such as the main one.
		final Handler handler = new Handler(Looper.myLooper());
		new Thread(new Runnable() {
			public void run() {
				final Inventory inv = new Inventory();
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				try {
					String continueToken = null;
					// Results come in pages: each page's continuation token is passed to the next
					// getPurchases call, and an absent or empty token ends the loop.
					do {
						Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(),
								ITEM_TYPE_INAPP, continueToken);
						int response = owned.getInt(RESPONSE_CODE);
						if (response != BILLING_RESPONSE_RESULT_OK) {
							result = new IabResult(response, "Error refreshing inventory.");
							// Purchases from earlier pages stay in inv, so the listener may get a
							// partial inventory together with an error result.
							break;
						}
						ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
						ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
						// The two lists are parallel: signature i belongs to purchase data i.
						for (int i = 0; i < dataList.size(); i++) {
							Purchase purchase = verifiedPurchase(dataList.get(i), signatureList.get(i));
							// A purchase that fails verification is left out without changing the
							// result.
							if (purchase != null) inv.addPurchase(purchase);
						}
						continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
					} while (continueToken != null && !continueToken.isEmpty());
				} catch (Exception e) {
					result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Error refreshing inventory: " + e);
				}
				final IabResult finalResult = result;
				handler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(finalResult, inv);
					}
				});
			}
		}).start();
	}

	/** Consumes the purchase at the store on a thread; the listener runs on the caller's looper. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final Handler handler = new Handler(Looper.myLooper());
		new Thread(new Runnable() {
			public void run() {
				int response;
				try {
					// The token comes from the purchase JSON's purchaseToken field; consuming
					// removes the item from the store's owned purchases.
					response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
				} catch (Exception e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				final IabResult result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
						? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
				handler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	/** The purchase, if the signature is the app key's SHA1withRSA signature of the JSON; else null. */
	private Purchase verifiedPurchase(String purchaseData, String signature) {
		try {
			// The key is decoded and rebuilt on every call; a malformed key throws, and then every
			// purchase fails.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The signature covers the JSON bytes exactly as received, so the string must not be
			// reformatted before this point.
			sig.update(purchaseData.getBytes("UTF-8"));
			if (sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
			}
		} catch (Exception e) {
			logDebug("Purchase not verified: " + e);
		}
		// Reached on any failure, including a null data or signature string or JSON that does not
		// parse, and logged whatever the debug setting.
		Log.w(TAG, "Purchase signature verification FAILED: " + purchaseData);
		return null;
	}

	private void logDebug(String msg) {
		if (mDebugLog) Log.d(TAG, msg);
	}
}
