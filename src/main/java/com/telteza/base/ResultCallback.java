/*
 * Single-method callback reporting whether an asynchronous step succeeded.
 */
package com.telteza.base;

public interface ResultCallback {
	void onComplete(boolean result);
}
