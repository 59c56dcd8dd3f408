/*
 * Requests a Firebase Cloud Messaging token asynchronously, and TokenCompleteListener receives it.
 * Topic subscribe and unsubscribe calls are dropped while initialized is false.
 */
package com.telteza.base;

import android.app.Activity;

import com.telteza.BELog;
import com.telteza.messaging.MessagingProvider;
import com.google.firebase.messaging.FirebaseMessaging;

public class PushTokenProvider implements MessagingProvider {
	boolean initialized = false;
	String token = "";

	public PushTokenProvider() {
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public boolean initialize(Activity activity) {
		try {
			// Checks that the Firebase messaging class is present; ClassNotFoundException is
			// caught below and makes initialize return false.
			Class.forName("com.google.firebase.messaging.FirebaseMessaging");
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this));
			// true means the token request started, not that a token arrived; getToken returns
			// empty text until then.
			return true;
		} catch (Exception ex) {
			BELog.e("", ex);			
		}

		return false;
	}

	@Override
	public void subscribeTopic(String topic) {
		if(!initialized) {
			return;
		}

		FirebaseMessaging.getInstance().subscribeToTopic(topic)
			.addOnCompleteListener(new TopicSubscribeListener(this, topic));
	}

	@Override
	public void unsubscribeTopic(String topic) {
		if(!initialized) {
			return;
		}

		FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
			.addOnCompleteListener(new TopicUnsubscribeListener(this, topic));
	}
}
