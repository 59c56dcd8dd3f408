/*
 * Stores the details returned by one per-type query in the manager's cache, then counts down the
 * shared PendingQueryCounter.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.telteza.BELog;

import java.util.List;

final class ProductDetailsQueryListener implements ProductDetailsResponseListener {
	final ProductDetailsManager productDetailsManager;
	final String productId;
	final String productType;
	final PendingQueryCounter counter;

	ProductDetailsQueryListener(ProductDetailsManager productDetailsManager, String productId, String productType
			, PendingQueryCounter counter) {
		this.productDetailsManager = productDetailsManager;
		this.productId = productId;
		this.productType = productType;
		this.counter = counter;
	}

	@Override
	public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
		BELog.d("GooglePlayIab.queryProductDetails id=" + productId 
				+ " type=" + productType
				+ " result=" + billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());

		// An error or a null list stores nothing but still counts down, so the joined callback
		// always fires and then sees null for an id no query found.
		if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
			for (ProductDetails productDetails : list) {
				// Keyed by the id the store returned, so the later lookup by the requested id
				// succeeds only when the two match.
				productDetailsManager.productDetailsById.put(productDetails.getProductId(), productDetails);
			}
		}

		counter.countDown();
	}
}
