package com.telteza.base;

import com.android.billingclient.api.ProductDetails;
import com.telteza.BELog;

final class PreQueryCallback implements ProductDetailsCallback {
	final ProductDetailsManager productDetailsManager;
	final GoodsEntry goods;

	PreQueryCallback(ProductDetailsManager productdetailsmanager, GoodsEntry goodsentry) {
		productDetailsManager = productdetailsmanager;
		goods = goodsentry;
	}

	@Override
	public final void onComplete(ProductDetails productDetails) {
		BELog.d("GooglePlayIab.ProductDetailsManager.preQuery id=" + goods.id + " "
				+ (productDetails == null ? "" : ProductDetailsManager.toProperties(productDetails).toString()));
	}
}
