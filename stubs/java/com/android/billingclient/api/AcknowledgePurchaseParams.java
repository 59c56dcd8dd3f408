/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
	String purchaseToken;

	public static AcknowledgePurchaseParams newBuilder() {
		return new AcknowledgePurchaseParams();
	}

	public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
		return this;
	}

	/**
	 * Unlike the library, which throws when no purchase token was set, build here accepts an unset
	 * token.
	 */
	public AcknowledgePurchaseParams build() {
		return this;
	}
}
