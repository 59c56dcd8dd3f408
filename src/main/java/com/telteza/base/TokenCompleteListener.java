/*
 * Stores the push token in the provider and marks the provider initialized when the token task
 * succeeds. A failed task is only logged and leaves both fields as they were.
 */
package com.telteza.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telteza.BELog;

final class TokenCompleteListener implements OnCompleteListener<String> {
	final PushTokenProvider provider;

	TokenCompleteListener(PushTokenProvider provider) {
		this.provider = provider;
	}

	@Override
	public final void onComplete(Task<String> task) {
		if (!task.isSuccessful()) {
			BELog.e("PushTokenProvider.getToken failed", task.getException());
			return;
		}
		provider.token = task.getResult();
		provider.initialized = true;
		BELog.d("PushTokenProvider.getToken " + provider.token);
	}
}
