/*
 * Starts the app process: it keeps the application and the partner store, tries to load the
 * engine's native library, and sends each application lifecycle event to the registered listeners,
 * a list that BEActivity also reads. A listener must be added before attachBaseContext to hear
 * every event.
 */
package com.telteza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telteza.base.App;
import com.telteza.base.GooglePlayPartner;
import com.telteza.base.LifecycleListener;
import com.telteza.base.PartnerBase;

import java.util.ArrayList;
import java.util.List;

public class BEApplication extends Application
{
	/**
	 * Shared with BEActivity; a plain ArrayList, so adding a listener while an event is being sent
	 * throws ConcurrentModificationException.
	 */
	static final List<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();
	private static BEApplication app;
	/**
	 * Its constructor makes it PartnerBase's instance, so PartnerBase.getInstance works from the
	 * moment this application exists.
	 */
	private final PartnerBase partner = new GooglePlayPartner();

	public static BEApplication getApp()
	{
		return app;
	}

	public static void addLifecycleListener(LifecycleListener listener)
	{
		lifecycleListeners.add(listener);
	}

	/**
	 * The engine's entry point. The game engine's native library implements it.
	 */
	public static native void nativeMethod(Activity activity, int what, long handle, int arg1, String str1, int arg2,
			int arg3, String str2, String str3, Object obj, String str4);

	public static void terminateProcess()
	{
		// Kills this process at once, so no further lifecycle callback runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public BEActivity getActivity()
	{
		return App.getInstance().getActivity();
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// Set before anything else, so getApp, and with it App.getApplication, work for the
		// partner and the listeners below.
		app = this;
		partner.onPrepareContext(base);

		for (LifecycleListener listener : lifecycleListeners)
			listener.onApplicationAttachBaseContext(this);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Without the engine's library the app runs standalone and results are only logged.
		try {
			System.loadLibrary("engine");
			App.getInstance().setStandalone(false);
		}
		catch (UnsatisfiedLinkError ex) {
			BELog.e("BEApplication engine not loaded, standalone", ex);
			App.getInstance().setStandalone(true);
		}

		partner.attachContext(this);
		partner.onApplicationCreate();

		for (LifecycleListener listener : lifecycleListeners)
			listener.onApplicationCreate(this);
	}

	@Override
	public void onTerminate()
	{
		for (LifecycleListener listener : lifecycleListeners)
			listener.onApplicationTerminate(this);

		super.onTerminate();
	}
}
