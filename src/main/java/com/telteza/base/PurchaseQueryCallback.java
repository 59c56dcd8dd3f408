package com.telteza.base;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

final class PurchaseQueryCallback implements PurchasesResponseListener {
	final GooglePlayIab billing;
	final List<com.android.billingclient.api.Purchase> purchases;

	PurchaseQueryCallback(GooglePlayIab billing, List<com.android.billingclient.api.Purchase> purchases) {
		this.billing = billing;
		this.purchases = purchases;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {
		billing.processPurchases(list);
	}
}
