/*
 * Checks PushTokenProvider against FirebaseMessaging. After initialize and a looper pass, the
 * token equals Firebase's. Topic subscribe and unsubscribe calls reach Firebase in order, but
 * calls made before the token arrives are not applied.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telteza.messaging.MessagingProvider;

import java.util.Set;

import org.junit.Test;

public class PushTest extends AppTestBase
{
	@Test
	public void tokenArrivesAndTopicsFollow()
	{
		MessagingProvider push = new PushTokenProvider();
		assertTrue(push.initialize(activity));
		idle(0);
		assertFalse(push.getToken().isEmpty());
		// The token is read only after idle(0), because it is delivered through the main looper.
		assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), push.getToken());

		push.subscribeTopic("news");
		push.subscribeTopic("events");
		// Subscribing and then unsubscribing news leaves only events, and the unsubscribe is
		// logged as successful.
		push.unsubscribeTopic("news");
		idle(0);
		Set<String> topics = FirebaseMessaging.getInstance().getTopics();
		assertTrue(topics.contains("events"));
		assertFalse(topics.contains("news"));
		assertTrue(any(messages("BE"), "PushTokenProvider.unsubscribeTopic news successful=true"));
	}

	@Test
	public void topicsWaitForTheToken()
	{
		MessagingProvider push = new PushTokenProvider();
		// Neither call reaches Firebase, whether made before initialize or after it but before the
		// looper delivers the token.
		push.subscribeTopic("early");
		push.initialize(activity);
		push.subscribeTopic("beforeToken");
		idle(0);
		assertFalse(FirebaseMessaging.getInstance().getTopics().contains("early"));
		assertFalse(FirebaseMessaging.getInstance().getTopics().contains("beforeToken"));
	}
}
