/*
 * Joins the parallel per-type product-detail queries for one id, so that the callback fires
 * exactly once.
 */
package com.telteza.base;

final class PendingQueryCounter {
	private int remaining;
	private String productId;
	private ProductDetailsCallback callback;
	final ProductDetailsManager productDetailsManager;

	public PendingQueryCounter(ProductDetailsManager productDetailsManager, String productId, ProductDetailsCallback callback, int remaining) {
		this.productDetailsManager = productDetailsManager;
		this.productId = productId;
		this.callback = callback;
		this.remaining = remaining;
	}

	// Reports the cached details once every product type query has answered.
	public final void countDown() {
		remaining--;
		// Example: INAPP and SUBS queries start the count at 2. The first answer leaves 1, and the
		// second reaches 0 and fires the callback, which gets null if neither query found the
		// product.
		if (remaining == 0) {
			callback.onComplete(productDetailsManager.getProductDetails(productId));
		}
	}
}
