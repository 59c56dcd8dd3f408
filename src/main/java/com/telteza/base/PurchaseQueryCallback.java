package com.telteza.base;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

final class PurchaseQueryCallback implements PurchasesResponseListener {
	final GooglePlayIab billing;
	final List purchases;

	PurchaseQueryCallback(GooglePlayIab googleplayiab, List list) {
		billing = googleplayiab; 
		purchases = list;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
		billing.processPurchases(list);
	}
}
