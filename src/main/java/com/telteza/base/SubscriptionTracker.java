/*
 * Keeps a single flag that start and a new subscription purchase set and a completed update
 * clears; checkPending asks the partner to refresh only while it is set.
 */
package com.telteza.base;

import com.telteza.BELog;

/**
 * Marks when the subscriptions the store holds are not known yet, so the delayed check refreshes them.
 */
final class SubscriptionTracker
{
	private static boolean pending;

	static void start()
	{
		pending = true;
	}

	static void onSubscriptionPurchased()
	{
		pending = true;
	}

	static void onSubscriptionsUpdated()
	{
		pending = false;
	}

	static void checkPending()
	{
		BELog.d("SubscriptionTracker.checkPending pending=" + pending);
		if (pending)
			PartnerBase.getInstance().refreshSubscription(false);
	}
}
