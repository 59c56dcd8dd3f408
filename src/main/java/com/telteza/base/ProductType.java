/*
 * Goods types as int constants; values gives both in ascending order.
 */
package com.telteza.base;

public final class ProductType
{
	public static final int CONSUMABLE = 1;
	public static final int SUBSCRIPTION = 2;
	private static final int[] VALUES = { CONSUMABLE, SUBSCRIPTION };

	public static int[] values()
	{
		// Returns a copy so callers cannot change the shared array.
		return VALUES.clone();
	}

	private ProductType()
	{
	}
}
