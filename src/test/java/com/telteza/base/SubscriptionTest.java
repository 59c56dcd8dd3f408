/*
 * Checks the subscription path. A paid subscription sends the engine the pay result, then an
 * update carrying its expiry, then an end marker. Unpaid orders send no update. A forced check
 * sends another update, and an owned product with no registered goods is only logged.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SubscriptionTest extends AppTestBase
{
	/**
	 * The trailing space keeps "what=N" from matching a longer number that starts with the same
	 * digits.
	 */
	static final String UPDATE = "what=" + SubscriptionUpdateEvent.MESSAGE + " ";
	static final String END = "what=" + SubscriptionUpdateEndEvent.MESSAGE + " ";

	@Before
	public void registerSubscription()
	{
		Purchase.addSubscriptionGoods(3, "vip");
		Purchase.init("key");
	}

	/**
	 * Returns the first index at or after from whose line holds part, or -1 if none does.
	 */
	static int indexOf(List<String> lines, String part, int from)
	{
		for (int i = from; i < lines.size(); i++)
			if (lines.get(i).contains(part))
				return i;
		return -1;
	}

	@Test
	public void paidSubscriptionReachesTheEngineWithItsExpiry() throws Exception
	{
		BillingClient.setPays(true);
		Purchase.pay(0, 601, "", 3, 1, "biz601", "player");
		List<String> engine = engine();
		int result = indexOf(engine, "what=-997 handle=601 arg1=0 str1= arg2=3 arg3=1", 0);
		int update = indexOf(engine, UPDATE, result);
		// Order is enforced: the pay result comes first, then the update, then the end marker.
		assertTrue(result >= 0 && update > result && indexOf(engine, END, update) > update);
		assertTrue(engine.get(update).contains(" arg1=3 "));
		// The update's handle holds the expiry in milliseconds.
		long expiry = Long.parseLong(engine.get(update).split("handle=")[1].split(" ")[0]);
		// The expected expiry is 3 days ahead, 259,200,000 ms, give or take one minute.
		assertEquals(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L, expiry, 60000);
		assertTrue(any(messages("BE"), "acknowledgePurchase products=com.telteza_vip", "acknowleged=true result=0"));
	}

	@Test
	public void startUnpaidRefreshAndUrl() throws Exception
	{
		// At startup the engine has received exactly one message, and it is the end marker.
		assertEquals(1, count(engine(), "what="));
		assertEquals(1, count(engine(), END));
		// Five seconds of looper time let the delayed pending check run.
		idle(5000);
		assertTrue(any(messages("BE"), "checkPending pending=false"));
		// Before any purchase, the sku in the subscription URL is empty; after the paid purchase
		// it becomes com.telteza_vip.
		assertEquals("https://play.google.com/store/account/subscriptions?sku=&package=com.telteza", Purchase.getSubscriptionUrl());

		Purchase.pay(0, 602, "", 3, 1, "biz602", "player");
		assertTrue(any(engine(), "handle=602", "arg3=0"));
		// An unpaid order reports arg3=0 and sends no update.
		assertEquals(0, count(engine(), UPDATE));

		BillingClient.setPays(true);
		Purchase.pay(0, 603, "", 3, 1, "biz603", "player");
		assertEquals(1, count(engine(), UPDATE));
		Purchase.checkSubscription(true);
		// The paid order sends one update; checkSubscription(true) sends a second.
		assertEquals(2, count(engine(), UPDATE));
		assertEquals("https://play.google.com/store/account/subscriptions?sku=com.telteza_vip&package=com.telteza", Purchase.getSubscriptionUrl());
	}

	@Test
	public void ownedProductWithoutGoodsIsLoggedNotForwarded() throws Exception
	{
		BillingClient.setPays(true);
		Purchase.pay(0, 604, "", 3, 1, "biz604", "player");
		engine();
		// Clears the goods so the owned vip product has no goods id behind it.
		Purchase.getGoodsList().clear();
		ShadowLog.clear();
		Purchase.checkSubscription(false);
		assertTrue(any(engine(), END));
		assertFalse(any(engine(), UPDATE));
		// The end marker is still sent, but no update is; the product is logged with goods id 0.
		assertTrue(any(messages("BE"), "onSubscriptionUpdate com.telteza_vip / 0"));
	}
}
