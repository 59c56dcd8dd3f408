/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
	String productType;

	public static QueryPurchasesParams newBuilder() {
		return new QueryPurchasesParams();
	}

	public QueryPurchasesParams setProductType(String productType) {
		this.productType = productType;
		return this;
	}

	/**
	 * Returns this object without checking that a product type was set, unlike Play Billing.
	 */
	public QueryPurchasesParams build() {
		return this;
	}
}
