/*
 * Integer constants 1 to 4 for consent states. values() lists them in order, so index i holds
 * constant i + 1.
 */
package com.telteza.base;

public final class ConsentType
{
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	public static final int FOURTH = 4;
	private static final int[] VALUES = buildValues();
	
	private static int[] buildValues()
	{
		return (new int[] { FIRST, SECOND, THIRD, FOURTH });
	}
	
	public static int[] values()
	{
		// Returns a copy, so callers cannot change the shared array.
		return VALUES.clone();
	}
	
	protected ConsentType()
	{
	}	
}
