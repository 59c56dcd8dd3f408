/*
 * Empty implementation of every LifecycleListener callback for activity and application events. A
 * subclass overrides only the callbacks it needs, and every other callback keeps its default,
 * which does nothing. The class is abstract, so it is only ever used through subclasses.
 */
package com.telteza.base;

import android.content.Intent;

import com.telteza.BEActivity;
import com.telteza.BEApplication;

public abstract class LifecycleAdapter
	implements LifecycleListener
{
	@Override
	public void onActivityCreate(BEActivity activity)
	{
	}

	@Override
	public void onActivityDestroy(BEActivity activity)
	{
	}

	@Override
	public void onActivityNewIntent(BEActivity activity, Intent intent)
	{
	}

	@Override
	public void onActivityPause(BEActivity activity)
	{
	}

	@Override
	public void onActivityRestart(BEActivity activity)
	{
	}
	
	@Override
	public void onActivityResult(BEActivity activity, int requestCode, int resultCode, Intent intent)
	{
	}

	@Override
	public void onActivityResume(BEActivity activity)
	{
	}

	@Override
	public void onActivityStart(BEActivity activity)
	{
	}

	@Override
	public void onActivityStop(BEActivity activity)
	{
	}

	@Override
	public void onApplicationAttachBaseContext(BEApplication application)
	{
	}

	@Override
	public void onApplicationCreate(BEApplication application)
	{
	}

	@Override
	public void onApplicationTerminate(BEApplication application)
	{
	}
}
