package com.telteza.base;

final class SubscriptionCheckTask implements Runnable {
	final boolean enabled;
	final GooglePlayPartner partner;

	SubscriptionCheckTask(GooglePlayPartner partner1, boolean flag) {
		this.partner = partner1;
		enabled = flag;
	}

	@Override
	public final void run() {
		this.partner.billing.checkSubscription();
	}
}
