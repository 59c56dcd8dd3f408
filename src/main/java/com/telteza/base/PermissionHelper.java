/*
 * Tracks which permission types the game has registered and maps each one to an Android
 * permission. A type that was never registered reports Unregistered without asking the system.
 */
package com.telteza.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.EnumSet;
import java.util.Set;

/**
 * Android permissions of the types the game registers as used.
 */
final class PermissionHelper {
	private static final Set<PermissionType> registered = EnumSet.noneOf(PermissionType.class);

	private static String androidPermission(PermissionType type) {
		if (type == PermissionType.Camera)
			return Manifest.permission.CAMERA;
		// Any type other than Camera maps to reading images: READ_MEDIA_IMAGES from API 33,
		// READ_EXTERNAL_STORAGE below it.
		return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	static void registerPermission(Activity activity, PermissionType type) {
		registered.add(type);
	}

	static PermissionState checkPermission(Activity activity, PermissionType type) {
		if (!registered.contains(type))
			return PermissionState.Unregistered;
		return activity.checkSelfPermission(androidPermission(type)) == PackageManager.PERMISSION_GRANTED
			? PermissionState.Granted : PermissionState.Denied;
	}

	static void requestPermission(Activity activity, PermissionType type) {
		// The request code is the type's ordinal: Photo 0, Camera 1, Notification 2.
		activity.requestPermissions(new String[] { androidPermission(type) }, type.ordinal());
	}
}
