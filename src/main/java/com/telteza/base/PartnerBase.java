/*
 * Base of the store partner: subclasses supply ordering, billing and store links, while the base
 * keeps the context and a display name. Construction registers the instance, so creating a second
 * partner replaces the first for every caller of getInstance.
 */
package com.telteza.base;

import android.content.Context;

import com.telteza.BEActivity;

import java.util.Properties;

/**
 * The store partner the app sells through. The last one created is the app's.
 */
public abstract class PartnerBase
{
	private static PartnerBase instance;
	protected int intervalMillis;
	protected PartnerBase delegate = this;
	/**
	 * The simple class name without "Partner", so GooglePlayPartner gives "GooglePlay"; because
	 * this is a field initialiser, getClass is already the subclass.
	 */
	private final Info info = new Info(getClass().getSimpleName().replace("Partner", ""));
	private Context context;
	private int partnerId;

	protected PartnerBase()
	{
		instance = this;
	}

	public static PartnerBase getInstance()
	{
		return instance;
	}

	public Info getInfo()
	{
		return info;
	}

	public final String getProductId(ProductKey key)
	{
		// The product id is whatever the subclass derives from the key's properties.
		return getOrderId(key.properties);
	}

	public void attach(Context context, int partnerId)
	{
		this.context = context;
		this.partnerId = partnerId;
	}

	/**
	 * BEApplication passes the base context to onPrepareContext and then the application here,
	 * which replaces it; attach also sets partnerId.
	 */
	public void attachContext(Context context)
	{
		this.context = context;
	}

	public void onPrepareContext(Context context)
	{
		this.context = context;
	}

	public abstract String getOrderId(Properties p);

	public abstract void payWithCallback(int goodsId, int goodsType, Properties p, ProductInfoCallback callback);

	public abstract void startPurchase(long amountMicros, int goodsId, String goodsName, int sourceId, int orderId, String currency, Properties p);

	public abstract void initBilling(BEActivity activity);

	public abstract void refreshSubscription(boolean show);

	public abstract boolean openManagement(boolean flag);

	public abstract void onApplicationCreate();

	public abstract void onActivityCreate();

	public abstract void onActivityPause();

	public abstract String getStoreUrl();

	public abstract String getSubscriptionUrl();

	public abstract boolean shareStoreLink();

	public static final class Info
	{
		private final String name;

		Info(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}
}
