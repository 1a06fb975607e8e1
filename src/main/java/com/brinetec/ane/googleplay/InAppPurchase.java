/*
 * Drives Google Play in-app billing for a native extension through one shared IabHelper, and
 * reports every step to the game as FREContext status events. The context field must be set before
 * init, because init builds the helper from context.getActivity() and every listener dispatches
 * through context. A successful setup queries inventory; owned purchases for ids in productIdList
 * are stored in purchaseMap and sent again as purchaseSuccess events. Pay launches the purchase
 * flow, whose listener reports success or re-queries inventory on failure. consume(orderId)
 * consumes a stored purchase and drops it from the map once consumption succeeds.
 */
package com.brinetec.ane.googleplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.brinetec.ane.googleplay.util.IabHelper;
import com.brinetec.ane.googleplay.util.IabResult;
import com.brinetec.ane.googleplay.util.Inventory;
import com.brinetec.ane.googleplay.util.Purchase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class InAppPurchase {

	private static final String TAG = "InAppPurchase";

	/**
	 * Product ids checked against each inventory result; when this is null or empty, no owned
	 * purchase is collected.
	 */
	public String[] productIdList;
	
    /**
	 * Billing 事件通用名字，时间发生细节信息在JSON 
	 */
	private static final String PURCHASE_SUCCESS = "purchaseSuccess";

	//支付需要的Helper类
	public IabHelper mHelper;
	/**
	 * Built eagerly and returned by getInstance, so every caller shares the helper, the map and
	 * the context.
	 */
	private static final InAppPurchase instance = new InAppPurchase();
	/**
	 * Activity from the last Pay call; it is finished and cleared when the purchase flow reports
	 * back.
	 */
	private Activity payActivity;
	
	/**
	 * Unconsumed purchases keyed by order id; a repeated order overwrites its entry, and entries
	 * leave only when consumption succeeds.
	 */
	private HashMap<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	//通信上下文,用于错误通知以及购买成功回调 
	public FREContext context;

    // Called when a purchase flow finishes
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase info) {

			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);
			context.dispatchStatusEventAsync(TAG, "Purchase finished: " + result + ", purchase: " + info);
			// This runs before any result check; if no activity was stored, the call throws and
			// the exception is only logged.
			try{
				payActivity.finish();    //关闭支付界面 
				payActivity = null;
			}
			catch (Exception e)
			{
				Log.d(TAG, "finish pay activity");
			}

			if (mHelper == null) {
				Log.d(TAG, "OnIabPurchaseFinishedListener Error IabHelper is Null");
				context.dispatchStatusEventAsync(TAG, "OnIabPurchaseFinishedListener Error IabHelper is Null");
			}
			else if (result.isFailure()) {
                // The failure is reported under the TAG event code, not as purchaseSuccess.
                complain("Error purchasing: " + result);
    			//如果购买中途出错，借着某些情况订单没消费完成则要处理
    			checkUnconsume();
                return;			
            }
			else {
                Log.d(TAG, "Purchase successful.");

				// The payload is the JSON from createPurchaseJsonData. The purchase is not added
				// to purchaseMap here, so consume can find it only after a later inventory query
				// stores it.
				context.dispatchStatusEventAsync(PURCHASE_SUCCESS, createPurchaseJsonData(info));
            }
        }
    };
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			Log.d(TAG, "Query inventory finished.");
			context.dispatchStatusEventAsync(TAG, "Query inventory finished.");
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");
			context.dispatchStatusEventAsync(TAG, "Query inventory was successful.");
			// Only ids listed here are looked up, so owned purchases of other products are never
			// reported.
			if (productIdList != null && productIdList.length > 0)
			{
				for (int i = 0; i < productIdList.length; i++)
				{
					String productId = productIdList[i];
					Purchase premiumPurchase = inv.getPurchase(productId);
					if (premiumPurchase != null) {					
						purchaseMap.put(premiumPurchase.getOrderId(), premiumPurchase);
						Log.d(TAG, "We have uncomplete purchase. Consuming it." + premiumPurchase.getOrderId());
					}
				}
			}
			
			// This also runs when nothing new was found: an empty map sends nothing, while entries
			// kept from earlier queries are announced again.
			notifyUncompletePurchase();
			return;
    	}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			context.dispatchStatusEventAsync(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isSuccess()) {
				Log.d(TAG, "Purchase Success!");
				//处理成功后 移除HashMap 中的Purchase object
				Purchase tempPurchase = purchaseMap.get(purchase.getOrderId());
				if (tempPurchase != null)
				{
					purchaseMap.remove(tempPurchase.getOrderId());
				}
			}			
			else {
				complain("Error while consuming: " + result);
			}
			return;
		}
	};
	
	/**
	 * Re-runs the inventory query, whose listener refills purchaseMap and resends purchaseSuccess
	 * for every stored entry.
	 */
	public void checkUnconsume()
	{
		Log.d(TAG, "check unconsume");
		if (mHelper == null) {
			Log.d(TAG, "IabHelper is null");
			context.dispatchStatusEventAsync(TAG, "IabHelper is null");
		}
		else
			mHelper.queryInventoryAsync(mGotInventoryListener);
	}
	
	//传入orderid 订单号
	public void consume(String orderId)
    {
		// Consuming needs the stored Purchase object, so an unknown order id is only logged and
		// the game receives no event.
		if (mHelper == null) {
			Log.d(TAG, "IabHelper is null");
			context.dispatchStatusEventAsync(TAG, "IabHelper is null");
		}
		else 
		{
			Log.d(TAG, "request consume, orderId = " + orderId);			
			if (purchaseMap.containsKey(orderId))
			{
				Purchase purchase = purchaseMap.get(orderId);
				if (purchase != null && mHelper != null)
				{
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
				else
				{
					Log.d(TAG, "purchase = null 或 mHelper = null");
				}
			}
			else
			{
				Log.d(TAG, "没有相关 Purchase 数据， orderId = " + orderId + "purchaseMap.size = " + purchaseMap.size());
			}
		}
    }
	
	public static final InAppPurchase getInstance() {
		return instance;
	}

	/**
	 * Each call creates a new helper and starts its asynchronous setup; context must already be
	 * assigned.
	 */
	public void init(String key)
	{
		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(context.getActivity(), key);
		mHelper.enableDebugLogging(true);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		context.dispatchStatusEventAsync(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished");
				context.dispatchStatusEventAsync(TAG, "Setup finished");
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				context.dispatchStatusEventAsync(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
				return;
			}    								
		});
    }
	
	/**
	 * A missing helper and a helper whose isSetupDone is false both show the same alert and launch
	 * no purchase.
	 */
	public void Pay(Activity activity, String productId, String productDesc)
	{
		if (mHelper == null) {
			Log.d(TAG, "IabHelper is null");
			context.dispatchStatusEventAsync(TAG, "IabHelper is null");
			alert("GooglePlay billing is not supported.");
		} 
    	else if(!mHelper.isSetupDone())
    	{
    		alert("GooglePlay billing is not supported.");	
    	}
    	else
    	{
			context.dispatchStatusEventAsync(TAG, "productId = " + productId + " productDesc = " + productDesc);
    		mHelper.launchPurchaseFlow(activity, productId, 10001, mPurchaseFinishedListener, productDesc);
			// Stored after the launch so the purchase-finished listener can close it.
			this.payActivity = activity;
    	}
    }
    
    // create Billing String From Purchase

    private String createPurchaseJsonData(Purchase info)
    {
		// If a put fails, the error is reported and the partly filled object is still returned, so
		// the result is at least an empty JSON object.
		JSONObject json = new JSONObject();
		try {
			json.put("type", info.getItemType());
			json.put("info", info.getOriginalJson()); //包含所有信息
			json.put("signature", info.getSignature()); //签名字段
		} catch (Exception e) {
			context.dispatchStatusEventAsync(TAG, "Create purchase json data error: " + e.getMessage());
		}

		return json.toString();
    }
	
	//通知未完成的订单，作为游戏启动的一部份进行处理
	private void notifyUncompletePurchase() {

		// Sends one purchaseSuccess event per stored purchase, using the same payload as a live
		// purchase, so restored and new purchases reach the game in one form.
		if (purchaseMap.size() != 0)
		{
			Set<Map.Entry<String, Purchase>> set = purchaseMap.entrySet(); 
			try
			{
					context.dispatchStatusEventAsync(TAG, "purchaseMap.size = " + purchaseMap.size());
					for(Map.Entry<String, Purchase> entry: set) {
						Purchase purchase = entry.getValue();
						String jsonStr = createPurchaseJsonData(purchase);
						Log.d(TAG, "未处理完的订单： " + jsonStr);
						context.dispatchStatusEventAsync(PURCHASE_SUCCESS, jsonStr);
					}
			}
			catch (Exception e)
			{
				Log.d(TAG, "notifyUncompletePurchase error");
				context.dispatchStatusEventAsync(TAG, "notifyUncompletePurchase error" + e.getMessage());
			}
		}
	}

    /**
     * Logs at error level and forwards the same text to the game under the TAG event code.
     */
    public void complain(String message) {
        Log.e(TAG, "Error: " + message);
        context.dispatchStatusEventAsync(TAG, "Error: " + message);
    }

    /**
     * The dialog is built on the context's activity; the OK button has no listener, so pressing it
     * only closes the dialog.
     */
    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context.getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
		context.dispatchStatusEventAsync(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }
}
