/*
 * Keeps what is needed to report how one order ended; each outcome passes the same order fields to
 * Purchase, each with its own code.
 */
package com.telteza.base;

/**
 * The order being paid; it reports its outcome through Purchase's pay callbacks.
 */
final class PendingOrder
{
	final long amountMicros;
	final int cpOrderNo;
	final String ext;
	final int goodsId;
	final int quantity;
	final String bizOrderNo;
	final String productId;

	PendingOrder(long amountMicros, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, String productId)
	{
		this.amountMicros = amountMicros;
		this.cpOrderNo = cpOrderNo;
		this.ext = ext;
		this.goodsId = goodsId;
		this.quantity = quantity;
		this.bizOrderNo = bizOrderNo;
		this.productId = productId;
	}

	void onSuccess()
	{
		Purchase.payCallbackOfSucc(0, cpOrderNo, ext, goodsId, quantity, bizOrderNo);
	}

	void onFail(String code, String message)
	{
		// A failure carries code 1001 plus the store's code and message, while success and cancel
		// carry 0.
		Purchase.payCallbackOfFail(1001, cpOrderNo, ext, goodsId, quantity, bizOrderNo, code, message);
	}

	void onCancel()
	{
		Purchase.payCallbackOfCancel(0, cpOrderNo, ext, goodsId, quantity, bizOrderNo);
	}
}
