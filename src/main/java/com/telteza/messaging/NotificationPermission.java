/*
 * Checks and requests notification permission across Android versions, reporting only Granted or
 * Denied, never Unregistered.
 */
package com.telteza.messaging;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telteza.base.App;
import com.telteza.base.PermissionState;

public final class NotificationPermission
{
	/**
	 * Differs from PermissionHelper's codes 0 to 2, so the two kinds of result can be told apart.
	 */
	private static final int REQUEST_CODE = 1003;

	/**
	 * From API 33 this is the POST_NOTIFICATIONS permission; below it, whether notifications are enabled.
	 */
	public static PermissionState checkPermission()
	{
		Context context = App.getInstance().getApplication();
		// Below API 33 there is no runtime permission, so the app's notification setting is used
		// instead.
		boolean granted = Build.VERSION.SDK_INT >= 33
			? context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
			: ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
		return granted ? PermissionState.Granted : PermissionState.Denied;
	}

	public static void requestPermission()
	{
		// Below API 33 there is nothing to request, so the call does nothing.
		if (Build.VERSION.SDK_INT >= 33)
			App.getInstance().getActivity().requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, REQUEST_CODE);
	}
}
