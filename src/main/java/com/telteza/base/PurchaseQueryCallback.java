/*
 * Feeds owned one-time purchases, queried after ITEM_ALREADY_OWNED, back into processPurchases.
 * There a purchase matching the pending product is consumed or fails the order. The response code
 * is ignored.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

final class PurchaseQueryCallback implements PurchasesResponseListener {
	final GooglePlayIab billing;

	PurchaseQueryCallback(GooglePlayIab billing) {
		this.billing = billing;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {
		billing.processPurchases(list);
	}
}
