/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

public final class ConsumeParams {
	String purchaseToken;

	public static ConsumeParams newBuilder() {
		return new ConsumeParams();
	}

	public ConsumeParams setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
		return this;
	}

	/**
	 * Returns this object without checking that a purchase token was set, unlike Play Billing,
	 * which throws.
	 */
	public ConsumeParams build() {
		return this;
	}
}
