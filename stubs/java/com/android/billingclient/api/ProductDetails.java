/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
	private final String productId;
	private final String productType;
	private final List<PricingPhase> phases = new ArrayList<PricingPhase>();

	/** entry is the catalogue line: the type, then one micros:formattedPrice per pricing phase. */
	ProductDetails(String productId, String entry) {
		String[] parts = entry.trim().split("\\s+");
		this.productId = productId;
		this.productType = parts[0];
		for (int i = 1; i < parts.length; i++) {
			String[] phase = parts[i].split(":", 2);
			phases.add(new PricingPhase(Long.parseLong(phase[0]), phase[1]));
		}
	}

	public String getProductId() {
		return productId;
	}

	public String getProductType() {
		return productType;
	}

	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(phases.get(0)) : null;
	}

	public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
		// Always exactly one offer, whose token is the product id plus ":offer", unlike Play
		// Billing, where offers and their tokens come from the Play Store.
		return BillingClient.ProductType.SUBS.equals(productType)
			? Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer", phases)) : null;
	}

	public static final class OneTimePurchaseOfferDetails {
		private final PricingPhase price;

		OneTimePurchaseOfferDetails(PricingPhase price) {
			this.price = price;
		}

		public String getFormattedPrice() {
			return price.getFormattedPrice();
		}
	}

	public static final class SubscriptionOfferDetails {
		private final String offerToken;
		private final PricingPhases pricingPhases;

		SubscriptionOfferDetails(String offerToken, List<PricingPhase> phases) {
			this.offerToken = offerToken;
			this.pricingPhases = new PricingPhases(phases);
		}

		public String getOfferToken() {
			return offerToken;
		}

		public PricingPhases getPricingPhases() {
			return pricingPhases;
		}
	}

	public static final class PricingPhases {
		private final List<PricingPhase> list;

		PricingPhases(List<PricingPhase> list) {
			this.list = list;
		}

		public List<PricingPhase> getPricingPhaseList() {
			return list;
		}
	}

	public static final class PricingPhase {
		private final long priceAmountMicros;
		private final String formattedPrice;

		PricingPhase(long priceAmountMicros, String formattedPrice) {
			this.priceAmountMicros = priceAmountMicros;
			this.formattedPrice = formattedPrice;
		}

		public long getPriceAmountMicros() {
			return priceAmountMicros;
		}

		public String getFormattedPrice() {
			return formattedPrice;
		}
	}
}
