/*
 * Static device facade. It reads permissions, network, screen, notch, locale, identifier and
 * battery data, mostly through App.getInstance() and helper classes, and also opens the app
 * settings page and vibrates. Methods that touch the activity expect App's current activity to be
 * set. The int overloads of the permission methods map an index onto PermissionType and fall back
 * on errors, and getNotchParams feeds getSafeAreaInNDC. startMonitorBatteryState registers a
 * BatteryReceiver at most once, until stopMonitorBatteryState clears it.
 */
package com.telteza.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telteza.BELog;
import com.telteza.messaging.NotificationPermission;

public class Device {
	private static final Device INSTANCE = new Device();  
	private static BroadcastReceiver batteryReceiver;
	private static IntentFilter batteryFilter;
	/**
	 * Package-visible so other code in this package can store into it. getBatteryLevel returns
	 * whatever was last stored, which is 1.0 before any update.
	 */
	static float batteryLevel = 1.0f;

	public static PermissionState checkPermission(int type) {
		try {
			// An index outside PermissionType's range throws; the exception is logged and the
			// method answers Unregistered.
			return checkPermission(PermissionType.values()[type]);
		}
		catch (Exception ex) {
			BELog.e("", ex);
		}
		return PermissionState.Unregistered;
	}
	
	public static PermissionState checkPermission(PermissionType type) {
		switch (type) {
		case Photo:
		case Camera:
			return PermissionHelper.checkPermission(App.getInstance().getActivity(), type);
			
		case Notification:
			return NotificationPermission.checkPermission();		
			
		default:
			break;
		}
		
		// Permission types other than Photo, Camera and Notification are reported as Unregistered.
		return PermissionState.Unregistered;
	}

	public static float getBatteryLevel() {
		return batteryLevel;
	}
	
	public static String getCPUArchitecture() {
		// Uses the first, preferred ABI; an empty ABI list gives "unknown".
		String cpuabi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
		return cpuabi != null ? cpuabi : "unknown";
	}
	
	public static Device getInstance() {
		return INSTANCE;
	}
	
	public static String getLangRegion() {
		return LocaleInfo.getLangRegion();
	}
	
	public static String getLanguage() {
		return LocaleInfo.getLanguage();
	}
	/**
	 * Returns 0 when there is no connected active network, 2 for mobile or mobile DUN connections,
	 * and 1 for any other connected type. A failure, such as a missing service, is logged and also
	 * returns 1.
	 */
	public static int getNetworkStatus() {
		try {
			ConnectivityManager cm = (ConnectivityManager)App.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
			if (!isConnected)
				return 0;
			int type = activeNetwork.getType();
			if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN)
				return 2;
			
			return 1;
		}
		catch (Exception e) {
			BELog.e("", e);
		}
		return 1;
	}

	public static int[] getNotchParams()
	{
		// The order is top, bottom, left, right, in pixels. The array stays all zeros below API
		// 28.
		int[] params = new int[] { 0, 0, 0, 0 };

		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				// If any call in this chain throws, the exception is logged and the entries filled
				// before it are kept.
				DisplayCutout cutout = App.getInstance().getActivity().getWindow()
					.getDecorView().getRootWindowInsets().getDisplayCutout();
				params[0] = cutout.getSafeInsetTop();
				params[1] = cutout.getSafeInsetBottom();
				params[2] = cutout.getSafeInsetLeft();
				params[3] = cutout.getSafeInsetRight();
				
				// mirror notch param between left & right sides
				if (params[2] != params[3])
				{
					BELog.d("Device.getNotchParams() " + params[0] + "," + params[1] + "," + params[2] + "," + params[3]);
					// Example: a left inset of 0 and a right inset of 80 both become 80.
					params[2] = params[3] = Math.max(params[2], params[3]);				
					BELog.d("Device.getNotchParams() -> " + params[0] + "," + params[1] + "," + params[2] + "," + params[3]);
				}
			}
		}
		catch (Exception ex)
		{
			BELog.e("", ex);
		}

		return params;
	}

  	public static float[] getSafeAreaInNDC() {
		// The result is x, y, width, height as fractions of the window, starting as the full area
		// 0, 0, 1, 1.
		float[] output = { 0, 0, 1, 1 };

		WindowSize size = getWindowSize();
  		int[] notchParams = getNotchParams();

		if (notchParams[0] > 0 || notchParams[1] > 0) {
			// Example: with height 2000, top inset 100 and bottom inset 50, y is 0.05 and height
			// is (2000 - 150) / 2000 = 0.925. The left and right insets work the same way against
			// the width.
			output[1] = notchParams[0] / (float)size.height;
			output[3] = (size.height - notchParams[0] - notchParams[1]) / (float)size.height;
		}

		if (notchParams[2] > 0 || notchParams[3] > 0) {
			output[0] = notchParams[2] / (float)size.width;
			output[2] = (size.width - notchParams[2] - notchParams[3]) / (float)size.width;
		}

		return output;
  	}

	public static int getScreenSize() {
		WindowSize size = getWindowSize();
		// Packs both sizes into one int; 1080 by 2340 gives 10802340. The height must stay below
		// 10000 for the width to be recovered by dividing by 10000.
		return size.width * 10000 + size.height;
  	}

	public static String getTimeZone() {
		return LocaleInfo.getTimeZone();
	}

	public static String getUdid1() {
		return DeviceId.getUdid1();
	}
	
	public static String getUdid2() {
		return DeviceId.getUdid2();
	}

	public static String getUseragent() {
		// Falls back to the application context when no activity is set.
		Context ctx = (App.getInstance().getActivity() != null) ? App.getInstance().getActivity() : App.getInstance().getApplication();
		return UserAgent.build(ctx);
	}

	public static String getUuid1() {
		return DeviceId.getUuid1();
	}

	public static String getUuid2() {
		return DeviceId.getUuid2();	
	}

	public static String getUuid3() {
		return DeviceId.getUuid3();
	}

	public static WindowSize getWindowSize() {
		Display display = App.getInstance().getActivity().getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		return new WindowSize(size.x, size.y);
	}

	public static boolean isScreenOrientationLandscape() {
		return App.getInstance().getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	public static boolean isScreenOrientationPortrait() {
		return App.getInstance().getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
	public static void openAppSettings() {
		Intent appSettingIntent = new Intent();
		appSettingIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Points the intent at the system details page for this app's package.
		appSettingIntent.setData(Uri.fromParts("package", App.getAppPackageName(), null));
		App.getInstance().getActivity().startActivity(appSettingIntent);
	}

	public static void registerPermission(int type) {
		try {
			registerPermission(PermissionType.values()[type]);
		}
		catch (Exception ex) {
			BELog.e("", ex);
		}
	}
	
	/**
	 * Only Photo and Camera are registered; other types do nothing.
	 */
	public static void registerPermission(PermissionType type) {
		switch (type) {
		case Photo:
		case Camera:
			PermissionHelper.registerPermission(App.getInstance().getActivity(), type);
			break;
			
		default:
			break;
		}
	}
	
	public static void requestPermission(int type) {
		try {
			requestPermission(PermissionType.values()[type]);
		}
		catch (Exception ex) {
			BELog.e("", ex);
		}
	}
	
	/**
	 * Notification requests go through NotificationPermission; types other than Photo, Camera and
	 * Notification are ignored.
	 */
	public static void requestPermission(PermissionType type) {
		switch (type) {
		case Photo:
		case Camera:
			PermissionHelper.requestPermission(App.getInstance().getActivity(), type);
			break;
			
		case Notification:
			NotificationPermission.requestPermission();
			break;
			
		default:
			break;
		}
	}

	public static void setDisplayForNotch(Activity activity)
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				
				// On API 28 and later, the layout extends under the status bar and into short-edge
				// cutouts. This is why getNotchParams reports insets that content has to avoid.
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

				WindowManager.LayoutParams lp = window.getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(lp);	
			}
		}
		catch (Exception ex)
		{
			BELog.e("", ex);
		}
	}

	public static void startMonitorBatteryState(Activity activity) {
		// Prevents registering a second receiver while one is active.
		if (batteryReceiver != null)
			return;
		try	{
			batteryReceiver = new BatteryReceiver();
			batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			activity.registerReceiver(batteryReceiver, batteryFilter);
		}
		catch (Exception ex) {
			BELog.e("", ex);
		}
	}
	
	public static void stopMonitorBatteryState(Activity activity) {
		try	{
			activity.unregisterReceiver(batteryReceiver);
			// The field is cleared only after unregistering succeeds, so a later start can
			// register again.
			batteryReceiver = null;
		}
		catch (Exception ex) {
			BELog.e("", ex);
		}
	}
	
	public static void vibrate() {
		Vibrator v = (Vibrator)App.getInstance().getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 120 milliseconds.
		v.vibrate(120);
	}
}
