/*
 * Posted by ConnectionListener with a 5000 ms delay; when it runs, it only calls
 * SubscriptionTracker.checkPending.
 */
package com.telteza.base;

// Runs a few seconds after billing setup has succeeded.
final class DelayedQueryTask implements Runnable {
	final ConnectionListener listener;

	DelayedQueryTask(ConnectionListener connectionListener) {
		listener = connectionListener;
	}

	@Override
	public final void run() {
		SubscriptionTracker.checkPending();
	}
}
