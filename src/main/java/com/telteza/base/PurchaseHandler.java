/*
 * Finds goods in Purchase's registered list and passes orders, goods queries and subscription
 * checks to the current partner. init must be given a non-null key before pay starts anything.
 */
package com.telteza.base;

import java.util.List;
import java.util.Properties;

/**
 * Hands Purchase's calls on to the app's partner.
 */
final class PurchaseHandler
{
	private static String publicKey;

	static void init(String key)
	{
		publicKey = key;
	}

	private static GoodsEntry findGoods(int goodsId)
	{
		// Linear search in which the first entry with the id wins if ids repeat.
		for (GoodsEntry entry : Purchase.getGoodsList()) {
			if (entry.id == goodsId)
				return entry;
		}
		return null;
	}

	/**
	 * Returns 1 once the purchase is started, 0 while billing is not initialised.
	 */
	static int pay(long idx, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, String playerId)
	{
		if (publicKey == null) {
			Purchase.payCallbackOfFail_1(1001, cpOrderNo, ext, goodsId, quantity, bizOrderNo);
			return 0;
		}
		GoodsEntry goods = findGoods(goodsId);
		// A goods that is not registered still starts a purchase, with empty properties.
		PartnerBase.getInstance().startPurchase(idx, cpOrderNo, ext, goodsId, quantity, bizOrderNo
				, goods != null ? goods.properties : new Properties());
		return 1;
	}

	static void queryGoods(int goodsId, int userId, String ext, ProductInfoCallback callback)
	{
		GoodsEntry goods = findGoods(goodsId);
		if (goods == null) {
			// A goods that is not registered answers the engine at once with the failure result.
			callback.onResult(goodsId, null);
			return;
		}
		// Types are passed zero-based: CONSUMABLE 1 becomes 0 and SUBSCRIPTION 2 becomes 1.
		PartnerBase.getInstance().payWithCallback(goodsId, goods.type - 1, goods.properties, callback);
	}

	static void checkSubscription(boolean show)
	{
		PartnerBase.getInstance().refreshSubscription(show);
	}

	static String getSubscriptionUrl()
	{
		return PartnerBase.getInstance().getSubscriptionUrl();
	}
}
