/*
 * Drives Google Play purchases one order at a time. pay stores a PendingOrder and looks up the
 * product's details, and LaunchFlowCallback then opens the purchase screen. The library answers in
 * onPurchasesUpdated, which routes by response code to processPurchases, to cancellation or to
 * failure. One-time products are consumed before the order succeeds, while subscriptions succeed
 * at once and trigger a subscription refresh. Each order ends through succeedOrder, failOrder or
 * cancelOrder, and init must run first because it creates billingClient and productManager.
 */
package com.telteza.base;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telteza.BEActivity;
import com.telteza.BELog;

import java.util.List;

public final class GooglePlayIab implements PurchasesUpdatedListener {
	ProductDetailsManager productManager;
	GooglePlayPartner partner;
	BillingClient billingClient;
	/**
	 * The single in-flight order; null when no purchase is in progress. pay sets it, and each
	 * terminal method clears it.
	 */
	private PendingOrder pendingOrder;
	String subscriptionSku = "";

	GooglePlayIab(GooglePlayPartner partner) {
		this.partner = partner;
	}

	/**
	 * The result arrives on ConsumeResponseHandler and then reaches the ConsumeCallback, which
	 * ends the order, so the order stays open while the consume is in flight.
	 */
	private void consumePurchase(com.android.billingclient.api.Purchase purchase, ConsumeCallback callback) {
		BELog.d("GooglePlayIab.consumePurchase " + describePurchase(purchase));

		ConsumeParams consumeParams = 
			ConsumeParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken())
				.build();

		ConsumeResponseListener listener = new ConsumeResponseHandler(this, purchase, callback);
		billingClient.consumeAsync(consumeParams, listener);
	}

	/**
	 * Acts only on purchases whose products contain the pending order's productId; when no order
	 * is pending, every purchase is only logged. A matching purchase that is not purchased fails
	 * with 201. A purchased INAPP match is consumed, unless it is already acknowledged, in which
	 * case it fails with 202. A purchased SUBS match succeeds. Example: pending id x, and a
	 * PURCHASED, unacknowledged INAPP purchase with products [x], goes to consumePurchase.
	 */
	void processPurchases(List<com.android.billingclient.api.Purchase> purchases) {
		BELog.d("GooglePlayIab.processPurchasesForOrder count=" + (purchases != null ? purchases.size() : 0));
		if (purchases != null) {
			for (com.android.billingclient.api.Purchase purchase : purchases) {
				// Recomputed for each purchase because fail or succeed in an earlier iteration
				// clears pendingOrder, and later purchases then no longer match.
				boolean isCurrentOrder = pendingOrder != null 
					&& purchase.getProducts().contains(pendingOrder.productId);

				BELog.d("GooglePlayIab.processPurchasesForOrder isCurrentOrder=" 
						+ isCurrentOrder + " " + describePurchase(purchase));

				if (isCurrentOrder) {
					if (!isPurchased(purchase)) {
						String message;
						if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PENDING) {
							message = "Purchase is pending, please restart the purchase after completing the payment.";
						} else {
							message = "Purchase failed(201).";
						}
						failOrder("201", message);
					} else {
						// The details come from the cache that pay's product query filled, so that
						// query must have stored this id.
						ProductDetails productDetails = productManager.getProductDetails(pendingOrder.productId);
						if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType())) {
							if (purchase.isAcknowledged()) {
								failOrder("202", "Purchase failed. The purchase is duplicated.");
							} else {
								consumePurchase(purchase, new ConsumeCallback(this));
							}
						} else if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
							// succeedOrder runs before the refresh, so the order is closed
							// whatever the refresh query returns.
							succeedOrder();
							SubscriptionTracker.onSubscriptionPurchased();
							updateSubscriptions();
						}
					}
				}
			}
		}
	}

	/**
	 * PENDING and UNSPECIFIED_STATE both count as not purchased.
	 */
	public final static boolean isPurchased(com.android.billingclient.api.Purchase purchase) {
		return purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED;
	}

	/**
	 * Builds log text such as "products=a,b purchased=true acknowleged=false"; a comma precedes
	 * every id after the first.
	 */
	public final static String describePurchase(com.android.billingclient.api.Purchase purchase) {
		StringBuilder products = new StringBuilder();
		for (String id : purchase.getProducts()) {
			products.append((products.length() > 0 ? "," : "") + id);
		}

		return "products=" + products + " purchased=" + isPurchased(purchase) 
			+ " acknowleged=" + purchase.isAcknowledged();
	}

	private void cancelOrder() {
		pendingOrder.onCancel();
		pendingOrder = null;
		LoadingOverlay.hide();
	}

	/**
	 * Ends the connection only when a client exists and is ready. Afterwards isReady is false, so
	 * pay and queryProduct take their not-ready paths.
	 */
	public final void disconnect() {
		BELog.d("GooglePlayIab.onActivityCreate");

		if (billingClient != null && billingClient.isReady()) {
			billingClient.endConnection();
		}
	}

	/**
	 * When the client is not ready, the callback gets null for goodsId at once. Otherwise
	 * ProductInfoQueryCallback receives the details. Only a goodsType equal to
	 * ProductType.SUBSCRIPTION - 1 is queried as SUBS; every other value is queried as INAPP.
	 */
	public final void queryProduct(int goodsId, int goodsType, String idForPartner
			, ProductInfoCallback callback) {
		if (!billingClient.isReady()) {
			callback.onResult(goodsId, null);
			return;
		}

		String[] productTypes= new String[] {
			goodsType == ProductType.SUBSCRIPTION - 1 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP
		};

		productManager.queryProductDetails(idForPartner, productTypes
				, new ProductInfoQueryCallback(this, callback, goodsId));
	}

	/**
	 * The overlay is shown before the readiness check, so the failOrder that hides it always has a
	 * matching show. When the client is ready, the id is queried as both INAPP and SUBS and handed
	 * to LaunchFlowCallback.
	 */
	public final void pay(long amountMicros, int goodsId, String goodsName, int sourceId
			, int reportLevel, String currency, String idForPartner) {
		pendingOrder = new PendingOrder(amountMicros, goodsId, goodsName, sourceId, reportLevel, currency, idForPartner);

		Purchase.isSubscriptionGoods(goodsId);
		BELog.d("GooglePlayIab.pay goodsName=" + goodsName + " goodsIdForPartner=" + idForPartner);

		LoadingOverlay.show();

		if (!billingClient.isReady()) {
			failOrder("100", "Purchase failed. Google Billing Service is not available.");
			return;
		}

		productManager.queryProduct(idForPartner, new LaunchFlowCallback(this));
	}

	/**
	 * Registers this object as the purchases listener and enables pending purchases, so PENDING
	 * states can reach processPurchases. The connection is asynchronous, so the client is not
	 * ready until ConnectionListener reports setup.
	 */
	public final void init(BEActivity activity) {
		BELog.d("GooglePlayIab.onActivityCreate");
		SubscriptionTracker.start();

		productManager = new ProductDetailsManager(this);

		billingClient = BillingClient.newBuilder(activity)
			.setListener(this)
			.enablePendingPurchases()
			.build();

		ConnectionListener listener = new ConnectionListener(this);
		billingClient.startConnection(listener);
	}

	/**
	 * Expects a non-null pendingOrder. The message may be null, as with code 200 for an
	 * already-owned subscription.
	 */
	public final void failOrder(String errorCode, String errorMessage) {
		pendingOrder.onFail(errorCode, errorMessage);
		pendingOrder = null;
		LoadingOverlay.hide();
	}

	/**
	 * Queries all owned SUBS purchases, and SubscriptionQueryListener then applies them. Unlike
	 * checkSubscription, this method does not check readiness.
	 */
	public final void updateSubscriptions() {
		BELog.d("GooglePlayIab.updateSubscriptions");

		QueryPurchasesParams params = QueryPurchasesParams
				.newBuilder()
				.setProductType(BillingClient.ProductType.SUBS)
				.build();

		PurchasesResponseListener listener = new SubscriptionQueryListener(this);
		billingClient.queryPurchasesAsync(params, listener);
	}

	public final void checkSubscription() {
		boolean ready = (billingClient != null && billingClient.isReady());
		BELog.d("GooglePlayIab.checkSubscription ready=" + ready);

		if (ready) {
			updateSubscriptions();
		}
	}

	/**
	 * Identifies the purchase only by its token; AcknowledgeResponseHandler merely logs the
	 * result.
	 */
	public final void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
		BELog.d("GooglePlayIab.acknowledgePurchase " + describePurchase(purchase));

		AcknowledgePurchaseParams params = 
			AcknowledgePurchaseParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken())
				.build();

		AcknowledgePurchaseResponseListener listener = 
			new AcknowledgeResponseHandler(this, purchase);

		billingClient.acknowledgePurchase(params, listener);
	}

	public final String getSubscriptionSku() {
		return subscriptionSku;
	}

	public final void succeedOrder() {
		pendingOrder.onSuccess();
		pendingOrder = null;
		LoadingOverlay.hide();
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
		BELog.d("GooglePlayIab.onPurchasesUpdated currentOrder=" 
				+ (pendingOrder != null ? pendingOrder.productId : "") + " result="
				+ billingResult.getResponseCode() + " "+ billingResult.getDebugMessage()
				+ (purchases != null ? " count=" + purchases.size() : ""));

		// OK passes the purchases to processPurchases. ITEM_ALREADY_OWNED re-queries owned INAPP
		// purchases so processPurchases can consume the owned one; for a subscription, it fails
		// the order with 200 and refreshes. Any other code fails the order with the debug message
		// and code: a message "Error" with code 6 gives "Purchase failed. Error(6)".
		switch (billingResult.getResponseCode()) {
			case BillingResponseCode.OK:
				processPurchases(purchases);
				break;
			case BillingResponseCode.USER_CANCELED:
				if (pendingOrder != null) {
					cancelOrder();
				}
				break;
			case BillingResponseCode.ITEM_ALREADY_OWNED:
				PendingOrder currentOrder = pendingOrder;
				if (currentOrder != null) {
					ProductDetails productDetails = productManager.getProductDetails(currentOrder.productId);
					if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType())) {
						QueryPurchasesParams params = 
							QueryPurchasesParams.newBuilder()
								.setProductType(BillingClient.ProductType.INAPP)
								.build();

						PurchasesResponseListener listener = 
							new PurchaseQueryCallback(this);

						billingClient.queryPurchasesAsync(params, listener);
					} else if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
						failOrder("200", null);
						updateSubscriptions();
					}
				}
				break;
			default:
				if (pendingOrder != null) {
					failOrder("200", "Purchase failed. " + billingResult.getDebugMessage() 
							+ "(" + billingResult.getResponseCode() + ")");
				}
		}
	}
}
