/*
 * Checks Device's getters and actions against a fixed emulated screen. Locale, time zone, size,
 * orientation, notch and ids are read from the device. Battery monitoring follows the activity's
 * pause and resume. Settings, vibration and the cutout mode reach the system, and the
 * permission-id and network-type mappings are checked branch by branch.
 */
package com.telteza.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Fixes a 360×640 dp portrait mdpi screen. At mdpi, 1 dp is 1 px, so the pixel sizes asserted
 * below are exact.
 */
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class DeviceTest extends AppTestBase
{
	/**
	 * Broadcasts a level out of a scale of 100, then runs the looper so registered receivers see
	 * it. For example, 40 becomes 0.4.
	 */
	void battery(int level)
	{
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
			.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
		idle(0);
	}

	@Test
	public void gettersReadTheDevice()
	{
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		assertEquals("zh", Device.getLanguage());
		assertEquals("zh_CN", Device.getLangRegion());
		assertEquals("Asia/Shanghai", Device.getTimeZone());
		assertFalse(Device.getCPUArchitecture().isEmpty());
		assertFalse(Device.getUseragent().isEmpty());

		assertEquals(360, Device.getWindowSize().width);
		// 3600640 matches 360 × 10000 + 640 for this 360×640 screen.
		assertEquals(3600640, Device.getScreenSize());
		assertTrue(Device.isScreenOrientationPortrait());
		// Changes the configuration in place; no new activity is built.
		RuntimeEnvironment.setQualifiers("+land");
		assertTrue(Device.isScreenOrientationLandscape());
		// This screen has no notch: all four parameters are 0, and the safe area spans 0 to 1 on
		// both axes.
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, Device.getNotchParams());
		assertArrayEquals(new float[] { 0, 0, 1, 1 }, Device.getSafeAreaInNDC(), 0);

		// getUdid1 must return exactly the ANDROID_ID stored here.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		assertEquals("a1b2c3d4e5f60718", Device.getUdid1());
		for (String id : new String[] { Device.getUdid1(), Device.getUdid2(), Device.getUuid1(), Device.getUuid2(), Device.getUuid3() })
			assertFalse(id.isEmpty());
		// uuid1 and udid2 must be stable across calls, and uuid1 must differ from uuid2.
		assertEquals(Device.getUuid1(), Device.getUuid1());
		assertFalse(Device.getUuid1().equals(Device.getUuid2()));
		assertEquals(Device.getUdid2(), Device.getUdid2());
	}

	@Test
	public void batteryIsMonitoredWhileResumed()
	{
		// Reads 1.0 until a broadcast arrives, which relies on the reset of the static field at
		// the end of this test.
		assertEquals(1.0f, Device.getBatteryLevel(), 0);
		battery(40);
		assertEquals(0.4f, Device.getBatteryLevel(), 0.001);
		controller.pause();
		battery(80);
		// While paused, the 80 % broadcast is not applied, so the earlier 0.4 remains.
		assertEquals(0.4f, Device.getBatteryLevel(), 0.001);
		controller.resume();
		Device.startMonitorBatteryState(activity);
		// After resume plus an extra start call, exactly one receiver is registered, so starting
		// twice adds no duplicate.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
		// batteryLevel is static and outlives the test, so it is set back for the next test's
		// first reading.
		Device.batteryLevel = 1.0f;
	}

	@Test
	public void actionsReachTheSystem()
	{
		Device.openAppSettings();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings intent targets this app through a package: URI.
		assertEquals("package:com.telteza", settings.getDataString());

		Device.vibrate();
		// A vibrate call runs for 120 ms.
		assertEquals(120, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// The window must let content draw into short-edge display cutouts.
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
			activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
	}

	@Test
	public void permissionAndNetworkBranches()
	{
		// Id 1 is Unregistered until registerPermission, then Denied until CAMERA is granted. Id 7
		// stays Unregistered.
		assertEquals(PermissionState.Unregistered, Device.checkPermission(1));
		Device.registerPermission(1);
		assertEquals(PermissionState.Denied, Device.checkPermission(1));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertEquals(PermissionState.Granted, Device.checkPermission(1));
		assertEquals(PermissionState.Unregistered, Device.checkPermission(7));

		Device.requestPermission(1);
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Unlike id 1, id 2 answers Denied without any registerPermission call, and requesting it
		// asks for POST_NOTIFICATIONS.
		assertEquals(PermissionState.Denied, Device.checkPermission(2));
		Device.requestPermission(2);
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Network status is 0 with no active network, 1 on Wi-Fi and 2 on mobile data.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, Device.getNetworkStatus());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, Device.getNetworkStatus());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, Device.getNetworkStatus());
	}
}
