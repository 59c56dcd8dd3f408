/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members this project calls. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
	void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
