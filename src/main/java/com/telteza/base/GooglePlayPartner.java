/*
 * Connects the app's partner interface to Google Play. onApplicationCreate creates billing and
 * initBilling connects it, while purchase, product-query and subscription requests are posted to
 * the activity's UI thread as small Runnable tasks that call GooglePlayIab. It also builds the
 * store and subscription-management URLs and opens the store page.
 */
package com.telteza.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.telteza.BEActivity;
import com.telteza.BEApplication;
import com.telteza.BELog;

import java.util.Properties;

public class GooglePlayPartner extends PartnerBase {
	/**
	 * The constructor uses only the first entry, which gives a 45000 ms interval.
	 */
	public final static int[] retryDelays = {45, 64, 72};
	/**
	 * Null until onApplicationCreate runs; initBilling and the posted tasks read it without a null
	 * check, so that method must run first.
	 */
	GooglePlayIab billing;

	public GooglePlayPartner() {
		this.intervalMillis = retryDelays[0] * 1000;
	}

	private static void attachPartner(Context context, PartnerBase partner) {
		partner.attach(context, 47);
	}

	private void showAppIntro() {
		App.getInstance().evaluateAppIntro(this);
	}

	/**
	 * The package lookup throws when the Play Store app is absent, and the store URL then opens in
	 * a browser. Otherwise the URL opens in the store's own activity as a new task.
	 */
	private void openStorePage() {
		try {
			App.getInstance().getApplication().getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES | PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (Exception ex) {
			App.openWebBrowser(getStoreUrl(), 0);
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl()));
		intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().getActivity().startActivity(intent);
	}

	/**
	 * Example: package com.example.app with c27_code gold100 gives com.example.app_gold100. A
	 * missing property yields the text null.
	 */
	@Override
	public final String getOrderId(Properties p) {
		return App.getInstance().getActivity().getPackageName()
			+ "_" + p.getProperty("c27_code");
	}

	@Override
	public final void payWithCallback(int goodsId, int goodsType, Properties p, ProductInfoCallback callback) {
		String idForPartner = getOrderId(p);

		BEApplication.getApp().getActivity()
			.runOnUiThread(new StartPayTask(this, goodsId, goodsType, idForPartner, callback));
	}

	@Override
	public final void startPurchase(long amountMicros, int goodsId, String goodsName, int sourceId, int orderId
			, String currency, Properties p) {
		String idForPartner = getOrderId(p);

		BEApplication.getApp().getActivity()
			.runOnUiThread(new PayResultTask(this, idForPartner, goodsId, goodsName, sourceId, orderId, currency, amountMicros));
	}

	@Override
	public final void initBilling(BEActivity activity) {
		billing.init(activity);
	}

	@Override
	public final void refreshSubscription(boolean show) {
		BEApplication.getApp().getActivity().runOnUiThread(new SubscriptionCheckTask(this, show));
	}

	@Override
	public final void attachContext(Context context) {
		super.attachContext(context);

		attachPartner(context, this);
	}

	/**
	 * true shows the app intro and false opens the store page; the method always returns true.
	 */
	@Override
	public final boolean openManagement(boolean flag) {
		if (flag)
			showAppIntro();
		else
			openStorePage();

		return true;
	}

	@Override
	public final void onPrepareContext(Context context) {
		super.onPrepareContext(context);

		attachPartner(context, delegate);
	}

	@Override
	public final void onApplicationCreate() {
		BELog.d("Partner_GooglePlay onApplicationCreate");
		billing = new GooglePlayIab(this);
	}

	@Override
	public final void onActivityCreate() {
		billing.disconnect();
	}

	@Override
	public final void onActivityPause() {
	}

	@Override
	public final String getStoreUrl() {
		return "https://play.google.com/store/apps/details?id=" + App.getAppPackageName();
	}

	/**
	 * The sku is the last one the subscription query stored, or empty when billing does not exist
	 * yet.
	 */
	@Override
	public final String getSubscriptionUrl() {
		GooglePlayIab iab = billing;
		StringBuilder builder = new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")
			.append(iab != null ? iab.getSubscriptionSku() : "");
		builder.append("&package=").append(App.getAppPackageName());
		return builder.toString();
	}

	@Override
	public final boolean shareStoreLink() {
		App.shareApp(getStoreUrl());
		return true;
	}
}
