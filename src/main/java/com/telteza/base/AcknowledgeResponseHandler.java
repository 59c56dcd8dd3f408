/*
 * Receives the result of an asynchronous purchase acknowledgement started by
 * GooglePlayIab.acknowledgePurchase and only logs it with the purchase description. A failed
 * acknowledgement is not retried here, and the pending order does not change.
 */
package com.telteza.base;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.telteza.BELog;

final class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {
	final GooglePlayIab billing;
	final com.android.billingclient.api.Purchase purchase;

	AcknowledgeResponseHandler(GooglePlayIab billing, com.android.billingclient.api.Purchase purchase) {
		this.billing = billing;
		this.purchase = purchase;
	}

	@Override
	public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		BELog.d("GooglePlayIab.acknowledgePurchase " + billing.describePurchase(purchase) 
				+ " result="+ billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());
	}
}
