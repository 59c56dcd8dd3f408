/*
 * Reacts to the billing connection's lifecycle. When setup finishes with OK, it refreshes owned
 * subscriptions at once and schedules a pending-subscription check five seconds later. A
 * disconnect is only logged, and no reconnect is attempted here.
 */
package com.telteza.base;

import android.os.Handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.telteza.BELog;

final class ConnectionListener implements BillingClientStateListener {
	final GooglePlayIab owner;

	ConnectionListener(GooglePlayIab owner) {
		this.owner = owner;
	}

	@Override
	public final void onBillingServiceDisconnected() {
		BELog.d("GooglePlayIab onBillingServiceDisconnected");
	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {
		BELog.d("GooglePlayIab onBillingSetupFinished result=" + billingResult.getResponseCode() 
				+ " " + billingResult.getDebugMessage());

		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			owner.updateSubscriptions();

			// A Handler built with no arguments binds to the calling thread's Looper, so the
			// delayed task runs on the thread that received the setup callback.
			Handler handler = new Handler();
			handler.postDelayed(new DelayedQueryTask(this), 5000L);
		}
	}
}
