package com.telteza.base;

final class PayResultTask implements Runnable {
	final long amountMicros;
	final int orderId;
	final String currency;
	final String orderId2;
	final GooglePlayPartner partner;
	final int sourceId;
	final int goodsId;
	final String goodsName;

	PayResultTask(GooglePlayPartner googleplaypartner, String s, int i, String s1, int j, int k, String s2, long l) {
		this.partner = googleplaypartner;
		this.orderId2 = s;
		this.goodsId = i;
		this.goodsName = s1;
		this.sourceId = j;
		this.orderId = k;
		this.currency = s2;
		this.amountMicros = l;
	}

	@Override
	public final void run() {
		if (this.orderId2 == null || this.orderId2.length() == 0) {
			Purchase.payCallbackOfFail_2(1001, this.goodsId, this.goodsName, this.sourceId, this.orderId, this.currency);
			return;
		}

		this.partner.billing.pay(this.amountMicros, this.goodsId, this.goodsName, this.sourceId, this.orderId, this.currency, this.orderId2);
	}
}
