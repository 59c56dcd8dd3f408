/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
	List<Product> productList;

	public static QueryProductDetailsParams newBuilder() {
		return new QueryProductDetailsParams();
	}

	public QueryProductDetailsParams setProductList(List<Product> productList) {
		this.productList = productList;
		return this;
	}

	/**
	 * Returns this object with no checks, unlike Play Billing, which rejects an empty product
	 * list.
	 */
	public QueryProductDetailsParams build() {
		return this;
	}

	public static final class Product {
		String productId;
		String productType;

		public static Product newBuilder() {
			return new Product();
		}

		public Product setProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public Product setProductType(String productType) {
			this.productType = productType;
			return this;
		}

		public Product build() {
			return this;
		}
	}
}
