package com.telteza.base;

public interface ResultCallback {
	public abstract void onComplete(boolean result);
}
