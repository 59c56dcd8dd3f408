/*
 * Runnable that JCBridgeCallback queues onto the GL view thread. When run, it passes code,
 * message, payload and the callback's stamp to BEApplication.nativeMethod, with handle and status
 * fixed at zero.
 */
package com.telteza.base;

import com.telteza.BEApplication;

final class CallbackRunnable implements Runnable {
	final JCBridgeCallback owner;
	final long handle;
	final int code;
	final String message;
	final int status;
	final String payload;
	
	CallbackRunnable(JCBridgeCallback owner, int code, String message, String payload) {
		super();
		
		this.owner = owner;
		this.handle = 0;
		this.code = code;
		this.message = message;
		this.status = 0;
		this.payload = payload;
	}

	@Override
	public final void run() {
		BEApplication.nativeMethod(App.getInstance().getActivity(), -998, handle, code, message, 0, status, payload, owner.stamp, null, owner.stamp);
	}
}
