/*
 * Sends debug and error messages to Android's log under the single tag "BE".
 */
package com.telteza;

import android.util.Log;

public final class BELog
{
	private static final String TAG = "BE";

	public static void d(String message)
	{
		Log.d(TAG, message);
	}

	public static void e(String message, Throwable ex)
	{
		Log.e(TAG, message, ex);
	}
}
