package com.telteza.base;

final class PendingQueryCounter {
	private int remaining;
	private String productId;
	private ProductDetailsCallback callback;
	final ProductDetailsManager productDetailsManager;

	public PendingQueryCounter(ProductDetailsManager productdetailsmanager, String s, ProductDetailsCallback productdetailscallback, int i) {
		productDetailsManager = productdetailsmanager;
		productId = s;
		callback = productdetailscallback;
		remaining = i;
	}

	// Reports the cached details once every product type query has answered.
	public final void countDown() {
		remaining--;
		if (remaining == 0) {
			callback.onComplete(productDetailsManager.getProductDetails(productId));
		}
	}
}
