/*
 * Runnable that sends message -996 with one goods' expiry; it carries no order or text, so the
 * other slots are zero or null.
 */
package com.telteza.base;

import com.telteza.BEApplication;

/**
 * Tells the engine when a subscription goods expires: the time in the handle, the goods id first.
 */
final class SubscriptionUpdateEvent implements Runnable {
	static final int MESSAGE = -996;
	final long expiredTime;
	final int goodsId;

	SubscriptionUpdateEvent(long expiredTime, int goodsId) {
		this.expiredTime = expiredTime;
		this.goodsId = goodsId;
	}

	@Override
	public final void run() {
		BEApplication.nativeMethod(App.getInstance().getActivity(), MESSAGE, expiredTime, goodsId, null, 0, 0, null, null, null, null);
	}
}
