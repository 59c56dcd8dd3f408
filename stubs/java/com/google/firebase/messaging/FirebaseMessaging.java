/* Stand-in for Firebase Cloud Messaging (its server and Play services are not on these machines):
 * only the members this project calls. It makes one random token and keeps the subscribed topics. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class FirebaseMessaging {
	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
	private final String token = UUID.randomUUID().toString();
	private final Set<String> topics = new TreeSet<String>();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	/**
	 * Gives the same random token for the whole process, unlike FCM, whose token comes from its
	 * server and can change.
	 */
	public Task<String> getToken() {
		return new Task<String>(token);
	}

	public Task<Void> subscribeToTopic(String topic) {
		topics.add(topic);
		return new Task<Void>(null);
	}

	public Task<Void> unsubscribeFromTopic(String topic) {
		topics.remove(topic);
		return new Task<Void>(null);
	}

	/** What the messaging server holds for this device, for tests. */
	public Set<String> getTopics() {
		return topics;
	}
}
