package com.telteza.base;

/**
 * Single no-argument callback for an agreement.
 */
public abstract interface AgreementListener
{
	public abstract void onAgreed();
}
