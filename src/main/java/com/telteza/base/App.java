/*
 * Process-wide singleton that holds the current game activity and whether the engine is loaded,
 * with helpers that open a browser, share text or show a toast. The static helpers reach the
 * activity through INSTANCE, so they work only after BEActivity.onCreate has called setActivity.
 */
package com.telteza.base;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telteza.BEActivity;
import com.telteza.BEApplication;

public final class App
{
	private static final App INSTANCE = new App();
	/**
	 * Replaced by each BEActivity.onCreate and never cleared.
	 */
	private BEActivity activity;
	private boolean standalone;

	public static App getInstance()
	{
		return INSTANCE;
	}

	public BEActivity getActivity()
	{
		return activity;
	}

	public void setActivity(BEActivity activity)
	{
		this.activity = activity;
	}

	public Application getApplication()
	{
		return BEApplication.getApp();
	}

	/**
	 * Standalone means no engine is loaded: results meant for it are only logged.
	 */
	public boolean isStandalone()
	{
		return standalone;
	}

	public void setStandalone(boolean standalone)
	{
		this.standalone = standalone;
	}

	/**
	 * Asks the player to rate the app on the partner's store page.
	 */
	public void evaluateAppIntro(PartnerBase partner)
	{
		// The new-task flag lets the store page open as a task of its own.
		openWebBrowser(partner.getStoreUrl(), Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	public static void openWebBrowser(String url, int flags)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(flags);
		INSTANCE.activity.startActivity(intent);
	}

	public static String getAppPackageName()
	{
		return INSTANCE.getApplication().getPackageName();
	}

	public static void shareApp(String text)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// A null title gives the system's default chooser title.
		INSTANCE.activity.startActivity(Intent.createChooser(intent, null));
	}

	public static void showToast(String text, int duration)
	{
		// Uses the application context, so a toast needs no activity.
		Toast.makeText(INSTANCE.getApplication(), text, duration).show();
	}
}
