/*
 * Records a purchase only as a debug log line under the BE tag.
 */
package com.telteza.sts;

import com.telteza.BELog;

public final class Statistics
{
	public static void logPurchase(String partner, int cpOrderNo, String ext, int goodsId)
	{
		BELog.d("Statistics.logPurchase partner=" + partner + " cpOrderNo=" + cpOrderNo + " ext=" + ext + " goodsId=" + goodsId);
	}
}
