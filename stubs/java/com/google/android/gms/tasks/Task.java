/* Stand-in for Play services' tasks (not on these machines): only the members this project calls.
 * A task here is already complete; its listeners are called on the main looper. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
		return this;
	}

	/**
	 * Always true here, and getException always null, unlike Play services tasks, which can fail.
	 */
	public boolean isSuccessful() {
		return true;
	}

	public T getResult() {
		return result;
	}

	public Exception getException() {
		return null;
	}
}
