/*
 * Runs on the UI thread to start a purchase. A null or empty store product id fails at once
 * through Purchase.payCallbackOfFail_2 with code 1001; any other id goes to GooglePlayIab.pay.
 */
package com.telteza.base;

final class PayResultTask implements Runnable {
	final long amountMicros;
	final int orderId;
	final String currency;
	final String idForPartner;
	final GooglePlayPartner partner;
	final int sourceId;
	final int goodsId;
	final String goodsName;

	PayResultTask(GooglePlayPartner partner, String idForPartner, int goodsId, String goodsName, int sourceId, int orderId, String currency, long amountMicros) {
		this.partner = partner;
		this.idForPartner = idForPartner;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.sourceId = sourceId;
		this.orderId = orderId;
		this.currency = currency;
		this.amountMicros = amountMicros;
	}

	@Override
	public final void run() {
		if (this.idForPartner == null || this.idForPartner.length() == 0) {
			Purchase.payCallbackOfFail_2(1001, this.goodsId, this.goodsName, this.sourceId, this.orderId, this.currency);
			return;
		}

		// orderId is passed in the position that pay names reportLevel.
		this.partner.billing.pay(this.amountMicros, this.goodsId, this.goodsName, this.sourceId, this.orderId, this.currency, this.idForPartner);
	}
}
