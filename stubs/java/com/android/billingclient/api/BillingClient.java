/* Stand-in for Google Play Billing (the Play Store service is not on these machines): only the members
 * this project calls. It sells from the catalogue in billing-catalogue.properties, answers on the main
 * looper and leaves every purchase unpaid (USER_CANCELED) unless a test calls setPays(true). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public final class BillingClient {
	/** The store account's owned purchases, kept across clients as Play keeps them. */
	static final List<Purchase> owned = new ArrayList<Purchase>();
	private static boolean pays = false;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;
	private boolean ready;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/** Test control: whether the next billing flows end paid. */
	public static void setPays(boolean pay) {
		pays = pay;
	}

	/** Test control: a new store account with nothing owned and nothing paid. */
	public static void reset() {
		owned.clear();
		pays = false;
	}

	/**
	 * The context is ignored here; the library's builder uses it to reach the Play Store service.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private static BillingResult result(int code) {
		return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in store: " + code);
	}

	private static final Properties catalogue = loadCatalogue();

	private static Properties loadCatalogue() {
		Properties loaded = new Properties();
		try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("billing-catalogue.properties")) {
			loaded.load(in);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
		return loaded;
	}

	private static ProductDetails findProduct(String productId, String productType) {
		String entry = catalogue.getProperty(productId);
		ProductDetails details = entry == null ? null : new ProductDetails(productId, entry);
		return details != null && details.getProductType().equals(productType) ? details : null;
	}

	private static Purchase findOwned(String productId) {
		for (Purchase purchase : owned) {
			if (purchase.productId.equals(productId))
				return purchase;
		}
		return null;
	}

	/**
	 * Here the client is ready at once and always reports OK; the library connects to Play
	 * asynchronously and is ready only once that connection succeeds.
	 */
	public void startConnection(final BillingClientStateListener stateListener) {
		ready = true;
		main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
	}

	public void endConnection() {
		ready = false;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Every feature is reported as supported, whereas the library answers according to the
	 * installed Play Store.
	 */
	public BillingResult isFeatureSupported(String feature) {
		return result(BillingResponseCode.OK);
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
		final List<ProductDetails> found = new ArrayList<ProductDetails>();
		for (QueryProductDetailsParams.Product product : params.productList) {
			ProductDetails details = findProduct(product.productId, product.productType);
			if (details != null)
				found.add(details);
		}
		main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
	}

	/**
	 * No purchase screen is shown. The outcome comes from the owned list and setPays, whereas the
	 * library lets the user decide in Play's own UI.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
		final int code;
		final List<Purchase> purchases = new ArrayList<Purchase>();
		if (findOwned(details.getProductId()) != null) {
			code = BillingResponseCode.ITEM_ALREADY_OWNED;
		} else if (pays) {
			code = BillingResponseCode.OK;
			purchases.add(new Purchase(details.getProductId(), details.getProductType()));
			owned.addAll(purchases);
		} else {
			code = BillingResponseCode.USER_CANCELED;
		}
		main.post(() -> listener.onPurchasesUpdated(result(code), code == BillingResponseCode.OK ? purchases : null));
		return result(BillingResponseCode.OK);
	}

	public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
		int code = BillingResponseCode.ITEM_NOT_OWNED;
		for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
			if (it.next().purchaseToken.equals(params.purchaseToken)) {
				it.remove();
				code = BillingResponseCode.OK;
			}
		}
		final BillingResult answer = result(code);
		main.post(() -> responseListener.onConsumeResponse(answer, params.purchaseToken));
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
		int code = BillingResponseCode.ITEM_NOT_OWNED;
		for (Purchase purchase : owned) {
			if (purchase.purchaseToken.equals(params.purchaseToken)) {
				purchase.acknowledged = true;
				code = BillingResponseCode.OK;
			}
		}
		final BillingResult answer = result(code);
		main.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
	}

	public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
		final List<Purchase> found = new ArrayList<Purchase>();
		for (Purchase purchase : owned) {
			if (purchase.productType.equals(params.productType))
				found.add(purchase);
		}
		main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_ALREADY_OWNED = 7;
		public static final int ITEM_NOT_OWNED = 8;
	}

	public static final class ProductType {
		public static final String INAPP = "inapp";
		public static final String SUBS = "subs";
	}

	public static final class FeatureType {
		public static final String SUBSCRIPTIONS = "subscriptions";
	}
}
