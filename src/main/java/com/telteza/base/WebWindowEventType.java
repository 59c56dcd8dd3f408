/*
 * Codes that a web window event sends as its what; the class cannot be instantiated.
 */
package com.telteza.base;

public final class WebWindowEventType
{
	public static final int SHOW = 1;
	public static final int CLOSE = 2;

	private WebWindowEventType()
	{
	}
}
