/*
 * Applies the result of the owned-subscription query. Each purchased subscription extends the
 * expiry of each of its product ids, becomes the stored sku, and is acknowledged if needed.
 * Afterwards the tracker and Purchase are told the update has ended, and the goods cache is
 * warmed.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.telteza.BELog;

import java.util.ArrayList;
import java.util.List;

final class SubscriptionQueryListener implements PurchasesResponseListener {
	final GooglePlayIab billing;

	SubscriptionQueryListener(GooglePlayIab billing) {
		this.billing = billing;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {
		List<com.android.billingclient.api.Purchase> purchases = new ArrayList<com.android.billingclient.api.Purchase>();

		if (list != null) {
			for (com.android.billingclient.api.Purchase purchase : list) {
				BELog.d("GooglePlayIab.updateSubscriptions " + billing.describePurchase(purchase));
				if (billing.isPurchased(purchase)) {
					purchases.add(purchase);
					// Valid for three days from now.
					long expired = System.currentTimeMillis() + 259200000L;
					for (String id : purchase.getProducts()) {
						Purchase.onSubscriptionUpdate(billing.partner, id, expired);
						// With several owned subscriptions, the last id processed wins.
						billing.subscriptionSku = id;
					}
					if (!purchase.isAcknowledged())
						billing.acknowledgePurchase(purchase);
				}
			}
		}

		// Runs even when the query failed or returned nothing, so the end-of-update calls always
		// happen.
		SubscriptionTracker.onSubscriptionsUpdated();
		Purchase.onSubscriptionUpdateEnd();
		billing.productManager.queryAllGoods();
	}
}
