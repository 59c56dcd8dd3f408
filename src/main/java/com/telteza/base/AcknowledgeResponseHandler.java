package com.telteza.base;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.telteza.BELog;

final class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {
	final GooglePlayIab billing;
	final com.android.billingclient.api.Purchase purchase;

	AcknowledgeResponseHandler(GooglePlayIab googleplayiab, com.android.billingclient.api.Purchase purchase1) {
		billing = googleplayiab;
		purchase = purchase1;
	}

	@Override
	public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		BELog.d("GooglePlayIab.acknowledgePurchase " + billing.describePurchase(purchase) 
				+ " result="+ billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());
	}
}
