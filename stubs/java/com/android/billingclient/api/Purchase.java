/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Purchase {
	final String productId;
	final String productType;
	final String purchaseToken = UUID.randomUUID().toString();
	boolean acknowledged;

	Purchase(String productId, String productType) {
		this.productId = productId;
		this.productType = productType;
	}

	public List<String> getProducts() {
		return Collections.singletonList(productId);
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public int getPurchaseState() {
		// Always PURCHASED here, unlike Play Billing, which reports PENDING for purchases still
		// awaiting payment.
		return PurchaseState.PURCHASED;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public static final class PurchaseState {
		public static final int PURCHASED = 1;
		public static final int PENDING = 2;
	}
}
