package com.telteza.base;

public final class WebWindowEventType
{
	public static final int SHOW = 1;
	public static final int CLOSE = 2;
	private static final int[] VALUES = { SHOW, CLOSE };

	public static int[] values()
	{
		// Returns a copy so callers cannot change the shared array.
		return (int[]) VALUES.clone();
	}

	private WebWindowEventType()
	{
	}
}
