/*
 * Logs whether leaving the topic succeeded, with its name; a failure changes no state and shows
 * only in the log.
 */
package com.telteza.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telteza.BELog;

final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
	final PushTokenProvider provider;
	final String topic;

	TopicUnsubscribeListener(PushTokenProvider provider, String topic) {
		this.provider = provider;
		this.topic = topic;
	}

	@Override
	public final void onComplete(Task<Void> task) {
		BELog.d("PushTokenProvider.unsubscribeTopic " + topic + " successful=" + task.isSuccessful());
	}
}
