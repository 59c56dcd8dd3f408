/*
 * Ends the pending order from a consume result: true completes it, and false fails it with code
 * 203.
 */
package com.telteza.base;

final class ConsumeCallback implements ResultCallback {
	final GooglePlayIab billing;

	ConsumeCallback(GooglePlayIab googleplayiab) {
		billing = googleplayiab;
	}

	@Override
	public final void onComplete(boolean result) {
		if (result) {
			billing.succeedOrder();
		} else {
			billing.failOrder("203", "Purchase failed, restart the purchase may solve it.");
		}
	}
}
