package com.telteza.base;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.telteza.BELog;

final class ConsumeResponseHandler implements ConsumeResponseListener {
	final GooglePlayIab billing;
	final com.android.billingclient.api.Purchase purchase;
	final ResultCallback callback;

	ConsumeResponseHandler(GooglePlayIab googleplayiab, com.android.billingclient.api.Purchase purchase1, ConsumeCallback consumecallback) {
		billing = googleplayiab;
		purchase = purchase1;
		callback = consumecallback;
	}

	@Override
	public final void onConsumeResponse(BillingResult billingResult, String s) {
		BELog.d("GooglePlayIab.consumePurchase " + billing.describePurchase(purchase) 
				+ " result=" + billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());

		callback.onComplete(billingResult.getResponseCode() == 0);
	}
}
