/*
 * Passes a billing product lookup on to ProductInfoCallback: found details become properties, and
 * none becomes the failure result.
 */
package com.telteza.base;

import com.android.billingclient.api.ProductDetails;

final class ProductInfoQueryCallback implements ProductDetailsCallback {
	final GooglePlayIab billing;
	final ProductInfoCallback callback;
	final int goodsId;

	ProductInfoQueryCallback(GooglePlayIab billing, ProductInfoCallback callback, int goodsId) {
		this.billing = billing;
		this.callback = callback;
		this.goodsId = goodsId;
	}

	@Override
	public final void onComplete(ProductDetails details) {
		callback.onResult(goodsId, details != null ? ProductDetailsManager.toProperties(details) : null);
	}
}
