/*
 * Completion for the warm-up queries made by queryAllGoods. It only logs the goods id and, when
 * details exist, their properties; the query listener has already cached the details.
 */
package com.telteza.base;

import com.android.billingclient.api.ProductDetails;
import com.telteza.BELog;

final class PreQueryCallback implements ProductDetailsCallback {
	final ProductDetailsManager productDetailsManager;
	final GoodsEntry goods;

	PreQueryCallback(ProductDetailsManager productDetailsManager, GoodsEntry goods) {
		this.productDetailsManager = productDetailsManager;
		this.goods = goods;
	}

	@Override
	public final void onComplete(ProductDetails productDetails) {
		BELog.d("GooglePlayIab.ProductDetailsManager.preQuery id=" + goods.id + " "
				+ (productDetails == null ? "" : ProductDetailsManager.toProperties(productDetails).toString()));
	}
}
