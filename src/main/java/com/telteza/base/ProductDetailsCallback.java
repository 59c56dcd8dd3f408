/*
 * Receives product details for one id, or null when no query found them.
 */
package com.telteza.base;

import com.android.billingclient.api.ProductDetails;

public interface ProductDetailsCallback {
	void onComplete(ProductDetails productDetails);
}
