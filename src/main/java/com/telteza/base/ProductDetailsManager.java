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
	Map<String, ProductDetails> productDetailsById;
	final GooglePlayIab billing;

	private ProductDetailsManager(GooglePlayIab googleplayiab) {
		billing = googleplayiab;
		productDetailsById = new HashMap<String, ProductDetails>();
	}

	ProductDetailsManager(GooglePlayIab googleplayiab, byte byte0) {
		this(googleplayiab);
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
				long xxx = 0;

				for (ProductDetails.SubscriptionOfferDetails details
						: productDetails.getSubscriptionOfferDetails()) {

					for (ProductDetails.PricingPhase pp
							: details.getPricingPhases().getPricingPhaseList()) {
						if (pp.getPriceAmountMicros() > xxx) {
							xxx = pp.getPriceAmountMicros();

							properties.setProperty("formattedPrice", pp.getFormattedPrice());
						}
					}
				}
			}
		} catch (Exception ex) {
			BELog.e("", ex);
		}

		return properties;
	}

	public final ProductDetails getProductDetails(String s) {
		return productDetailsById.get(s);
	}

	public final void queryAllGoods() {
		if (productDetailsById.size() != 0 || Purchase.getGoodsList().size() <= 0) {
			return;
		}

		for (GoodsEntry entry : Purchase.getGoodsList()) {
			String id = billing.partner.getOrderId(entry.properties);
			String type = entry.type == ProductType.SUBSCRIPTION ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
			queryProductDetails(id, new String[] { type }, new PreQueryCallback(this, entry));
		}
	}

	public final void queryProduct(String s, LaunchFlowCallback launchflowcallback) {
		String[] as = new String[2];
		as[0] = BillingClient.ProductType.INAPP;
		as[1] = BillingClient.ProductType.SUBS;
		queryProductDetails(s, as, launchflowcallback);
	}

	public final void queryProductDetails(String s, String[] as, ProductDetailsCallback productdetailscallback) {
		BELog.d("GooglePlayIab.queryProductDetails id=" + s);

		ProductDetails details = productDetailsById.get(s);
		if (details != null) {
			productdetailscallback.onComplete(details);
			return;
		} else {
			PendingQueryCounter counter = new PendingQueryCounter(this, s, productdetailscallback, as.length);
			String[] as1 = as;
			int i = as1.length;
			for (int j = 0; j < i; j++) {
				String productType = as1[j];

				ProductDetailsQueryListener listener = new ProductDetailsQueryListener(this, s, productType, counter);
				ImmutableList<QueryProductDetailsParams.Product> products =
						ImmutableList.of(
							QueryProductDetailsParams.Product.newBuilder()
								.setProductId(s)
								.setProductType(productType)
								.build());

				billing.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
			}

			return;
		}
	}
}
