/*
 * Runnable that sends message -995 to the engine through nativeMethod, with every other argument
 * zero or null.
 */
package com.telteza.base;

import com.telteza.BEApplication;

/**
 * Tells the engine that every subscription update has been sent.
 */
final class SubscriptionUpdateEndEvent implements Runnable {
	static final int MESSAGE = -995;

	@Override
	public final void run() {
		BEApplication.nativeMethod(App.getInstance().getActivity(), MESSAGE, 0, 0, null, 0, 0, null, null, null, null);
	}
}
