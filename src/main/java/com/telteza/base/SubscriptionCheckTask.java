/*
 * Runs on the UI thread and refreshes owned subscriptions only when the billing client is ready.
 */
package com.telteza.base;

final class SubscriptionCheckTask implements Runnable {
	final boolean show;
	final GooglePlayPartner partner;

	SubscriptionCheckTask(GooglePlayPartner partner, boolean show) {
		this.partner = partner;
		this.show = show;
	}

	@Override
	public final void run() {
		this.partner.billing.checkSubscription();
	}
}
