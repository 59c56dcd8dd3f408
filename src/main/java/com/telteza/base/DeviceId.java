/*
 * Each getter reads settings or preferences again on every call; nothing is cached in this class.
 */
package com.telteza.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Udid1 is ANDROID_ID and Udid2 a name-based UUID of it; Uuid1 to 3 are random UUIDs made once and kept.
 */
final class DeviceId {
	static String getUdid1() {
		String id = Settings.Secure.getString(App.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes an empty string, so getUdid2 still returns a UUID.
		return id != null ? id : "";
	}

	static String getUdid2() {
		// The same ANDROID_ID always gives the same version-3 UUID.
		return UUID.nameUUIDFromBytes(getUdid1().getBytes(StandardCharsets.UTF_8)).toString();
	}

	static String getUuid1() {
		return keptUuid("uuid1");
	}

	static String getUuid2() {
		return keptUuid("uuid2");
	}

	static String getUuid3() {
		return keptUuid("uuid3");
	}

	private static String keptUuid(String key) {
		SharedPreferences prefs = App.getInstance().getApplication().getSharedPreferences("device_id", Context.MODE_PRIVATE);
		// The first call for a key makes a UUID and stores it; later calls return that same UUID
		// until the app's data is cleared.
		String uuid = prefs.getString(key, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(key, uuid).apply();
		}
		return uuid;
	}
}
