/*
 * Adapts the billing library's consume response to a ResultCallback. It logs the outcome for the
 * purchase, then reports true only when the response code is OK.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.telteza.BELog;

final class ConsumeResponseHandler implements ConsumeResponseListener {
	final GooglePlayIab billing;
	final com.android.billingclient.api.Purchase purchase;
	final ResultCallback callback;

	ConsumeResponseHandler(GooglePlayIab billing, com.android.billingclient.api.Purchase purchase, ConsumeCallback callback) {
		this.billing = billing;
		this.purchase = purchase;
		this.callback = callback;
	}

	@Override
	public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
		BELog.d("GooglePlayIab.consumePurchase " + billing.describePurchase(purchase) 
				+ " result=" + billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());

		// Every non-OK code becomes false, whatever its cause, and the purchaseToken argument is
		// not consulted.
		callback.onComplete(billingResult.getResponseCode() == BillingResponseCode.OK);
	}
}
