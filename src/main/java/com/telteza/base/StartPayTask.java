package com.telteza.base;

final class StartPayTask implements Runnable {
	final ProductInfoCallback callback;
	final String orderId;
	final GooglePlayPartner partner;
	final int requestCode;
	final int tradeType;

	StartPayTask(GooglePlayPartner googleplaypartner, int i, int j, String s, ProductInfoCallback productinfocallback) {
		partner = googleplaypartner;
		requestCode = i;
		tradeType = j;
		orderId = s;
		callback = productinfocallback;
	}

	@Override
	public final void run() {
		partner.billing.queryProduct(requestCode, tradeType, orderId, callback);
	}
}
