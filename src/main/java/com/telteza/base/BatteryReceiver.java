package com.telteza.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Turns a battery broadcast into a fraction in Device.batteryLevel, for example level 45 of scale
 * 100 gives 0.45.
 */
final class BatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Missing extras read as -1, and the last known level is then kept.
		if (level >= 0 && scale > 0)
			Device.batteryLevel = level / (float)scale;
	}
}
