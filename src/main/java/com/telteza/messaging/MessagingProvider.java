/*
 * Push messaging contract: set up with an activity, read the token, and join or leave named
 * topics.
 */
package com.telteza.messaging;

import android.app.Activity;

public interface MessagingProvider
{
	boolean initialize(Activity activity);

	String getToken();

	void subscribeTopic(String topic);

	void unsubscribeTopic(String topic);
}
