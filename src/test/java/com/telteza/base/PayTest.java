/*
 * Checks Purchase.pay end to end. The client's billing answer comes back as a -997 engine line
 * keyed by the order number. A success is consumed, logged and followed by a cooldown, while
 * failures report error codes. A product the account already owns is consumed and counted as paid.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestBase
{
	@Before
	public void registerGoods()
	{
		Purchase.addGoods(1, 0, "c27_code=gold100");
		Purchase.addGoods(4, 0, "c27_code=gone");
	}

	/** Pays cpOrderNo for goodsId and returns the engine's result line for it. */
	String pay(int cpOrderNo, int goodsId) throws Exception
	{
		// The trailing space after the order number keeps 501 from also matching 5010. "" is
		// returned when no line matches, so the callers' contains checks fail.
		Purchase.pay(0, cpOrderNo, "ext" + cpOrderNo, goodsId, 1, "biz" + cpOrderNo, "player");
		for (String line : engine())
			if (line.contains("what=-997 handle=" + cpOrderNo + " "))
				return line;
		return "";
	}

	@Test
	public void paidOrderIsConsumedAndSucceeds() throws Exception
	{
		Purchase.init("key");
		BillingClient.setPays(true);
		String result = pay(501, 1);
		// arg2 echoes goods id 1 and arg3=1 means success; str2 and str3 echo the ext and biz
		// strings.
		assertTrue(result, result.contains("arg2=1 arg3=1 str2=ext501 str3=biz501 obj=1"));
		assertTrue(any(messages("BE"), "consumePurchase", "result=0"));
		assertTrue(any(messages("BE"), "Statistics.logPurchase", "cpOrderNo=501"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cooldownFollowsOnlySuccess() throws Exception
	{
		Purchase.init("key");
		// Without setPays the flow is cancelled, and arg3=0 is reported.
		assertTrue(pay(502, 1).contains("arg3=0"));
		BillingClient.setPays(true);
		assertTrue(pay(503, 1).contains("arg3=1"));
		// A pay made right after a success is refused with arg1=1001 and arg3=-1.
		assertTrue(pay(504, 1).contains("arg1=1001 str1=err: arg2=1 arg3=-1"));
		assertEquals("\u652F\u4ED8\u5931\u8D25(9)\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\u3002", ShadowToast.getTextOfLatestToast());
		// Three orders but only two GooglePlayIab.pay log lines: the refused order never reached
		// billing.
		assertEquals(2, count(messages("BE"), "GooglePlayIab.pay "));
		// The success was 5 s ago: the cooldown has ended.
		setStatic(Purchase.class, "lastPayTime", System.currentTimeMillis() - 5000);
		assertTrue(pay(505, 1).contains("arg3=1"));
	}

	@Test
	public void notInitialisedAndMissingProductFail() throws Exception
	{
		// Before init the error is 1-1. After init, goods 4, which has no product, fails with
		// 101-noproduct.
		assertTrue(pay(506, 1).contains("str1=err:1-1 arg2=1 arg3=-1"));
		Purchase.init("key");
		assertTrue(pay(507, 4).contains("str1=err:101-noproduct arg2=4 arg3=-1"));
	}

	@Test
	public void alreadyOwnedConsumableIsConsumedAndSucceeds() throws Exception
	{
		// Buys gold100 straight through the billing client, bypassing Purchase, so the account
		// owns an unconsumed product. This cast assumes the partner is GooglePlayPartner.
		final GooglePlayIab iab = ((GooglePlayPartner) PartnerBase.getInstance()).billing;
		BillingClient.setPays(true);
		iab.productManager.queryProductDetails("com.telteza_gold100", new String[] { BillingClient.ProductType.INAPP },
			details -> iab.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
					.setProductDetails(details).build())).build()));
		idle(0);
		// Paying is switched off, so the next order can succeed only by consuming the product
		// already owned.
		BillingClient.setPays(false);

		Purchase.init("key");
		assertTrue(pay(508, 1).contains("arg3=1"));
		// The flow reports result 7 (already owned), yet pay still ends with arg3=1.
		assertTrue(any(messages("BE"), "onPurchasesUpdated", "result=7"));
	}
}
