package com.telteza.base;

import com.android.billingclient.api.ProductDetails;

final class ProductInfoCallback2 implements ProductDetailsCallback {
	final GooglePlayIab billing;
	final ProductInfoCallback callback;
	final int requestCode;

	ProductInfoCallback2(GooglePlayIab billing1, ProductInfoCallback productinfocallback, int i) {
		billing = billing1;
		callback = productinfocallback;
		requestCode = i;
	}

	@Override
	public final void onComplete(ProductDetails details) {
		callback.onResult(requestCode, details != null ? ProductDetailsManager.toProperties(details) : null);
	}
}
