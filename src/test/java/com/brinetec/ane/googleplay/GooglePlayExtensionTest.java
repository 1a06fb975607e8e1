/*
 * Drives the Google Play extension end to end through AirHost, with host.store answering the
 * billing service and the purchase screens. JUnit builds a fresh instance for each test, so each
 * test gets its own RSA key pair and host. init hands the public half to the extension, and
 * payNext lets the store's next purchase go through, signed with the given private key.
 */
package com.brinetec.ane.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.android.vending.billing.PlayStoreStandIn;

import example.AirHost;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayExtensionTest {
	private final KeyPair key;
	private final AirHost host;

	public GooglePlayExtensionTest() throws Exception {
		key = rsaKeyPair();
		host = new AirHost();
	}

	private static KeyPair rsaKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	private void init() throws Exception {
		// NO_WRAP keeps the base64 key on one line with no spaces, so AirHost passes it as a
		// single argument; the bracketed list becomes an FREArray of two product ids.
		host.call("googleplay_function_init " + Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP)
				+ " [gold100,gold500]");
	}

	/** The purchaseSuccess events so far. */
	private List<JSONObject> reported() throws Exception {
		List<JSONObject> purchases = new ArrayList<JSONObject>();
		for (String[] event : host.context.getStatusEvents()) {
			// event[1] of a purchaseSuccess event is a JSON object holding the purchase JSON under
			// info, plus its type and signature.
			if (event[0].equals("purchaseSuccess")) purchases.add(new JSONObject(event[1]));
		}
		return purchases;
	}

	private int timesReported(String purchaseJson) throws Exception {
		int times = 0;
		for (JSONObject purchase : reported()) {
			if (purchase.getString("info").equals(purchaseJson)) times++;
		}
		return times;
	}

	private boolean hasStatus(String prefix) {
		return host.context.getStatusEvents().stream().anyMatch(event -> event[1].startsWith(prefix));
	}

	private List<String> owned() {
		return host.store.getPurchases(3, host.app.getPackageName(), "inapp", null)
				.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	}

	@Test
	public void initReportsAPurchaseTheStoreOwns() throws Exception {
		// The purchase is made at the store before the extension loads, so only init's query of
		// owned items can report it.
		host.installPlayStore().payNext(key.getPrivate());
		String purchase = host.store.purchaseScreen(new Intent().putExtra("productId", "gold500"))
				.getStringExtra("INAPP_PURCHASE_DATA");
		host.load(GooglePlayExtension.class.getName());
		init();
		JSONObject reported = reported().stream().filter(p -> p.optString("info").equals(purchase)).findFirst().get();
		assertEquals("inapp", reported.getString("type"));
		assertEquals(1, owned().size());
		assertFalse(reported.getString("signature").isEmpty());
	}

	@Test
	public void paidPurchaseIsReportedAndConsumedByItsOrder() throws Exception {
		host.installPlayStore();
		host.load(GooglePlayExtension.class.getName());
		init();
		host.store.payNext(key.getPrivate());
		host.call("googleplay_function_pay gold100 'Gold pack'");
		String purchase = owned().get(0);
		// Reported once by the pay flow itself, after which the purchase activity has finished.
		assertEquals(1, timesReported(purchase));
		assertTrue(host.started.get(0).isFinishing());

		host.call("googleplay_function_backGame");
		// backGame reports owned purchases again, so this one is now counted twice.
		assertEquals(2, timesReported(purchase));
		// Consume matches by orderId: an id that no owned purchase has leaves the store unchanged.
		host.call("googleplay_function_consume 'GPA.unknown'");
		assertEquals(1, owned().size());
		host.call("googleplay_function_consume '" + new JSONObject(purchase).getString("orderId") + "'");
		assertTrue(owned().isEmpty());
	}

	@Test
	public void unpaidOrWronglySignedPurchaseIsNotAccepted() throws Exception {
		host.installPlayStore();
		host.load(GooglePlayExtension.class.getName());
		init();
		host.call("googleplay_function_pay gold100 'Gold pack'");
		// Without payNext the store refuses the purchase, which reaches the game as an error
		// status carrying the IabResult.
		assertTrue(hasStatus("Error: Error purchasing: IabResult"));
		assertTrue(owned().isEmpty());

		// Signed with a different key: the store records the item as owned, but verification
		// fails, so neither pay nor backGame reports it.
		host.store.payNext(rsaKeyPair().getPrivate());
		host.call("googleplay_function_pay gold500 'Gold chest'");
		assertEquals(1, owned().size());
		assertEquals(0, timesReported(owned().get(0)));
		host.call("googleplay_function_backGame");
		assertEquals(0, timesReported(owned().get(0)));
	}

	@Test
	public void withoutAStoreInitReportsTheProblemAndPayAlerts() throws Exception {
		host.load(GooglePlayExtension.class.getName());
		// No store is installed, and a plain word instead of a bracketed list fails to read as the
		// product list.
		host.call("googleplay_function_init key gold100");
		assertTrue(hasStatus("Read products id list Error"));
		init();
		assertTrue(hasStatus("Error: Problem setting up in-app billing: IabResult"));
		host.call("googleplay_function_pay gold100 'Gold pack'");
		assertTrue(hasStatus("Showing alert dialog: GooglePlay billing is not supported."));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
