/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
	List<ProductDetailsParams> productDetailsParamsList;

	/**
	 * newBuilder and build both hand back this same object, unlike Play Billing, which has a
	 * separate Builder class.
	 */
	public static BillingFlowParams newBuilder() {
		return new BillingFlowParams();
	}

	public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) {
		this.productDetailsParamsList = list;
		return this;
	}

	public BillingFlowParams build() {
		return this;
	}

	public static final class ProductDetailsParams {
		ProductDetails productDetails;
		String offerToken;

		public static Builder newBuilder() {
			return new Builder();
		}

		public static final class Builder {
			private final ProductDetailsParams params = new ProductDetailsParams();

			public Builder setProductDetails(ProductDetails productDetails) {
				params.productDetails = productDetails;
				return this;
			}

			public Builder setOfferToken(String offerToken) {
				params.offerToken = offerToken;
				return this;
			}

			public ProductDetailsParams build() {
				return params;
			}
		}
	}
}
