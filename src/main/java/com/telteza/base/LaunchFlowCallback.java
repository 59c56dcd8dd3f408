/*
 * Receives the pending order's product details and launches the Play purchase screen. It fails the
 * order when the product is unknown, when subscriptions are unsupported, or when the launch is
 * refused. A successful launch ends nothing, so the order stays open until onPurchasesUpdated
 * reports.
 */
package com.telteza.base;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.telteza.BELog;
import com.google.common.collect.ImmutableList;

import java.util.List;

final class LaunchFlowCallback implements ProductDetailsCallback {
	final GooglePlayIab billing;

	LaunchFlowCallback(GooglePlayIab billing) {
		this.billing = billing;
	}

	@Override
	public final void onComplete(ProductDetails details) {
		if (details == null) {
			billing.failOrder("101-noproduct","Purchase failed. product info not exists.");
			return;
		}

		// Only subscriptions need the SUBSCRIPTIONS feature check; one-time products skip it.
		if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
			BillingResult result = billing.billingClient.isFeatureSupported(
					BillingClient.FeatureType.SUBSCRIPTIONS) ;
			if (result.getResponseCode() != BillingResponseCode.OK) {
				billing.failOrder("102", "Purchase failed. Subscriptions is not available.");
				return;
			}
		}

		BELog.d("GooglePlayIab.launchBillingFlow id=" + details.getProductId());

		BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsListBuilder =
				BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);

		// One-time products have no subscription offers and return null here. For subscriptions,
		// the first offer's token is always used, so that offer decides what the user buys.
		List<ProductDetails.SubscriptionOfferDetails> plans =
				details.getSubscriptionOfferDetails();
		if (plans != null && !plans.isEmpty()) {
			String offerToken = plans.get(0).getOfferToken();
			productDetailsParamsListBuilder.setOfferToken(offerToken);
		}

		ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(productDetailsParamsListBuilder.build());

		BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(productDetailsParamsList)
				.build();

		BillingResult result = billing.billingClient.launchBillingFlow(App.getInstance().getActivity(), flowParams);
		// A non-OK result means no purchase screen appeared, so the order is failed here instead
		// of waiting for onPurchasesUpdated.
		if (result.getResponseCode() != BillingResponseCode.OK) {
			billing.failOrder("103",
					"Purchase failed. " + result.getDebugMessage() + "(" + result.getResponseCode() + ")");
		}
	}
}
