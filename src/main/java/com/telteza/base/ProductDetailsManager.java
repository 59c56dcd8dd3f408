/*
 * Caches Google Play product details by product id and fetches missing ones. It sends one
 * asynchronous query per product type and joins the answers through PendingQueryCounter. Cached
 * ids are answered synchronously on the caller's thread, and uncached ones from the billing
 * callback. It also converts details to Properties for logging and warms the cache for every
 * configured goods entry.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.telteza.BELog;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class ProductDetailsManager {
	/**
	 * Written by ProductDetailsQueryListener under the id the store returns, and read by
	 * getProductDetails.
	 */
	Map<String, ProductDetails> productDetailsById;
	final GooglePlayIab billing;

	ProductDetailsManager(GooglePlayIab billing) {
		this.billing = billing;
		productDetailsById = new HashMap<String, ProductDetails>();
	}

	public final static Properties toProperties(ProductDetails productDetails) {
		Properties properties = new Properties();
		properties.setProperty("productId", productDetails.getProductId());

		try {
			if (productDetails.getOneTimePurchaseOfferDetails() != null) {
				properties.setProperty("formattedPrice"
						, productDetails
							.getOneTimePurchaseOfferDetails()
							.getFormattedPrice());
			}

			if (productDetails.getSubscriptionOfferDetails() != null) {
				// Subscriptions report the price of their most expensive pricing phase.
				long maxPriceMicros = 0;

				for (ProductDetails.SubscriptionOfferDetails details
						: productDetails.getSubscriptionOfferDetails()) {

					for (ProductDetails.PricingPhase pp
							: details.getPricingPhases().getPricingPhaseList()) {
						if (pp.getPriceAmountMicros() > maxPriceMicros) {
							maxPriceMicros = pp.getPriceAmountMicros();

							properties.setProperty("formattedPrice", pp.getFormattedPrice());
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any exception is logged, and the properties gathered so far are still returned.
			BELog.e("", ex);
		}

		return properties;
	}

	public final ProductDetails getProductDetails(String productId) {
		return productDetailsById.get(productId);
	}

	public final void queryAllGoods() {
		// Runs only while the cache is empty and goods exist, so once any details are cached,
		// later calls do nothing.
		if (productDetailsById.size() != 0 || Purchase.getGoodsList().size() <= 0) {
			return;
		}

		for (GoodsEntry entry : Purchase.getGoodsList()) {
			String id = billing.partner.getOrderId(entry.properties);
			String type = entry.type == ProductType.SUBSCRIPTION ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
			queryProductDetails(id, new String[] { type }, new PreQueryCallback(this, entry));
		}
	}

	public final void queryProduct(String productId, LaunchFlowCallback callback) {
		// Both types are queried because the caller does not know whether the id is a
		// subscription.
		String[] productTypes = new String[] { BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS };
		queryProductDetails(productId, productTypes, callback);
	}

	public final void queryProductDetails(String productId, String[] productTypes, ProductDetailsCallback callback) {
		BELog.d("GooglePlayIab.queryProductDetails id=" + productId);

		ProductDetails details = productDetailsById.get(productId);
		if (details != null) {
			callback.onComplete(details);
			return;
		} else {
			// Each type query gets its own listener sharing one counter, so the callback waits for
			// all of them.
			PendingQueryCounter counter = new PendingQueryCounter(this, productId, callback, productTypes.length);
			for (String productType : productTypes) {
				ProductDetailsQueryListener listener = new ProductDetailsQueryListener(this, productId, productType, counter);
				ImmutableList<QueryProductDetailsParams.Product> products =
						ImmutableList.of(
							QueryProductDetailsParams.Product.newBuilder()
								.setProductId(productId)
								.setProductType(productType)
								.build());

				billing.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
			}

			return;
		}
	}
}
