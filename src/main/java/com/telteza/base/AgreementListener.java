/*
 * Callback interface with one method, onAgreed, which takes no arguments and returns nothing.
 */
package com.telteza.base;

public interface AgreementListener
{
	void onAgreed();
}
