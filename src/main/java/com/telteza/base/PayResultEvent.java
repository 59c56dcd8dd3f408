/*
 * Runnable that sends one order's result to the engine through nativeMethod as message -997, so it
 * can be queued with BEActivity.queueGLViewEvent.
 */
package com.telteza.base;

import com.telteza.BEApplication;

/**
 * Carries an order's result to the engine: cpOrderNo in the handle, quantity as the object.
 */
final class PayResultEvent implements Runnable {
	static final int MESSAGE = -997;
	final int errCode;
	final int cpOrderNo;
	final String ext;
	final int goodsId;
	final int quantity;
	final String bizOrderNo;
	final int orderState;
	final String msg;

	PayResultEvent(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, int orderState, String msg) {
		this.errCode = errCode;
		this.cpOrderNo = cpOrderNo;
		this.ext = ext;
		this.goodsId = goodsId;
		this.quantity = quantity;
		this.bizOrderNo = bizOrderNo;
		this.orderState = orderState;
		this.msg = msg;
	}

	@Override
	public final void run() {
		// The other slots take errCode, msg, goodsId, orderState, ext and bizOrderNo in turn;
		// quantity is boxed as an Integer to fit the Object slot.
		BEApplication.nativeMethod(App.getInstance().getActivity(), MESSAGE, cpOrderNo, errCode, msg, goodsId, orderState, ext, bizOrderNo, quantity, null);
	}
}
