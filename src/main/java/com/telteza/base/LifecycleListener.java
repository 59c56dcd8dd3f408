/*
 * Receives every lifecycle event that BEApplication and BEActivity forward, in the order the
 * listeners were added. The interface has no default methods, so an implementation must define all
 * twelve, even as empty bodies.
 */
package com.telteza.base;

import android.content.Intent;

import com.telteza.BEActivity;
import com.telteza.BEApplication;

/**
 * Told of the application's and the game activity's lifecycle; register with BEApplication.addLifecycleListener.
 */
public interface LifecycleListener
{
	void onActivityCreate(BEActivity activity);

	void onActivityDestroy(BEActivity activity);

	void onActivityNewIntent(BEActivity activity, Intent intent);

	void onActivityPause(BEActivity activity);

	void onActivityRestart(BEActivity activity);

	void onActivityResult(BEActivity activity, int requestCode, int resultCode, Intent intent);

	void onActivityResume(BEActivity activity);

	void onActivityStart(BEActivity activity);

	void onActivityStop(BEActivity activity);

	/**
	 * Sent from attachBaseContext, before onApplicationCreate and before the engine's library is
	 * loaded.
	 */
	void onApplicationAttachBaseContext(BEApplication application);

	void onApplicationCreate(BEApplication application);

	void onApplicationTerminate(BEApplication application);
}
