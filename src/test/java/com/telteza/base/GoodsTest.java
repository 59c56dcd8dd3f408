/*
 * Checks that registered goods resolve to store products and that their details reach the log and
 * the engine. A query answers on the -998 channel, carrying the product JSON and the caller's
 * stamp. Goods that are unknown, or whose product the catalogue lacks, answer arg1=-1.
 */
package com.telteza.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GoodsTest extends AppTestBase
{
	@Before
	public void registerGoods()
	{
		// Goods 1, 2 and 4 are consumables and goods 3 is a subscription. Goods 4's code has no
		// product in the store.
		Purchase.addGoods(1, 0, "c27_code=gold100");
		Purchase.addGoods(2, 0, "c27_code=gold500");
		Purchase.addSubscriptionGoods(3, "vip");
		Purchase.addGoods(4, 0, "c27_code=gone");
	}

	@Test
	public void queriesGoodsStoreInfoForTheEngine() throws Exception
	{
		assertTrue(Purchase.isSubscriptionGoods(3));
		assertFalse(Purchase.isSubscriptionGoods(1));

		// checkSubscription pre-queries the registered goods, and each log line pairs a goods id
		// with its price.
		Purchase.checkSubscription(false);
		idle(0);
		List<String> log = messages("BE");
		assertTrue(any(log, "preQuery id=1 ", "$0.99"));
		assertTrue(any(log, "preQuery id=3 ", "$4.99"));

		Purchase.queryGoods(2, 7, "", "stamp2");
		Purchase.queryGoods(3, 7, "", "stamp3");
		List<String> engine = engine();
		// The product id is the package plus "_" plus the code: gold500 becomes
		// com.telteza_gold500. The stamp comes back in str4.
		assertTrue(any(engine, "what=-998", "arg1=0", "\"productId\":\"com.telteza_gold500\"", "$4.99", "str4=stamp2"));
		assertTrue(any(engine, "what=-998", "arg1=0", "\"productId\":\"com.telteza_vip\"", "\"formattedPrice\":\"$4.99\"", "str4=stamp3"));
	}

	@Test
	public void unknownGoodsAndProductsAnswerFailure() throws Exception
	{
		Purchase.queryGoods(99, 7, "", "unregistered");
		Purchase.queryGoods(4, 7, "", "notInStore");
		List<String> engine = engine();
		// An unregistered goods id and a registered id with no store product both answer arg1=-1.
		assertTrue(any(engine, "arg1=-1", "str4=unregistered"));
		assertTrue(any(engine, "arg1=-1", "str4=notInStore"));
	}
}
