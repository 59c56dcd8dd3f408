/*
 * Static purchase front end. pay first enforces a cooldown after the last successful payment, then
 * hands off to PurchaseHandler. Results come back through the payCallback variants, which all end
 * in the eight-argument payCallback. That method queues a PayResultEvent on the GL view thread
 * and, on orderState 1, records lastPayTime and logs the purchase. A shared goods list, filled by
 * addGoods, maps goods ids to product keys, so subscription updates from a PartnerBase can be
 * turned back into goods ids. In standalone mode, results are only logged.
 */
package com.telteza.base;

import android.widget.Toast;

import com.telteza.BELog;
import com.telteza.sts.Statistics;

import java.util.ArrayList;
import java.util.List;

public class Purchase
{
	private static List<GoodsEntry> goodsList = new ArrayList<GoodsEntry>();
	/**
	 * -1 means the default cooldown has not been read yet; once read, the default is reused.
	 */
	private static int cachedPayLimit = -1;
	/**
	 * Time of the last successful payment in milliseconds. It starts at 0, so the first pay is
	 * never blocked.
	 */
	private static long lastPayTime = 0;

	private static int findGoodsId(PartnerBase pb, String productId) {
		for (int i = 0; i < goodsList.size(); ++i) {
			GoodsEntry entry = goodsList.get(i);
			// Only subscription entries are compared, and the first whose mapped product id equals
			// productId wins; 0 means no match.
			if (entry.type == ProductType.SUBSCRIPTION)
				if (pb.getProductId(entry.key).equals(productId))
					return entry.id;
		}

		return 0;
	}
	private static void notifySubscriptionExpired(int goodsId, long expiredTime)
	{
		if (App.getInstance().isStandalone()) {
	  	    BELog.d("Purchase.onSubscriptionUpdate goodsId=" + goodsId + " expiredtime=" + expiredTime);
		}
		else {
			App.getInstance().getActivity().queueGLViewEvent(new SubscriptionUpdateEvent(expiredTime, goodsId));
		}
	}

	private static boolean checkPayCooldown(int goodsId, String payload, int quantity, int clientItem, String bizOrderNo) {
		// The cooldown is in seconds; a negative configured value falls back to the cached
		// default.
		int payLimit = AppInfo.getInt("payd");
		if (payLimit < 0) {
			if (cachedPayLimit < 0) {
				cachedPayLimit = AppInfo.getDefaultInt("payd");
			}
			payLimit = cachedPayLimit;
		}
		long now = System.currentTimeMillis();
		// Example: with payLimit 5 and a success 3000 ms ago, 3000 < 5000, so the request is
		// rejected with code 1001 and a toast. A limit of 0 turns the check off.
		if (payLimit > 0 && (now - lastPayTime) < payLimit * 1000L) {
			payCallbackOfFail(1001, goodsId, payload, quantity, clientItem, bizOrderNo, "", "\u652F\u4ED8\u5931\u8D25(9)\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\u3002");
			return false;
		}
		
		return true;
	}

	public static void addGoods(int id, int type, String name) {
		// type is a zero-based index into ProductType.values(); an index out of range throws here.
		goodsList.add(new GoodsEntry(id, ProductType.values()[type], ProductKey.parse(name)));
	}
	
	public static void addSubscriptionGoods(int goodsId, String productId) {
		BELog.d("Purchase.addSubscriptionGoods id=" + goodsId + " " + productId);
		addGoods(goodsId, ProductType.SUBSCRIPTION - 1, productId);
	}
	
	public static void checkSubscription(boolean show) {
		PurchaseHandler.checkSubscription(show);
	}

	/**
	 * Returns the live shared list rather than a copy, so changes made by callers affect the
	 * lookups here.
	 */
	public static List<GoodsEntry> getGoodsList() {
		return goodsList;
	}
	
	public static String getSubscriptionUrl() {
		return PurchaseHandler.getSubscriptionUrl();
	}
	
	public static void init(String publicKey) {
		PurchaseHandler.init(publicKey);
	}
	
	public static boolean isSubscriptionGoods(int goodsId) {
		for (int i = 0; i < goodsList.size(); ++i) {
			GoodsEntry entry = goodsList.get(i);
			// Only the first entry with this id decides the answer.
			if (entry.id != goodsId)
				continue;
			return entry.type == ProductType.SUBSCRIPTION;
		}
		return false;
	}

	public static void onSubscriptionUpdate(PartnerBase pb, String productId, long expiredTime) {
		int goodsId = findGoodsId(pb, productId);
		BELog.d("Purchase.onSubscriptionUpdate " + productId + " / " + goodsId + " " + expiredTime);
		
		// A result of 0 or less is treated as no match, so updates for unknown products stop after
		// logging.
		if (goodsId > 0) {
			notifySubscriptionExpired(goodsId, expiredTime);
		}
	}
	
	public static void onSubscriptionUpdateEnd() {
		BELog.d("Purchase.onSubscriptionUpdateEnd");
		
		if (!App.getInstance().isStandalone()) {
			App.getInstance().getActivity().queueGLViewEvent(new SubscriptionUpdateEndEvent());
		}
	}

	public static int pay(long idx, int goodsId, String ext, int quantity, int clientItem, String bizOrderNo, String playerId) {	
		// Returns 0 without contacting PurchaseHandler when the cooldown blocks the payment.
		if (!checkPayCooldown(goodsId, ext, quantity, clientItem, bizOrderNo))
			return 0;
		
		return PurchaseHandler.pay(idx, goodsId, ext, quantity, clientItem, bizOrderNo, playerId);
	}

	public static void payCallback(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, int orderState) {
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, orderState, "");
	}
	
	public static void payCallback(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, int orderState, String msg) {
		BELog.d("Purchase.payCallback tradeOrderNumber=" + bizOrderNo + " result=" + orderState + " " + msg);
			
		if (!App.getInstance().isStandalone()) {
			App.getInstance().getActivity().queueGLViewEvent(new PayResultEvent(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, orderState, msg));
			
			// Only successes restart the cooldown; cancels and failures leave lastPayTime
			// unchanged. In standalone mode nothing is queued and the cooldown never restarts.
			if (orderState == 1) {
				lastPayTime = System.currentTimeMillis();
				Statistics.logPurchase(PartnerBase.getInstance().getInfo().getName(), cpOrderNo, ext, goodsId);
			}
		}
	}
	
	public static void payCallbackOfCancel(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo) {
		// orderState is 0 here, -1 in the failure variants and 1 in payCallbackOfSucc.
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, 0);
	}
	
	public static void payCallbackOfFail(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo) {
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, -1);
	}

	public static void payCallbackOfFail(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo, String msg, String toast) {
		if (toast != null && toast.length() > 0) {
			App.showToast(toast, Toast.LENGTH_SHORT);
		}
		// A non-null msg is prefixed with "err:".
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, -1, msg != null ? "err:" + msg : "");
	}
	
	public static void payCallbackOfFail_1(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo) {
		// Shows a toast naming the partner and reports a failure with message "err:1-1".
		// payCallbackOfFail_2 does the same with "err:1-2".
		App.showToast("\u652F\u4ED8\u5931\u8D25[" + PartnerBase.getInstance().getInfo().getName() + "]\uFF0C\u672A\u521D\u59CB\u5316\u3002", Toast.LENGTH_SHORT);
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, -1, "err:1-1");
	}
	
	public static void payCallbackOfFail_2(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo) {
		App.showToast("\u652F\u4ED8\u5931\u8D25[" + PartnerBase.getInstance().getInfo().getName() + "]\uFF0C\u4EA7\u54C1\u4FE1\u606F\u4E0D\u5B8C\u6574\u3002", Toast.LENGTH_SHORT);
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, -1, "err:1-2");
	}
	
	public static void payCallbackOfSucc(int errCode, int cpOrderNo, String ext, int goodsId, int quantity, String bizOrderNo) {
		payCallback(errCode, cpOrderNo, ext, goodsId, quantity, bizOrderNo, 1);
	}
	
	public static void queryGoods(int goodsId, int userId, String ext, String stamp) {
		// The stamp travels with the query inside a ProductInfoCallback.
		PurchaseHandler.queryGoods(goodsId, userId, ext, new ProductInfoCallback(stamp));
	}
}
