/*
 * Carries a product-info request onto the UI thread. There GooglePlayIab.queryProduct looks up
 * idForPartner and reports the result for goodsId through the callback.
 */
package com.telteza.base;

final class StartPayTask implements Runnable {
	final ProductInfoCallback callback;
	final String idForPartner;
	final GooglePlayPartner partner;
	final int goodsId;
	final int goodsType;

	StartPayTask(GooglePlayPartner partner, int goodsId, int goodsType, String idForPartner, ProductInfoCallback callback) {
		this.partner = partner;
		this.goodsId = goodsId;
		this.goodsType = goodsType;
		this.idForPartner = idForPartner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		partner.billing.queryProduct(goodsId, goodsType, idForPartner, callback);
	}
}
