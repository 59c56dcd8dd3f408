package com.telteza.base;

public abstract interface AppListener
{
	/**
	 * Returning null lets the next registered listener answer.
	 */
	public abstract Object getState(int message);
	
	public abstract void onEvent(int code, String message);
}
